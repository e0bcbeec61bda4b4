package org.daltaren.oxgraph.client;

import java.util.List;

import org.daltaren.oxgraph.shared.XDIStatement;

/**
 * Transport class that puts XDIStatements, marked as compatible with message,
 * from server.
 */
public class MessageResponse {

    private final List<XDIStatement> m_list;

    public MessageResponse(List<XDIStatement> p_list) {
        m_list = p_list;
    }

    public List<XDIStatement> getList() {
        return m_list;
    }

    /**
     * Safe for null. Returns false for a null response, a null list or an empty list.
     */
    public static boolean isValid(MessageResponse p_response) {
        return ((p_response != null) && (p_response.getList() != null) && !p_response.getList().isEmpty());
    }
}
