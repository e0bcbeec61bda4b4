/*
 * Shows a fixed-size, non-resizable dialog with user name and password fields and OK/Cancel
 * buttons. Its labels come from the MsgConstants of the Container registered in ComponentRegistry,
 * so that registration must happen before the dialog is built. OK hides the dialog and calls
 * LoginController.login, which fetches a login URL from the service and redirects the browser.
 */
package org.daltaren.oxgraph.client;

import com.extjs.gxt.ui.client.event.ButtonEvent;
import com.extjs.gxt.ui.client.event.SelectionListener;
import com.extjs.gxt.ui.client.util.Margins;
import com.extjs.gxt.ui.client.widget.Dialog;
import com.extjs.gxt.ui.client.widget.form.FormPanel;
import com.extjs.gxt.ui.client.widget.form.TextField;
import com.extjs.gxt.ui.client.widget.layout.FitLayout;
import com.extjs.gxt.ui.client.widget.layout.RowData;

public class LoginDialog extends Dialog {

    private final TextField<String> m_userNameField;
    private final TextField<String> m_passwordField;

    public LoginDialog() {
        m_userNameField = new TextField<String>();
        m_passwordField = new TextField<String>();

        Container container = ComponentRegistry.get(Container.class);
        setHeadingHtml(container.getMsgConstants().heading_dialog_login());
        setButtons("okcancel");
        setLayout(new FitLayout());
        setLayoutOnChange(true);
        setHideOnButtonClick(true);
        setSize(300, 250);
        setResizable(false);

        m_userNameField.setFieldLabel(container.getMsgConstants().label_loginDlg_userName());
        m_passwordField.setFieldLabel(container.getMsgConstants().label_loginDlg_password());
        // Password input is masked and must hold at least one character to pass field validation.
        m_passwordField.setMinLength(1);
        m_passwordField.setPassword(true);

        add(createForm(), new RowData(1, 1, new Margins(3)));
        // Focus starts on the OK button rather than on one of the fields.
        getButtonById("ok").focus();
        getButtonById("ok").addSelectionListener(new SelectionListener<ButtonEvent>() {
            @Override
            public void componentSelected(ButtonEvent ce) {
                LoginController.login();
            }
        });
    }

    private FormPanel createForm() {
        FormPanel panel = new FormPanel();
        // Labels sit above their fields, and the form has no header of its own.
        panel.setLabelAlign(FormPanel.LabelAlign.TOP);
        panel.setHeaderVisible(false);
        panel.add(m_userNameField);
        panel.add(m_passwordField);

        return panel;
    }

}
