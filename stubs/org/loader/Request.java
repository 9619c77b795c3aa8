// Stand-in for the org.loader HTTP library's request: GETs its URL, or POSTs its body, and can be aborted.
package org.loader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public abstract class Request {
    private volatile HttpURLConnection connection;
    private volatile boolean cancelled;

    public abstract String getUrl();

    /**
     * The body to POST, or null to GET.
     */
    public byte[] getBody() {
        return null;
    }

    public void cancel() {
        cancelled = true;
        HttpURLConnection conn = connection;
        if (conn != null) {
            conn.disconnect();
        }
    }

    /**
     * Code 0 and the reply body for HTTP 200, else the HTTP status and no data.
     */
    LoadResult<byte[]> execute() throws IOException {
        if (cancelled) {
            throw new IOException("cancelled");
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(getUrl()).openConnection();
        connection = conn;
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            byte[] body = getBody();
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/json");
                conn.getOutputStream().write(body);
            }
            int status = conn.getResponseCode();
            if (status != 200) {
                return new LoadResult<>(status, null);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
            return new LoadResult<>(0, out.toByteArray());
        } finally {
            conn.disconnect();
        }
    }
}
