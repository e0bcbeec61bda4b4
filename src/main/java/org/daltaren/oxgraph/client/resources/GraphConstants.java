/*
 * Localized headings and button labels for the graph definition panel and its Set dialog; each is
 * looked up by its method's name.
 */
package org.daltaren.oxgraph.client.resources;

import com.google.gwt.i18n.client.Constants;

public interface GraphConstants extends Constants {

    String heading_defineGraph();

    String heading_xdiStatements();

    String heading_jsonRepresentation();

    String heading_dialog_setXdiStatements();

    String button_add();

    String button_remove();

    String button_clear();

    String button_set();

    String button_apply();
}
