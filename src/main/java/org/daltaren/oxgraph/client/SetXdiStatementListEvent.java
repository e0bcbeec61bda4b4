/*
 * Event that carries a list of statements on the bus; handlers registered under TYPE receive it
 * through update and read the list with getList.
 */
package org.daltaren.oxgraph.client;

import com.google.gwt.event.shared.EventHandler;
import com.google.gwt.event.shared.GwtEvent;

import java.util.List;

import org.daltaren.oxgraph.shared.XDIStatement;

/**
 * Occurs when the grid's statements should be replaced.
 */
public class SetXdiStatementListEvent extends GwtEvent<SetXdiStatementListEvent.Handler> {

    public interface Handler extends EventHandler {

        void update(SetXdiStatementListEvent p_event);
    }

    /**
     * A single TYPE is shared by every instance, so one handler registration catches all such
     * events.
     */
    public static final GwtEvent.Type<Handler> TYPE = new GwtEvent.Type<Handler>();

    /**
     * The constructor stores the list as given, so handlers see the sender's own list.
     */
    private final List<XDIStatement> m_list;

    public SetXdiStatementListEvent(List<XDIStatement> p_list) {
        m_list = p_list;
    }

    public List<XDIStatement> getList() {
        return m_list;
    }

    @Override
    public Type<Handler> getAssociatedType() {
        return TYPE;
    }

    @Override
    protected void dispatch(Handler handler) {
        handler.update(this);
    }
}
