package org.daltaren.oxgraph.client;

import com.google.gwt.event.shared.EventHandler;
import com.google.gwt.event.shared.GwtEvent;

/**
 * Occurs when the access token has been stored in the login cookie.
 */
public class LoggedInEvent extends GwtEvent<LoggedInEvent.Handler> {

    public interface Handler extends EventHandler {

        void update(LoggedInEvent p_event);
    }

    public static final GwtEvent.Type<Handler> TYPE = new GwtEvent.Type<Handler>();

    @Override
    public Type<Handler> getAssociatedType() {
        return TYPE;
    }

    @Override
    protected void dispatch(Handler handler) {
        handler.update(this);
    }
}
