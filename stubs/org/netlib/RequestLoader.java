// Stand-in for the netlib loader: POSTs a request's header and flat-buffer body over real HTTP on a background thread and hands the parsed reply to the callback.
package org.netlib;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

import org.netlib.request.BaseRequest;

public final class RequestLoader {
  private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

  public static <T> void load(final BaseRequest request, final Function<ByteBuffer, T> parser,
                              final Callback<T> callback) {
    EXECUTOR.execute(new Runnable() {
      @Override
      public void run() {
        LoadResult<T> result;
        try {
          result = execute(request, parser);
        } catch (Exception e) {
          callback.onFailure(e);
          return;
        }
        callback.onResponse(result);
      }
    });
  }

  private static <T> LoadResult<T> execute(BaseRequest request, Function<ByteBuffer, T> parser)
      throws Exception {
    byte[] body = request.encode();
    HttpURLConnection connection = (HttpURLConnection) new URL(request.getServerUrl()).openConnection();
    try {
      connection.setConnectTimeout(15000);
      connection.setReadTimeout(15000);
      connection.setDoOutput(true);
      connection.setRequestMethod("POST");
      connection.setRequestProperty("Content-Type", "application/octet-stream");
      try (OutputStream out = connection.getOutputStream()) {
        out.write(body);
      }
      int status = connection.getResponseCode();
      if (status != HttpURLConnection.HTTP_OK) {
        return new LoadResult<>(status, null);
      }
      ByteArrayOutputStream reply = new ByteArrayOutputStream();
      try (InputStream in = connection.getInputStream()) {
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
          reply.write(buf, 0, n);
        }
      }
      return new LoadResult<>(0, parser.apply(ByteBuffer.wrap(reply.toByteArray())));
    } finally {
      connection.disconnect();
    }
  }
}
