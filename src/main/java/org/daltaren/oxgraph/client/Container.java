/*
 * Gives widgets one access point to the shared event bus, images and localized constants;
 * LoginController and LoginDialog fetch it from ComponentRegistry under this interface.
 */
package org.daltaren.oxgraph.client;

import com.google.gwt.event.shared.EventBus;

import org.daltaren.oxgraph.client.resources.CommonConstants;
import org.daltaren.oxgraph.client.resources.GraphConstants;
import org.daltaren.oxgraph.client.resources.ImageResources;
import org.daltaren.oxgraph.client.resources.MsgConstants;

public interface Container {

    EventBus getBus();

    ImageResources getResources();

    MsgConstants getMsgConstants();

    GraphConstants getGraphConstants();

    CommonConstants getCommonConstants();
}
