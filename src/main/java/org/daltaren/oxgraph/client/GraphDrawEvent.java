/*
 * Carries a list of XDI statements over the event bus to handlers registered under TYPE.
 * DefineGraphPanel fires it with a list built from its grid rows.
 */
package org.daltaren.oxgraph.client;

import com.google.gwt.event.shared.EventHandler;
import com.google.gwt.event.shared.GwtEvent;

import java.util.List;

import org.daltaren.oxgraph.shared.XDIStatement;

/**
 * Occurs when oxGraph should be drawn.
 */
public class GraphDrawEvent extends GwtEvent<GraphDrawEvent.Handler> {

    public interface Handler extends EventHandler {

        void update(GraphDrawEvent p_event);
    }

    /**
     * A single shared type key; handlers added to the bus with this key receive every
     * GraphDrawEvent through dispatch.
     */
    public static final GwtEvent.Type<Handler> TYPE = new GwtEvent.Type<Handler>();

    private final List<XDIStatement> m_xdiStatements;

    public GraphDrawEvent(List<XDIStatement> p_xdiStatements) {
        m_xdiStatements = p_xdiStatements;
    }

    public List<XDIStatement> getXdiStatements() {
        return m_xdiStatements;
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
