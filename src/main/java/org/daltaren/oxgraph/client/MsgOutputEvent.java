/*
 * Carries the text lines of a message reply over the event bus, with an optional MessageResponse
 * holding the returned XDI statements.
 */
package org.daltaren.oxgraph.client;

import com.google.gwt.event.shared.EventHandler;
import com.google.gwt.event.shared.GwtEvent;

import java.util.List;

/**
 * Occurs when simple message response received from oxServer.
 */
public class MsgOutputEvent extends GwtEvent<MsgOutputEvent.Handler> {

    public interface Handler extends EventHandler {

        void update(MsgOutputEvent p_event);
    }

    public static final Type<Handler> TYPE = new Type<Handler>();

    private final List<String> m_text;
    private final MessageResponse m_response;

    public MsgOutputEvent(List<String> p_text) {
        // Text-only form: the response stays null, so handlers should check it, for example with
        // MessageResponse.isValid, before using its list.
        this(p_text, null);
    }

    public MsgOutputEvent(List<String> p_text, MessageResponse p_response) {
        m_text = p_text;
        m_response = p_response;
    }

    public List<String> getText() {
        return m_text;
    }

    public MessageResponse getResponse() {
        return m_response;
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
