package org.daltaren.oxgraph.client;

import java.time.Duration;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebDriverException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.support.ui.ExpectedCondition;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * Debian's headless chromium on the app that jetty serves during the integration tests.
 */
public abstract class BrowserTestBase {

    static final String APP = "http://localhost:8080/";

    static WebDriver g_driver;

    @BeforeClass
    public static void startBrowser() {
        System.setProperty("webdriver.chrome.driver", "/usr/bin/chromedriver");
        ChromeOptions options = new ChromeOptions();
        options.setBinary("/usr/bin/chromium");
        options.addArguments("--headless", "--no-sandbox", "--disable-gpu", "--disable-background-networking",
                "--disable-component-update", "--disable-sync", "--window-size=1200,800");
        g_driver = new ChromeDriver(options);
    }

    @AfterClass
    public static void stopBrowser() {
        g_driver.quit();
    }

    /**
     * Every test starts on a freshly loaded page with the grid seeded.
     */
    @Before
    public void open() {
        g_driver.get(APP);
        waitFor(d -> rows().size() == 3);
    }

    /**
     * A page that is loading or drawing again may fail a look; it is tried again.
     */
    static void waitFor(ExpectedCondition<Boolean> p_condition) {
        new WebDriverWait(g_driver, Duration.ofSeconds(15)).ignoring(WebDriverException.class).until(p_condition);
    }

    /**
     * The p_index-th button, counted from 0, whose text is p_text.
     */
    static WebElement button(String p_text, int p_index) {
        return g_driver.findElements(By.xpath("//button[text()='" + p_text + "']")).get(p_index);
    }

    /**
     * Read in the page in one step, so that a grid being drawn again leaves no stale element.
     */
    @SuppressWarnings("unchecked")
    static List<String> rows() {
        return (List<String>) script("return Array.from(document.querySelectorAll('.x-grid3-row'), r => r.innerText.trim());");
    }

    static boolean shown(String p_text) {
        return (Boolean) script("var r = document.evaluate(\"//*[text()='\" + arguments[0] + \"']\", document, null, 7, null);"
                + "for (var i = 0; i < r.snapshotLength; i++) { if (r.snapshotItem(i).getClientRects().length) return true; }"
                + "return false;", p_text);
    }

    static Object script(String p_script, Object... p_args) {
        return ((JavascriptExecutor) g_driver).executeScript(p_script, p_args);
    }

    /**
     * The last text area on the page: the JSON area, or the Set dialog's once it is open.
     */
    static WebElement lastTextArea() {
        List<WebElement> areas = g_driver.findElements(By.tagName("textarea"));
        return areas.get(areas.size() - 1);
    }

    /**
     * Enters p_text in the Set dialog and confirms it.
     */
    static void set(String p_text) {
        button("Set", 0).click();
        lastTextArea().sendKeys(p_text);
        button("OK", 0).click();
    }
}
