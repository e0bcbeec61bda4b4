/*
 * Manages the access token kept in a browser cookie and handles the redirect-based login and
 * logout. login and logout ask the remote service for a URL and send the browser there.
 * setLoginCookie stores the token and announces it with a LoggedInEvent on the shared bus, so the
 * Container must already be registered in ComponentRegistry before it runs.
 */
package org.daltaren.oxgraph.client;

import com.extjs.gxt.ui.client.widget.MessageBox;
import com.google.gwt.user.client.Cookies;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;

import java.util.Date;

public class LoginController {

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms; the int product fits in an int and then widens to long.
     */
    public static long ONE_DAY_IN_MILIS = 24 * 60 * 60 * 1000;

    static final String ACCESS_TOKEN_COOKIE_NAME = "oxGraph.access_token";

    public static void setLoginCookie(String p_accessToken) {

        // The cookie expires one day after the moment it is set.
        Cookies.setCookie(LoginController.ACCESS_TOKEN_COOKIE_NAME, p_accessToken, new Date(new Date().getTime() + ONE_DAY_IN_MILIS));

        // Raise logged in event
        Container container = ComponentRegistry.get(Container.class);
        container.getBus().fireEvent(new LoggedInEvent());
    }

    public static String getAccessToken() {
        return Cookies.getCookie(LoginController.ACCESS_TOKEN_COOKIE_NAME);
    }

    public static boolean hasAccessToken() {
        String accessToken = Cookies.getCookie(LoginController.ACCESS_TOKEN_COOKIE_NAME);
        // A cookie with an empty value counts as having no token.
        return ((accessToken != null) && (accessToken.length() > 0));
    }

    public static void login() {
        oxGraph.getService().getLoginUrl(new AsyncCallback<String>() {
            @Override
            public void onFailure(Throwable caught) {
                MessageBox.alert("Login", "Unable to login.", null);
            }

            @Override
            public void onSuccess(String result) {
                if ((result != null) && (result.length() > 0)) {
                    Window.Location.assign(result);
                } else {
                    MessageBox.alert("Login", "Unable to login.", null);
                }
            }
        });
    }

    public static void logout() {
        // The token is read before the cookie is removed, so it can still be passed to
        // getLogoutUrl.
        String token = getAccessToken();
        Cookies.removeCookie(LoginController.ACCESS_TOKEN_COOKIE_NAME);
        oxGraph.getService().getLogoutUrl(token, new AsyncCallback<String>() {
            @Override
            public void onFailure(Throwable caught) {
            }

            @Override
            public void onSuccess(String result) {
                if ((result != null) && (result.length() > 0)) {
                    Window.Location.assign(result);
                } else {
                    MessageBox.alert("Logout", "Unable to logout.", null);
                }

            }
        });
    }
}
