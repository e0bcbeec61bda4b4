import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * A stand-in for the OAuth 2.0 sign-in server, so that login and logout can be tried on this
 * machine. It signs everybody in: /authorize redirects to redirect_uri with a fresh random access
 * token in the fragment (implicit flow), /end_session redirects to post_logout_redirect_uri.
 * Run: java stubs/SignInServer.java [port], port 8090 by default.
 */
public class SignInServer {

    public static void main(String[] p_args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", p_args.length > 0 ? Integer.parseInt(p_args[0]) : 8090), 0);
        server.createContext("/authorize", p_exchange -> {
            Map<String, String> query = query(p_exchange);
            String fragment = "access_token=" + new BigInteger(160, new SecureRandom()).toString(32) + "&token_type=bearer&expires_in=86400";
            if (query.containsKey("state")) {
                fragment += "&state=" + URLEncoder.encode(query.get("state"), StandardCharsets.UTF_8);
            }
            redirect(p_exchange, query.get("redirect_uri") + "#" + fragment);
        });
        server.createContext("/end_session", p_exchange -> redirect(p_exchange, query(p_exchange).get("post_logout_redirect_uri")));
        server.start();
    }

    private static Map<String, String> query(HttpExchange p_exchange) {
        Map<String, String> result = new HashMap<>();
        String query = p_exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] keyValue = pair.split("=", 2);
            result.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                    keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
        }
        return result;
    }

    private static void redirect(HttpExchange p_exchange, String p_location) throws IOException {
        p_exchange.getResponseHeaders().set("Location", p_location);
        p_exchange.sendResponseHeaders(302, -1);
        p_exchange.close();
    }
}
