/*
 * Checks that both Apply buttons draw on the canvas and that an empty grid leaves it blank, by
 * counting pixels the drawing touched.
 */
package org.daltaren.oxgraph.client;

import org.junit.Test;

public class GraphIT extends BrowserTestBase {

    @Test
    public void applyAndJsonApplyDrawTheGrid() {
        set("=a/+b/=c\n=a/+d/=e");
        button("Apply", 0).click();
        waitFor(d -> inkedPixels() > 0);

        button("Clear", 0).click();
        button("Apply", 0).click();
        waitFor(d -> inkedPixels() == 0);

        lastTextArea().clear();
        lastTextArea().sendKeys("{\"x/y\": [\"z\"]}");
        button("Apply", 1).click();
        waitFor(d -> inkedPixels() > 0);
    }

    private static long inkedPixels() {
        // Counts pixels whose alpha byte is non-zero, reading every fourth value from index 3; a
        // cleared canvas gives 0.
        return (Long) script("var c = document.querySelector('canvas');"
                + "var d = c.getContext('2d').getImageData(0, 0, c.width, c.height).data, n = 0;"
                + "for (var i = 3; i < d.length; i += 4) { if (d[i]) n++; } return n;");
    }
}
