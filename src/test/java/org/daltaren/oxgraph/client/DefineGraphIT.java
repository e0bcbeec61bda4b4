/*
 * Browser tests of the graph definition panel, each starting from the three seeded statements.
 * They cover adding and editing rows, removing and clearing, replacing the grid through the Set
 * dialog, and converting between grid and JSON with the two Apply buttons. Invalid input is
 * checked to leave the grid as it was.
 */
package org.daltaren.oxgraph.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.Keys;
import org.openqa.selenium.interactions.Actions;

public class DefineGraphIT extends BrowserTestBase {

    /**
     * The seed statements in XDI's JSON form with all whitespace removed, to compare against the
     * JSON area after the grid's Apply.
     */
    static final String SEED_JSON = "{\"=markus/+friend\":[\"=giovanni\"],\"=markus/+email\":[\"markus@example.com\"],"
            + "\"=giovanni/+friend\":[\"=alice\"]}";

    @Test
    public void opensOnGraphTabWithSeededGrid() {
        assertTrue(shown("Graph"));
        assertTrue(shown("Define Graph"));
        assertEquals(Arrays.asList("=markus/+friend/=giovanni", "=markus/+email/markus@example.com", "=giovanni/+friend/=alice"), rows());
    }

    @Test
    public void addAndEdit() {
        button("Add", 0).click();
        // A new row holds placeholder text and goes last, at index 3 after the three seeds.
        assertEquals("subject/object/predicate", rows().get(3));

        edit(0, "a/b/c");
        waitFor(d -> rows().get(0).equals("a/b/c"));

        edit(1, "abc");
        waitFor(d -> shown("XDI Statement is invalid."));
        // "abc" has no "/", so the edit is refused with a message and row 1 keeps its seeded text.
        assertEquals("=markus/+email/markus@example.com", rows().get(1));
    }

    private static void edit(int p_row, String p_text) {
        // The double-click opens the row's cell editor; the wait ensures the input has focus
        // before typing starts.
        new Actions(g_driver).doubleClick(g_driver.findElements(By.className("x-grid3-row")).get(p_row)).perform();
        waitFor(d -> d.switchTo().activeElement().getTagName().equals("input"));
        // Ctrl+A selects the old text so that the new text replaces it, and Enter commits the
        // edit.
        g_driver.switchTo().activeElement().sendKeys(Keys.chord(Keys.CONTROL, "a"), p_text, Keys.ENTER);
    }

    @Test
    public void removeSelectedAndClear() {
        // The editor grid selects one cell at a time.
        g_driver.findElements(By.className("x-grid3-row")).get(1).click();
        button("Remove", 0).click();
        assertEquals(Arrays.asList("=markus/+friend/=giovanni", "=giovanni/+friend/=alice"), rows());

        button("Clear", 0).click();
        assertEquals(0, rows().size());
    }

    @Test
    public void setReplacesGridWithValidLines() {
        set("abc");
        // No line of "abc" is valid, so the grid is not replaced and the three seeds remain.
        assertEquals(3, rows().size());

        set("a/b/c\nabc\nd/e/f/g");
        // "abc" is dropped, and "d/e/f/g" is kept because the object may contain "/".
        assertEquals(Arrays.asList("a/b/c", "d/e/f/g"), rows());
    }

    @Test
    public void applyShowsJsonOfGrid() {
        // Apply at index 0 belongs to the grid and index 1 to the JSON area; the JSON arrives by
        // RPC, hence the wait.
        button("Apply", 0).click();
        waitFor(d -> lastTextArea().getAttribute("value").replaceAll("\\s", "").equals(SEED_JSON));
    }

    @Test
    public void jsonApplyReplacesGrid() {
        lastTextArea().sendKeys("{\"x/y\": [\"z\", \"w\"]}");
        // Two objects under one key expand into two rows, in array order.
        button("Apply", 1).click();
        waitFor(d -> rows().equals(Arrays.asList("x/y/z", "x/y/w")));

        lastTextArea().clear();
        lastTextArea().sendKeys("nonsense");
        button("Apply", 1).click();
        // The server rejects "nonsense"; the message shows and the earlier rows stay.
        waitFor(d -> shown("Wrong json"));
        assertEquals(Arrays.asList("x/y/z", "x/y/w"), rows());
    }
}
