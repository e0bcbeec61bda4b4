/*
 * Implements Container with static fields, so every instance hands back the same event bus and the
 * same GWT-generated resource and constants objects.
 */
package org.daltaren.oxgraph.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.shared.EventBus;
import com.google.gwt.event.shared.SimpleEventBus;

import org.daltaren.oxgraph.client.resources.CommonConstants;
import org.daltaren.oxgraph.client.resources.GraphConstants;
import org.daltaren.oxgraph.client.resources.ImageResources;
import org.daltaren.oxgraph.client.resources.MsgConstants;

public class ContainerImpl implements Container {

    /**
     * Shared by all instances: events fired through one ContainerImpl reach handlers that were
     * registered through any other.
     */
    private final static EventBus g_eventBus = new SimpleEventBus();

    /**
     * GWT.create builds each deferred-binding implementation once, when the class is initialised,
     * and the getters only return those objects.
     */
    private final static ImageResources g_resources = GWT.create(ImageResources.class);
    private final static MsgConstants g_msgConstants = GWT.create(MsgConstants.class);
    private final static GraphConstants g_graphConstants = GWT.create(GraphConstants.class);
    private final static CommonConstants g_commonConstants = GWT.create(CommonConstants.class);

    public ContainerImpl() {
    }

    @Override
    public EventBus getBus() {
        return g_eventBus;
    }

    @Override
    public ImageResources getResources() {
        return g_resources;
    }

    @Override
    public MsgConstants getMsgConstants() {
        return g_msgConstants;
    }

    @Override
    public GraphConstants getGraphConstants() {
        return g_graphConstants;
    }

    @Override
    public CommonConstants getCommonConstants() {
        return g_commonConstants;
    }
}
