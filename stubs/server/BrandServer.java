// Stand-in for the brand data server: on 127.0.0.1 (port 0) it keeps each request's header and body and answers a BrandTable flat buffer built from the items it holds.
package server;

import com.google.flatbuffers.FlatBufferBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.evlelix.brand_sdk.manager.BrandItem;
import org.evlelix.brand_sdk.manager.BrandRes;
import org.evlelix.brand_sdk.protocol.BrandInfoKeyTable;
import org.evlelix.brand_sdk.protocol.BrandItemTable;
import org.evlelix.brand_sdk.protocol.BrandKeyTable;
import org.evlelix.brand_sdk.protocol.BrandResTable;
import org.evlelix.brand_sdk.protocol.BrandTable;

public final class BrandServer {
  /** The items every reply carries. */
  public final List<BrandItem> items = new CopyOnWriteArrayList<>();
  /** Written into the reply's failure field; nonzero tells the client the load failed. */
  public volatile int failCode;
  /** Header ints (package CRC32, version code) and the flat-buffer body of each request, in order. */
  public final List<int[]> headers = new CopyOnWriteArrayList<>();
  public final List<byte[]> bodies = new CopyOnWriteArrayList<>();

  private final HttpServer server;

  private BrandServer(HttpServer server) {
    this.server = server;
  }

  public static BrandServer start() throws IOException {
    HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    final BrandServer brandServer = new BrandServer(http);
    http.createContext("/", new HttpHandler() {
      @Override
      public void handle(HttpExchange exchange) throws IOException {
        brandServer.handle(exchange);
      }
    });
    http.start();
    return brandServer;
  }

  public String url() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/b/l";
  }

  public void stop() {
    server.stop(0);
  }

  private void handle(HttpExchange exchange) throws IOException {
    try (InputStream in = exchange.getRequestBody()) {
      DataInputStream data = new DataInputStream(in);
      headers.add(new int[]{data.readInt(), data.readInt()});
      ByteArrayOutputStream body = new ByteArrayOutputStream();
      byte[] buf = new byte[4096];
      int n;
      while ((n = data.read(buf)) != -1) {
        body.write(buf, 0, n);
      }
      bodies.add(body.toByteArray());
    } catch (IOException e) {
      exchange.sendResponseHeaders(400, -1);
      exchange.close();
      return;
    }
    byte[] reply = reply();
    exchange.sendResponseHeaders(200, reply.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(reply);
    }
  }

  /** The reply every request gets now: the held items and the failure code as a BrandTable. */
  public byte[] reply() {
    FlatBufferBuilder builder = new FlatBufferBuilder();
    int[] itemOffsets = new int[items.size()];
    for (int i = 0; i < itemOffsets.length; i++) {
      BrandItem item = items.get(i);
      int[] keys = new int[item.keys != null ? item.keys.size() : 0];
      for (int k = 0; k < keys.length; k++) {
        keys[k] = BrandKeyTable.createBrandKeyTable(builder, string(builder, item.keys.get(k)));
      }
      int[] infoKeys = new int[item.infoKeys != null ? item.infoKeys.size() : 0];
      for (int k = 0; k < infoKeys.length; k++) {
        infoKeys[k] = BrandInfoKeyTable.createBrandInfoKeyTable(builder, string(builder, item.infoKeys.get(k)));
      }
      int[] resources = new int[item.resources != null ? item.resources.size() : 0];
      for (int k = 0; k < resources.length; k++) {
        BrandRes res = item.resources.get(k);
        resources[k] = BrandResTable.createBrandResTable(builder, string(builder, res.title),
            string(builder, res.description), string(builder, res.iconUrl),
            string(builder, res.imageUrl), string(builder, res.clickUrl));
      }
      int keysVector = item.keys != null ? builder.createVectorOfTables(keys) : 0;
      int infoKeysVector = item.infoKeys != null ? builder.createVectorOfTables(infoKeys) : 0;
      int resourcesVector = item.resources != null ? builder.createVectorOfTables(resources) : 0;
      itemOffsets[i] = BrandItemTable.createBrandItemTable(builder, item.id, string(builder, item.name),
          item.type, item.priority, item.interval, item.limit, item.mode, string(builder, item.url),
          item.state, keysVector, infoKeysVector, resourcesVector, item.version);
    }
    int itemsVector = builder.createVectorOfTables(itemOffsets);
    builder.finish(BrandTable.createBrandTable(builder, itemsVector, failCode));
    return builder.sizedByteArray();
  }

  private static int string(FlatBufferBuilder builder, String value) {
    return value != null ? builder.createString(value) : 0;
  }
}
