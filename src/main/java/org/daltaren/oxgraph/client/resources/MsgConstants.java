/*
 * Localized texts for the login dialog's heading and fields, and for two message input types.
 */
package org.daltaren.oxgraph.client.resources;

import com.google.gwt.i18n.client.Constants;

public interface MsgConstants extends Constants {

    String heading_dialog_login();

    String label_loginDlg_userName();

    String label_loginDlg_password();

    String msgInputType_DiscoverOxServer();

    String msgInputType_TypeInputMsg();
}
