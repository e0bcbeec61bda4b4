/*
 * Tests the statement rules that client and server share: which texts count as valid, and how
 * CommonUtils turns lines into statements. statements extracts the texts so that lists compare as
 * strings.
 */
package org.daltaren.oxgraph.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class XDIStatementTest {

    @Test
    public void isValidNeedsThreeNonEmptyParts() {
        assertTrue(XDIStatement.isValid("=a/+b/=c"));
        // The object may hold "/" itself.
        assertTrue(XDIStatement.isValid("=a/+b/http://c/d"));
        // null splits into no parts; "abc" and "a/b" have too few parts; "/b/c", "a//c" and "a/b/"
        // each have one empty part.
        for (String invalid : new String[] { null, "", "abc", "a/b", "/b/c", "a//c", "a/b/" }) {
            assertFalse(invalid, XDIStatement.isValid(invalid));
        }
    }

    @Test
    public void convertToKeepsTrimmedValidLines() {
        // Spaces and "\r" are trimmed, so "d/e/f/g\r" is kept, while "" and "abc" are dropped.
        assertEquals(Arrays.asList("a/b/c", "d/e/f/g"),
                statements(CommonUtils.convertTo(Arrays.asList(" a/b/c ", "abc", "", "d/e/f/g\r"))));
        assertTrue(CommonUtils.convertTo(Arrays.asList("abc", "a/b")).isEmpty());
    }

    /**
     * Public so that the server test can compare service results as plain strings.
     */
    public static List<String> statements(List<XDIStatement> p_list) {
        List<String> result = new ArrayList<String>();
        for (XDIStatement statement : p_list) {
            result.add(statement.getStatement());
        }
        return result;
    }
}
