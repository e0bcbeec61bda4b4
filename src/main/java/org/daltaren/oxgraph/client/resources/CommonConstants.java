/*
 * Localized texts for the tab title and for the login and logout buttons.
 */
package org.daltaren.oxgraph.client.resources;

import com.google.gwt.i18n.client.Constants;

public interface CommonConstants extends Constants {

    String tab_graph();

    String button_login();

    String button_logout();
}
