/*
 * Unit tests of the service outside a servlet container. They cover JSON grouping and its reverse,
 * the rejection of text that is not XDI JSON, and the sign-in and sign-out addresses built from
 * the settings on the test class path.
 */
package org.daltaren.oxgraph.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.gson.JsonParser;

import java.util.Arrays;

import org.daltaren.oxgraph.shared.CommonUtils;
import org.daltaren.oxgraph.shared.XDIStatementTest;
import org.junit.Test;

public class OxGraphServiceImplTest {

    private final OxGraphServiceImpl m_service = new OxGraphServiceImpl();

    @Test
    public void jsonGroupsObjectsBySubjectAndPredicateInOrder() {
        // Two statements share "=a/+b", so their objects group into one array, and "f/g" stays
        // whole as an object.
        String json = m_service.getJSONValue(CommonUtils.convertTo(Arrays.asList("=a/+b/=c", "=d/+e/f/g", "=a/+b/=h")));
        // The two sides are compared as parsed JSON, so pretty-printing whitespace does not
        // matter.
        assertEquals(JsonParser.parseString("{\"=a/+b\":[\"=c\",\"=h\"],\"=d/+e\":[\"f/g\"]}"), JsonParser.parseString(json));
        // The round trip regroups by key: "=a/+b/=h" moves up next to "=a/+b/=c".
        assertEquals("[=a/+b/=c, =a/+b/=h, =d/+e/f/g]", XDIStatementTest.statements(m_service.getList(json)).toString());
    }

    @Test
    public void getListRejectsTextThatIsNotXdiJson() {
        // {"a/b":"c"} fails because its value is not an array, [{}] because its element is not a
        // string, and "ab" because the rebuilt "ab/c" has only two parts.
        for (String wrong : new String[] { null, "", "nonsense", "[]", "{\"a/b\":\"c\"}", "{\"a/b\":[{}]}", "{\"ab\":[\"c\"]}" }) {
            try {
                m_service.getList(wrong);
                fail(wrong);
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void loginAndLogoutAddresses() {
        assertEquals("http://localhost:8090/authorize?response_type=token&client_id=oxGraph"
                + "&redirect_uri=http%3A%2F%2Flocalhost%3A8080%2F&scope=openid", m_service.getLoginUrl());
        // Under form encoding a space becomes "+" and "&" becomes "%26".
        assertEquals("http://localhost:8090/end_session?access_token=a+b%26c"
                + "&post_logout_redirect_uri=http%3A%2F%2Flocalhost%3A8080%2F", m_service.getLogoutUrl("a b&c"));
    }
}
