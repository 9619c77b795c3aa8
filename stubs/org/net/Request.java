// Stand-in for the org.net HTTP library's request: POSTs its body (or GETs) to its URL.
package org.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public abstract class Request {

    public abstract String getUrl();

    /**
     * The body to POST, or null to GET.
     */
    public byte[] getBody() {
        return null;
    }

    /**
     * The reply body for HTTP 200, else null.
     */
    byte[] execute() throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(getUrl()).openConnection();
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
            if (conn.getResponseCode() != 200) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
            return out.toByteArray();
        } finally {
            conn.disconnect();
        }
    }
}
