/*
 * Stand-in for the stats server that StatManager reports to, which can't be had here. It listens
 * on loopback and prints each event it receives as one line.
 * Run: java stubs/com/syletia/stat/server/StatServer.java [port]   (default 8765, the port that
 * the manifest's com.syletia.stat.SERVER_URL names)
 */
package com.syletia.stat.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class StatServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/stat", exchange -> {
            try (InputStream body = exchange.getRequestBody()) {
                String form = new String(body.readAllBytes(), StandardCharsets.UTF_8);
                System.out.println("stat: " + URLDecoder.decode(form.replace('&', ' '), StandardCharsets.UTF_8).trim());
            }
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        System.out.println("stats server listening on http://127.0.0.1:" + port + "/stat");
    }
}
