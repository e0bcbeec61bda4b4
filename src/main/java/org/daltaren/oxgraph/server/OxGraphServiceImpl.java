/*
 * Server side of the RPC service. It turns statement lists into XDI's JSON form and back, and
 * builds the sign-in and sign-out addresses from settings read once at construction. getJSONValue
 * groups objects under a "subject/predicate" key, and getList expands them again, so a round trip
 * returns the same statements grouped by key in the order each key first appeared. Every failure
 * in getList reaches the client as an IllegalArgumentException that carries only a message.
 */
package org.daltaren.oxgraph.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gwt.user.server.rpc.RemoteServiceServlet;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.daltaren.oxgraph.client.OxGraphService;
import org.daltaren.oxgraph.shared.XDIStatement;

public class OxGraphServiceImpl extends RemoteServiceServlet implements OxGraphService {

    /**
     * XDI names start with "=", which Gson would otherwise escape.
     */
    private final static Gson g_gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    /**
     * The sign-in server's addresses, the client id and the app's own address, from
     * oxgraph.properties on the class path.
     */
    private final Properties m_settings = new Properties();

    /**
     * Settings are loaded once per servlet instance; an IOException while reading them becomes an
     * IllegalStateException, and construction stops.
     */
    public OxGraphServiceImpl() {
        try (InputStream in = getClass().getResourceAsStream("/oxgraph.properties")) {
            m_settings.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * One key "subject/predicate" per pair, holding its objects; keys and objects in statement
     * order.
     */
    @Override
    public String getJSONValue(List<XDIStatement> p_list) {
        JsonObject result = new JsonObject();
        for (XDIStatement statement : p_list) {
            // The statement is split at its first two "/", so "=d/+e/f/g" gives the key "=d/+e"
            // and the object "f/g".
            String[] parts = XDIStatement.split(statement.getStatement());
            String key = parts[0] + "/" + parts[1];
            // The first statement of a pair creates its array and later ones append, so "=a/+b/=c"
            // then "=a/+b/=h" give {"=a/+b":["=c","=h"]}; Gson's JsonObject keeps keys in
            // insertion order.
            if (!result.has(key)) {
                result.add(key, new JsonArray());
            }
            result.getAsJsonArray(key).add(parts[2]);
        }
        return g_gson.toJson(result);
    }

    @Override
    public List<XDIStatement> getList(String p_json) throws IllegalArgumentException {
        List<XDIStatement> result = new ArrayList<XDIStatement>();
        try {
            // Text that is not a JSON object, such as null, "" or "[]", throws here; each value
            // must then be an array whose elements can be read as strings.
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(p_json).getAsJsonObject().entrySet()) {
                for (JsonElement object : entry.getValue().getAsJsonArray()) {
                    // Key and object are joined with "/", so the key "ab" with the object "c"
                    // yields "ab/c", which has only two parts and fails isValid below.
                    String statement = entry.getKey() + "/" + object.getAsString();
                    if (!XDIStatement.isValid(statement)) {
                        throw new IllegalArgumentException("Invalid XDI statement: " + statement);
                    }
                    result.add(new XDIStatement(statement));
                }
            }
        } catch (RuntimeException e) {
            // Only the message goes back: the parser's exceptions are not serializable.
            throw new IllegalArgumentException(e.getMessage());
        }
        return result;
    }

    @Override
    public String getLoginUrl() {
        // This is an implicit-flow request: response_type=token has the sign-in server return the
        // token in the fragment that oxGraph reads. The client id and redirect address are
        // encoded, while the endpoint is used as stored.
        return m_settings.getProperty("authorization_endpoint") + "?response_type=token&client_id="
                + encode(m_settings.getProperty("client_id")) + "&redirect_uri=" + encode(m_settings.getProperty("redirect_uri"))
                + "&scope=openid";
    }

    @Override
    public String getLogoutUrl(String p_accessToken) {
        // The token is encoded as well, so "a b&c" becomes "a+b%26c" and its "&" cannot start a
        // new parameter.
        return m_settings.getProperty("end_session_endpoint") + "?access_token=" + encode(p_accessToken)
                + "&post_logout_redirect_uri=" + encode(m_settings.getProperty("redirect_uri"));
    }

    private static String encode(String p_value) {
        // This is form encoding, so a space becomes "+"; a null value, such as an absent property,
        // makes URLEncoder throw NullPointerException.
        return URLEncoder.encode(p_value, StandardCharsets.UTF_8);
    }
}
