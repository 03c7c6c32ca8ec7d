package cdac.com.android_skill;

import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/**
 * Starts stubs/server.py once for the test JVM and points the standard proxy settings at it, as a
 * phone's Wi-Fi proxy would, so the app's own URLs reach it.
 */
public class TestServer {
    private static final String PORT_PROPERTY = "http.proxyPort";

    public static synchronized void start() throws Exception {
        if (System.getProperty(PORT_PROPERTY) != null) {
            return;
        }
        final Process server = new ProcessBuilder("python3", "stubs/server.py", "0").redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        String line = new BufferedReader(new InputStreamReader(server.getInputStream(), "UTF-8")).readLine();
        if (line == null || !line.startsWith("PORT ")) {
            fail("stubs/server.py did not start: " + line);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty(PORT_PROPERTY, line.substring(5).trim());
    }

    /**
     * Runs the main looper until the condition holds (replies arrive from a background thread).
     */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }
}
