/*
 * Tab panel whose tabs are addressed by ItemId values instead of raw strings. Each id string
 * equals the enum constant's name, so each tab must be given that name as its item id.
 */
package org.daltaren.oxgraph.client;

import com.extjs.gxt.ui.client.widget.TabItem;
import com.extjs.gxt.ui.client.widget.TabPanel;

public class MainTabPanel extends TabPanel {

    public enum ItemId {
        GRAPH_ITEM, MESSAGE_ITEM;

        private final String m_id;

        ItemId() {
            m_id = this.name();
        }

        public String getId() {
            return m_id;
        }
    }

    public MainTabPanel() {
        super();
    }

    public TabItem getItem(ItemId p_itemId) {
        return getItemByItemId(p_itemId.getId());
    }

    public void setSelection(ItemId p_itemId) {
        TabItem item = getItem(p_itemId);
        // An unknown id leaves the current selection unchanged.
        if (item != null) {
            setSelection(item);
        }
    }

}
