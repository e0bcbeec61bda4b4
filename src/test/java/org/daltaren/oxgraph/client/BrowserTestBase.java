package org.daltaren.oxgraph.client;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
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

    static void waitFor(ExpectedCondition<Boolean> p_condition) {
        new WebDriverWait(g_driver, Duration.ofSeconds(15)).until(p_condition);
    }

    /**
     * The p_index-th button, counted from 0, whose text is p_text.
     */
    static WebElement button(String p_text, int p_index) {
        return g_driver.findElements(By.xpath("//button[text()='" + p_text + "']")).get(p_index);
    }

    static List<String> rows() {
        List<String> result = new ArrayList<String>();
        for (WebElement row : g_driver.findElements(By.className("x-grid3-row"))) {
            result.add(row.getText());
        }
        return result;
    }

    static boolean shown(String p_text) {
        for (WebElement element : g_driver.findElements(By.xpath("//*[text()='" + p_text + "']"))) {
            if (element.isDisplayed()) {
                return true;
            }
        }
        return false;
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
