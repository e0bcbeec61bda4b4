/*
 * Builds the whole client page on module load. It registers a Container, then builds a graph tab
 * with the definition panel on the west and the canvas view in the centre. A viewport stacks a
 * login toolbar above the tab panel. While building, the toolbar reads an access token from the
 * address fragment and shows Login or Logout, switching when a LoggedInEvent arrives on the
 * container's bus. The RPC proxy is created once and shared through getService.
 */
package org.daltaren.oxgraph.client;

import com.extjs.gxt.ui.client.Style.LayoutRegion;
import com.extjs.gxt.ui.client.event.ButtonEvent;
import com.extjs.gxt.ui.client.event.SelectionListener;
import com.extjs.gxt.ui.client.widget.TabItem;
import com.extjs.gxt.ui.client.widget.Viewport;
import com.extjs.gxt.ui.client.widget.button.Button;
import com.extjs.gxt.ui.client.widget.layout.BorderLayout;
import com.extjs.gxt.ui.client.widget.layout.BorderLayoutData;
import com.extjs.gxt.ui.client.widget.layout.RowData;
import com.extjs.gxt.ui.client.widget.layout.RowLayout;
import com.extjs.gxt.ui.client.widget.toolbar.ToolBar;
import com.google.gwt.core.client.EntryPoint;
import com.google.gwt.core.client.GWT;
import com.google.gwt.http.client.URL;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.RootPanel;

/**
 * Entry point: registers the container and shows the login toolbar above the tab panel in the
 * whole window.
 */
public class oxGraph implements EntryPoint {

    /**
     * Created once per module load by GWT.create; callers reach it through getService.
     */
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
        // The definition panel keeps a fixed strip 450 pixels wide; the graph view fills the rest
        // and redraws itself at that size in onResize.
        graphItem.add(new DefineGraphPanel(container), new BorderLayoutData(LayoutRegion.WEST, 450));
        graphItem.add(new GraphView(container), new BorderLayoutData(LayoutRegion.CENTER));

        MainTabPanel tabPanel = new MainTabPanel();
        tabPanel.add(graphItem);
        tabPanel.setSelection(MainTabPanel.ItemId.GRAPH_ITEM);

        Viewport viewport = new Viewport();
        viewport.setLayout(new RowLayout());
        // RowData(1, -1) gives the toolbar full width at its own height; the tab panel below gets
        // full width and all the remaining height.
        viewport.add(createLoginToolbar(container), new RowData(1, -1));
        viewport.add(tabPanel, new RowData(1, 1));
        RootPanel.get().add(viewport);
    }

    /**
     * Login shows while there is no access token, Logout while there is one.
     */
    private ToolBar createLoginToolbar(Container p_container) {
        final Button loginButton = new Button(p_container.getCommonConstants().button_login(), new SelectionListener<ButtonEvent>() {
            @Override
            public void componentSelected(ButtonEvent ce) {
                new LoginDialog().show();
            }
        });
        final Button logoutButton = new Button(p_container.getCommonConstants().button_logout(), new SelectionListener<ButtonEvent>() {
            @Override
            public void componentSelected(ButtonEvent ce) {
                LoginController.logout();
            }
        });
        // Buttons start from the cookie's state at build time; only one of the two is visible.
        loginButton.setVisible(!LoginController.hasAccessToken());
        logoutButton.setVisible(LoginController.hasAccessToken());
        // This handler is registered before the fragment is read below, so a LoggedInEvent raised
        // while storing the token there still reaches these buttons.
        p_container.getBus().addHandler(LoggedInEvent.TYPE, new LoggedInEvent.Handler() {
            @Override
            public void update(LoggedInEvent p_event) {
                loginButton.setVisible(false);
                logoutButton.setVisible(true);
            }
        });

        // The sign-in server comes back with the token in the address's fragment.
        for (String parameter : Window.Location.getHash().split("[#&]")) {
            // Example: the fragment "#access_token=abc&token_type=bearer" splits into "",
            // "access_token=abc" and "token_type=bearer"; only the middle part matches.
            if (parameter.startsWith("access_token=")) {
                // The value is query-decoded before it is stored, so "a+b%26c" becomes "a b&c",
                // which reverses the server's form encoding.
                LoginController.setLoginCookie(URL.decodeQueryString(parameter.substring("access_token=".length())));
            }
        }

        ToolBar toolBar = new ToolBar();
        toolBar.add(loginButton);
        toolBar.add(logoutButton);
        return toolBar;
    }
}
