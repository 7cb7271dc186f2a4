/* Stand-in for the shrunk async HTTP client (com.b.a.a.a_2): a(url, k, f) sends a GET, b(url, k, f)
 * a POST with an empty body (the app puts its data in the URL; k is always null). The handler's
 * a() runs on the main thread as the request starts (at once when called there, else posted); the
 * request itself runs on a background thread over HttpURLConnection (so the JVM's standard
 * http.proxyHost/http.proxyPort settings apply); the handler then gets, on the main thread,
 * a(String) with the body read as UTF-8 for a 2xx answer, or a(Throwable) otherwise. Spaces and
 * non-ASCII letters in the URL are percent-encoded before it is sent. */
package com.b.a.a;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class a_2 {

    private static final int TIMEOUT_MS = 20000;

    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "async-http");
        thread.setDaemon(true);
        return thread;
    });

    public a_2() {
    }

    /** GET. */
    public void a(String url, k params, f handler) {
        // params is ignored here, where the client's get would append its entries to the query
        // string.
        send("GET", url, handler);
    }

    /** POST; the data is already in the URL. */
    public void b(String url, k params, f handler) {
        // params is ignored here, where the client's post would send its entries as the request
        // body.
        send("POST", url, handler);
    }

    private void send(final String method, final String url, final f handler) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        if (Looper.myLooper() == Looper.getMainLooper()) {
            handler.a();
        } else {
            mainHandler.post(handler::a);
        }
        executor.execute(() -> {
            String body = null;
            Throwable error = null;
            try {
                body = new String(request(method, url), StandardCharsets.UTF_8);
            } catch (Throwable t) {
                error = t;
            }
            final String result = body;
            final Throwable failure = error;
            mainHandler.post(() -> {
                if (failure == null) {
                    handler.a(result);
                } else {
                    handler.a(failure);
                }
            });
        });
    }

    /** The answer's bytes; the image loader (com.a.a_2) fetches through this too. */
    public static byte[] request(String method, String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(new URI(url.replace(" ", "%20")).toASCIIString()).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod(method);
            if ("POST".equals(method)) {
                connection.setDoOutput(true);
                connection.getOutputStream().close();
            }
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            }
        } finally {
            connection.disconnect();
        }
    }
}
