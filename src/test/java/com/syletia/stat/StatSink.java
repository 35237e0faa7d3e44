/*
 * Runs an HTTP server on loopback that decodes each form-encoded POST body into a name-to-value
 * map and stores it. It also points the app's SERVER_URL meta-data at itself, so StatManager posts
 * there. Tests open it with try-with-resources before sending the events they await, then poll
 * received. received scans the stored maps under the same lock the handler uses.
 */
package com.syletia.stat;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A stats server on a free loopback port, which the app's SERVER_URL setting is pointed at. It
 * keeps every event it receives.
 */
public class StatSink implements AutoCloseable {
    private final HttpServer mServer;
    private final List<Map<String, String>> mEvents = new ArrayList<>();

    public StatSink() throws IOException {
        // Port 0 lets the system pick a free port, which is read back through getAddress when the
        // URL is built; a backlog of 0 means the system default.
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/stat", exchange -> {
            try (InputStream body = exchange.getRequestBody()) {
                // Prefixing "?" lets Uri parse the body as a query string, so the name=value pairs
                // joined by & are split and decoded; for a duplicate name getQueryParameter gives
                // the first value.
                Uri form = Uri.parse("?" + new String(body.readAllBytes(), StandardCharsets.UTF_8));
                Map<String, String> event = new HashMap<>();
                for (String name : form.getQueryParameterNames()) {
                    event.put(name, form.getQueryParameter(name));
                }
                // The handler runs on the server's dispatcher thread while received reads on the
                // test thread, so both sides lock mEvents.
                synchronized (mEvents) {
                    mEvents.add(event);
                }
            }
            // 204 with a length of -1 sends no body, and closing the exchange ends the response.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        mServer.start();
        Context app = RuntimeEnvironment.getApplication();
        // Writes the URL of this server's /stat path into the package info Robolectric keeps for
        // the app; StatManager looks the URL up on every send, so events sent after this
        // constructor come here.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString(StatManager.SERVER_URL,
                        "http://127.0.0.1:" + mServer.getAddress().getPort() + "/stat");
    }

    /**
     * Waits up to five seconds for an event with these fields (name, value, name, value...).
     */
    public boolean received(String... fields) throws InterruptedException {
        // 100 rounds of 50 ms make the five seconds; each round rechecks every stored event, so an
        // event that arrived before the call also counts.
        for (int wait = 0; wait < 100; wait++) {
            synchronized (mEvents) {
                for (Map<String, String> event : mEvents) {
                    if (matches(event, fields)) {
                        return true;
                    }
                }
            }
            Thread.sleep(50);
        }
        return false;
    }

    private static boolean matches(Map<String, String> event, String... fields) {
        for (int i = 0; i < fields.length; i += 2) {
            // fields must hold an even number of entries, as name then value; a name the event
            // lacks gives null, which never equals a value, and fields that are not named are
            // ignored.
            if (!fields[i + 1].equals(event.get(fields[i]))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void close() {
        mServer.stop(0);
    }
}
