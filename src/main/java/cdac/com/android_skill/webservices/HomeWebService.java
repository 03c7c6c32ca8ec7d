/*
 * Sends a form-encoded POST on a worker thread and hands the reply back to the main thread as a
 * local broadcast. callCommonWebService starts a new thread that calls post synchronously. Only
 * when post returns does a Handler on the main looper build and send the Intent, so receivers run
 * on the main thread. The application context is taken before the thread starts, and the thread
 * and the broadcast use it rather than the caller's context.
 */
package cdac.com.android_skill.webservices;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's one way to the server: posts the values as form fields to the url off the main thread,
 * then broadcasts the reply under the notification code, with extras "message" (the reply body)
 * and "url" (the url as passed, which the receivers switch on). Nothing is broadcast when the
 * request fails.
 */
public class HomeWebService {

    public static void callCommonWebService(Context context, final HashMap<String, String> values, final String url, final String notificationCode) {
        // The application context is captured before the thread starts and is later passed to
        // LocalBroadcastManager.getInstance on the main thread.
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String reply = post(url, values);
                    // The reply is posted to the main looper so that the broadcast, and the
                    // receivers it reaches, run on the main thread rather than on this worker
                    // thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(notificationCode);
                            intent.putExtra("message", reply);
                            intent.putExtra("url", url);
                            LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
                        }
                    });
                } catch (Exception e) {
                    // Any failure is only logged and nothing is broadcast, so a screen waiting on
                    // the reply stays as it was. This includes a bad url, a write error, or an
                    // error status of 400 or above that makes getInputStream throw.
                    Log.e("HomeWebService", "request to " + url + " failed", e);
                }
            }
        }).start();
    }

    private static String post(String url, HashMap<String, String> values) throws Exception {
        StringBuilder form = new StringBuilder();
        // Entries are joined as key=value pairs separated by '&', in the map's iteration order.
        // For example, {email="a b", fcm_id=null} is sent as email=a+b&fcm_id= in some order: a
        // space becomes '+' and a null value becomes an empty field.
        for (Map.Entry<String, String> entry : values.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        // setDoOutput must be set before getOutputStream, which opens the request body for
        // writing.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes("UTF-8"));
        }
        // Reads the whole body into memory in chunks of up to 4096 bytes; read returns -1 at the
        // end of the stream.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        } finally {
            // Disconnects once the body has been read or the read has thrown.
            connection.disconnect();
        }
    }
}
