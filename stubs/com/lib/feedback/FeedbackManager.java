// Stand-in for the feedback library's client: POSTs each request as a form to the feedback server named by the system property "lib.feedback.url" and delivers the result on its worker thread.
package com.lib.feedback;

import android.content.Context;

import com.lib.feedback.bean.FeedbackResult;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class FeedbackManager {
    public static final String URL_PROPERTY = "lib.feedback.url";

    private final Context context;
    private final FeedbackConfig config;

    public FeedbackManager(Context context, FeedbackConfig config) {
        this.context = context;
        this.config = config;
    }

    public void sendFeedback(final String email, final String subject, final String content, final String images,
            final FeedbackCallback callback) {
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                FeedbackResult result = post(email, subject, content, images);
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        }, "feedback-send");
        worker.start();
    }

    private FeedbackResult post(String email, String subject, String content, String images) {
        FeedbackResult result = new FeedbackResult();
        String url = System.getProperty(URL_PROPERTY);
        if (url == null || url.isEmpty()) {
            result.message = "no feedback server";
            return result;
        }
        HttpURLConnection conn = null;
        try {
            StringBuilder body = new StringBuilder();
            append(body, "email", email);
            append(body, "subject", subject);
            append(body, "content", content);
            append(body, "images", images);
            append(body, "deviceId", config.deviceId);
            append(body, "channel", config.channel);
            append(body, "region", config.region);
            append(body, "version", config.version);
            append(body, "build", config.build);
            append(body, "package", context.getPackageName());
            byte[] bytes = body.toString().getBytes("UTF-8");
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(bytes);
            out.close();
            int status = conn.getResponseCode();
            InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
            String text = in == null ? "" : read(in);
            if (status == HttpURLConnection.HTTP_OK) {
                JSONObject json = new JSONObject(text);
                result.code = json.optInt("code", -1);
                result.message = json.optString("message");
            } else {
                result.message = "http " + status;
            }
        } catch (Exception e) {
            result.message = String.valueOf(e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }

    private static void append(StringBuilder body, String name, String value) throws Exception {
        if (body.length() > 0) {
            body.append('&');
        }
        body.append(name).append('=').append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        in.close();
        return buffer.toString("UTF-8");
    }
}
