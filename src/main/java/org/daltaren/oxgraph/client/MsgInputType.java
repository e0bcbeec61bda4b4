/*
 * Lists the two ways of supplying a message, each with a localized display name that is loaded
 * lazily.
 */
package org.daltaren.oxgraph.client;

import com.google.gwt.core.client.GWT;

import org.daltaren.oxgraph.client.resources.MsgConstants;

public enum MsgInputType {
    DISCOVER_OX_SERVER, TYPE_MSG_DIRECTLY;

    private String m_displayName = null;

    public String getDisplayName() {
        // The name is resolved on the first call and cached in the constant, so GWT.create runs at
        // most once per constant. Any other case gets an empty string.
        if (m_displayName == null) {
            init();
        }
        return m_displayName;
    }

    private void init() {
        MsgConstants constants = GWT.create(MsgConstants.class);
        switch (this) {
            case DISCOVER_OX_SERVER:
                m_displayName = constants.msgInputType_DiscoverOxServer();
                break;
            case TYPE_MSG_DIRECTLY:
                m_displayName = constants.msgInputType_TypeInputMsg();
                break;
            default:
                m_displayName = "";
                break;
        }
    }
}
