package org.daltaren.oxgraph.shared;

import java.io.Serializable;

/**
 * One XDI statement, "subject/predicate/object". Shared by the client and the server.
 */
public class XDIStatement implements Serializable {

    private String m_statement;

    public XDIStatement() {
    }

    public XDIStatement(String p_statement) {
        m_statement = p_statement;
    }

    public String getStatement() {
        return m_statement;
    }

    public void setStatement(String p_statement) {
        m_statement = p_statement;
    }

    /**
     * Subject, predicate and object: the text split at its first two "/", so the object may hold
     * "/" itself.
     */
    public static String[] split(String p_statement) {
        return p_statement == null ? new String[0] : p_statement.split("/", 3);
    }

    /**
     * True when subject, predicate and object are all non-empty.
     */
    public static boolean isValid(String p_statement) {
        String[] parts = split(p_statement);
        return parts.length == 3 && !parts[0].isEmpty() && !parts[1].isEmpty() && !parts[2].isEmpty();
    }
}
