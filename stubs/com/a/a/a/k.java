// Stand-in for the HTTP request queue's JSON array request (shrunken name k): a GET over
// HttpURLConnection whose answer, or failure, is handed on on the main thread.
package com.a.a.a;

import android.os.Handler;
import android.os.Looper;

import com.a.a.p;
import com.a.a.u;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONArray;

public class k {

    private final String url;
    private final p.b<JSONArray> listener;
    private final p.a errorListener;

    public k(String url, p.b<JSONArray> listener, p.a errorListener) {
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /** The fields sent with the request, as query parameters. */
    public Map<String, String> c() {
        return null;
    }

    final void perform() {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            StringBuilder query = new StringBuilder(url);
            Map<String, String> fields = c();
            if (fields != null) {
                for (Map.Entry<String, String> field : fields.entrySet()) {
                    // Fields are added to the URL as a query, with ? before the first and & before
                    // the rest; the library does not put request fields into a GET URL.
                    query.append(query.indexOf("?") < 0 ? '?' : '&').append(URLEncoder.encode(field.getKey(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(field.getValue(), "UTF-8"));
                }
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(query.toString()).openConnection();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // Any exception, including the one for an error status, goes straight to the error
            // listener, without the retry or cache of the library's queue.
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int read; (read = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, read);
                }
            } finally {
                connection.disconnect();
            }
            final JSONArray array = new JSONArray(body.toString("UTF-8"));
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.a(array);
                }
            });
        } catch (final Exception e) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    errorListener.a(new u(e));
                }
            });
        }
    }
}
