// Stand-in for the consent ("fantasy") server on 127.0.0.1: answers /config with the config it holds for the country the request names (else its default) and keeps records uploaded to /upload, answering which it accepted.
package org.fantasy.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConsentServer implements HttpHandler {
    private final HttpServer server;
    /** The config JSON answered at /config per country (lowercase). */
    private final Map<String, String> configs = new ConcurrentHashMap<>();
    /** The config JSON answered for any other country; none (null) answers 404. */
    private volatile String config;
    /** Data ids whose records are not accepted. */
    private final Set<String> refused = new HashSet<>();
    /** Bodies of the config requests received. */
    public final List<String> configRequests = new CopyOnWriteArrayList<>();
    /** Every record received at /upload, accepted or not. */
    public final List<JSONObject> uploaded = new CopyOnWriteArrayList<>();

    public ConsentServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/config", this);
        server.createContext("/upload", this);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void setConfig(String json) {
        config = json;
    }

    public void setConfig(String country, String json) {
        configs.put(country, json);
    }

    public synchronized void refuse(String dataId) {
        refused.add(dataId);
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        if ("/upload".equals(ex.getHttpContext().getPath())) {
            handleUpload(ex);
        } else {
            handleConfig(ex);
        }
    }

    private void handleConfig(HttpExchange ex) throws IOException {
        String request = readBody(ex);
        configRequests.add(request);
        try {
            // The request's country: the mcc country first, else the local one. A request that
            // names none is refused.
            JSONObject jo = new JSONObject(request);
            String country = jo.optString("mcc_country");
            if (country.isEmpty()) {
                country = jo.optString("local_country");
            }
            if (country.isEmpty()) {
                reply(ex, 400, "");
                return;
            }
            String body = configs.get(country.toLowerCase(Locale.US));
            if (body == null && config != null) {
                // The default names the request's country when it names none itself.
                JSONObject answer = new JSONObject(config);
                if (!answer.has("country")) {
                    answer.put("country", country);
                }
                body = answer.toString();
            }
            reply(ex, body == null ? 404 : 200, body == null ? "" : body);
        } catch (JSONException e) {
            reply(ex, 400, "");
        }
    }

    private void handleUpload(HttpExchange ex) throws IOException {
        try {
            JSONArray records = new JSONObject(readBody(ex)).getJSONArray("records");
            JSONArray accepted = new JSONArray();
            for (int i = 0; i < records.length(); i++) {
                JSONObject r = records.getJSONObject(i);
                uploaded.add(r);
                String fId = r.optString("f_id");
                String dId = r.optString("d_id");
                boolean refuse;
                synchronized (this) {
                    refuse = refused.contains(dId);
                }
                if (fId.isEmpty() || dId.isEmpty() || refuse) {
                    continue;
                }
                JSONObject a = new JSONObject();
                a.put("f_id", fId);
                a.put("d_id", dId);
                a.put("status", r.optInt("status"));
                a.put("upl_time", System.currentTimeMillis() / 1000);
                accepted.put(a);
            }
            reply(ex, 200, new JSONObject().put("results", accepted).toString());
        } catch (Exception e) {
            reply(ex, 400, "");
        }
    }

    private static String readBody(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
        return out.toString("UTF-8");
    }

    private static void reply(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        } else {
            ex.close();
        }
    }
}
