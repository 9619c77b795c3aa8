// Stand-in for the feedback backend: an HTTP server on 127.0.0.1 (port 0) that keeps every form it receives and answers code 0 when it accepts it, or a failure when it refuses (refusing switched on, or no email or content).
package com.lib.feedback.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FeedbackServer implements HttpHandler {
    private final HttpServer server;
    /** Every form received, in arrival order, accepted or not. */
    public final List<Map<String, String>> received = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    /** While true every request is answered with HTTP 503. */
    public volatile boolean refusing;

    private FeedbackServer(HttpServer server) {
        this.server = server;
    }

    public static FeedbackServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final FeedbackServer feedbackServer = new FeedbackServer(http);
        http.createContext("/feedback", feedbackServer);
        http.start();
        return feedbackServer;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/feedback";
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = parse(read(exchange.getRequestBody()));
        received.add(form);
        int status;
        String answer;
        if (refusing) {
            status = 503;
            answer = "{\"code\":1,\"message\":\"refused\"}";
        } else if (isBlank(form.get("email")) || isBlank(form.get("content"))) {
            status = 200;
            answer = "{\"code\":2,\"message\":\"missing email or content\"}";
        } else {
            status = 200;
            answer = "{\"code\":0,\"message\":\"ok\"}";
        }
        byte[] bytes = answer.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toString("UTF-8");
    }

    private static Map<String, String> parse(String body) throws IOException {
        Map<String, String> form = new LinkedHashMap<String, String>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            form.put(name, value);
        }
        return form;
    }
}
