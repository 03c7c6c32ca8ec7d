package cdac.com.android_skill;

import static org.junit.Assert.fail;

import android.support.v4.content.LocalBroadcastManager;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts stubs/server.py once for the test JVM and points the standard proxy settings at it, as a
 * phone's Wi-Fi proxy would, so the app's own URLs reach it; https ones are tunnelled, and the
 * server's CA is trusted as a user-installed one would be.
 */
public class TestServer {
    private static final String PORT_PROPERTY = "http.proxyPort";

    public static synchronized void start() throws Exception {
        // Screens of an earlier test are never stopped; their receivers go with the old manager.
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        if (System.getProperty(PORT_PROPERTY) != null) {
            return;
        }
        final Process server = new ProcessBuilder("python3", "stubs/server.py", "0").redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        BufferedReader output = new BufferedReader(new InputStreamReader(server.getInputStream(), "UTF-8"));
        String line = output.readLine(), ca = output.readLine();
        if (line == null || !line.startsWith("PORT ") || ca == null || !ca.startsWith("CA ")) {
            fail("stubs/server.py did not start: " + line + " " + ca);
        }
        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        trusted.load(null, null);
        try (FileInputStream pem = new FileInputStream(ca.substring(3).trim())) {
            trusted.setCertificateEntry("stubs", CertificateFactory.getInstance("X.509").generateCertificate(pem));
        }
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(trusted);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, trust.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", line.substring(5).trim());
        }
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
