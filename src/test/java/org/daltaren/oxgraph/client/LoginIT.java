/*
 * Runs login and logout in the browser against the stub sign-in server, which starts as a separate
 * Java process before the class's tests and is destroyed after them.
 */
package org.daltaren.oxgraph.client;

import java.io.IOException;
import java.net.Socket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class LoginIT extends BrowserTestBase {

    static Process g_signInServer;

    @BeforeClass
    public static void startSignInServer() throws IOException {
        g_signInServer = new ProcessBuilder("java", "stubs/SignInServer.java").inheritIO().start();
        // Waits until port 8090 accepts a connection, so that the test does not reach a server
        // that is still starting.
        waitFor(d -> {
            try (Socket socket = new Socket("localhost", 8090)) {
                return true;
            } catch (IOException e) {
                return false;
            }
        });
    }

    @AfterClass
    public static void stopSignInServer() {
        g_signInServer.destroy();
    }

    @Test
    public void loginAndLogout() {
        button("Login", 0).click();
        button("OK", 0).click();
        // The cookie appearing and the buttons swapping show that a token came back and was
        // stored.
        waitFor(d -> d.manage().getCookieNamed(LoginController.ACCESS_TOKEN_COOKIE_NAME) != null && shown("Logout") && !shown("Login"));

        button("Logout", 0).click();
        waitFor(d -> d.manage().getCookieNamed(LoginController.ACCESS_TOKEN_COOKIE_NAME) == null && shown("Login") && !shown("Logout"));
    }
}
