package org.daltaren.oxgraph.client;

import com.extjs.gxt.ui.client.Style.LayoutRegion;
import com.extjs.gxt.ui.client.widget.TabItem;
import com.extjs.gxt.ui.client.widget.Viewport;
import com.extjs.gxt.ui.client.widget.layout.BorderLayout;
import com.extjs.gxt.ui.client.widget.layout.BorderLayoutData;
import com.extjs.gxt.ui.client.widget.layout.FitLayout;
import com.google.gwt.core.client.EntryPoint;
import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.ui.RootPanel;

/**
 * Entry point: registers the container and shows the tab panel in the whole window.
 */
public class oxGraph implements EntryPoint {

    private final static OxGraphServiceAsync g_service = GWT.create(OxGraphService.class);

    public static OxGraphServiceAsync getService() {
        return g_service;
    }

    @Override
    public void onModuleLoad() {
        Container container = new ContainerImpl();
        ComponentRegistry.put(Container.class, container);

        TabItem graphItem = new TabItem(container.getCommonConstants().tab_graph());
        graphItem.setItemId(MainTabPanel.ItemId.GRAPH_ITEM.getId());
        graphItem.setLayout(new BorderLayout());
        graphItem.add(new DefineGraphPanel(container), new BorderLayoutData(LayoutRegion.WEST, 450));
        graphItem.add(new GraphView(container), new BorderLayoutData(LayoutRegion.CENTER));

        MainTabPanel tabPanel = new MainTabPanel();
        tabPanel.add(graphItem);
        tabPanel.setSelection(MainTabPanel.ItemId.GRAPH_ITEM);

        Viewport viewport = new Viewport();
        viewport.setLayout(new FitLayout());
        viewport.add(tabPanel);
        RootPanel.get().add(viewport);
    }
}
