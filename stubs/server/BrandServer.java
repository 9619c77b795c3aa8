// Stand-in for the brand data server: on 127.0.0.1 (port 0) it keeps each request's header and client info and answers a BrandTable flat buffer built from the items it holds whose keys name a package the request lists.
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
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.evlelix.brand_sdk.manager.BrandItem;
import org.evlelix.brand_sdk.manager.BrandRes;
import org.evlelix.brand_sdk.protocol.BrandInfoKeyTable;
import org.evlelix.brand_sdk.protocol.BrandItemTable;
import org.evlelix.brand_sdk.protocol.BrandKeyTable;
import org.evlelix.brand_sdk.protocol.BrandResTable;
import org.evlelix.brand_sdk.protocol.BrandTable;
import org.evlelix.brand_sdk.protocol.FlatTable;

public final class BrandServer implements HttpHandler {
  /** The items a reply picks from. */
  public final List<BrandItem> items = new CopyOnWriteArrayList<>();
  /** Written into the reply's failure field; nonzero tells the client the load failed. */
  public volatile int failCode;
  /** Header ints (package CRC32, version code) and client info of each request, in order. */
  public final List<int[]> headers = new CopyOnWriteArrayList<>();
  /** Keys "client_id", "channel", "locale" (strings) and "packages" (a list of strings). */
  public final List<Map<String, Object>> clients = new CopyOnWriteArrayList<>();

  private final HttpServer server;

  private BrandServer(HttpServer server) {
    this.server = server;
  }

  public static BrandServer start() throws IOException {
    HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    BrandServer brandServer = new BrandServer(http);
    http.createContext("/", brandServer);
    http.start();
    return brandServer;
  }

  public String url() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/b/l";
  }

  public void stop() {
    server.stop(0);
  }

  @Override
  public void handle(HttpExchange exchange) throws IOException {
    Map<String, Object> client;
    try (InputStream in = exchange.getRequestBody()) {
      DataInputStream data = new DataInputStream(in);
      headers.add(new int[]{data.readInt(), data.readInt()});
      ByteArrayOutputStream body = new ByteArrayOutputStream();
      byte[] buf = new byte[4096];
      int n;
      while ((n = data.read(buf)) != -1) {
        body.write(buf, 0, n);
      }
      client = readClient(ByteBuffer.wrap(body.toByteArray()).order(ByteOrder.LITTLE_ENDIAN));
      clients.add(client);
    } catch (IOException | RuntimeException e) {
      exchange.sendResponseHeaders(400, -1);
      exchange.close();
      return;
    }
    @SuppressWarnings("unchecked")
    byte[] reply = reply((List<String>) client.get("packages"));
    exchange.sendResponseHeaders(200, reply.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(reply);
    }
  }

  /**
   * The request root's field 0 is the client table: client id, channel and locale strings in
   * fields 0 to 2, the package names vector in field 3.
   */
  private static Map<String, Object> readClient(ByteBuffer bb) {
    FlatTable request = table(bb, bb.getInt(0));
    FlatTable client = table(bb, request.__indirect(request.bb_pos + request.__offset(4)));
    Map<String, Object> info = new HashMap<>();
    info.put("client_id", text(client, 4));
    info.put("channel", text(client, 6));
    info.put("locale", text(client, 8));
    List<String> packages = new ArrayList<>();
    int vector = client.__offset(10);
    for (int i = 0; vector != 0 && i < client.__vector_len(vector); i++) {
      packages.add(client.__string(client.__vector(vector) + i * 4));
    }
    info.put("packages", packages);
    return info;
  }

  private static FlatTable table(ByteBuffer bb, int position) {
    FlatTable table = new FlatTable();
    table.bb = bb;
    table.bb_pos = position;
    return table;
  }

  /** The string in the table's vtable slot, or null when the field is absent. */
  private static String text(FlatTable table, int slot) {
    int offset = table.__offset(slot);
    return offset == 0 ? null : table.__string(table.bb_pos + offset);
  }

  /**
   * The reply to a request listing these packages: the held items with a key among them, and the
   * failure code, as a BrandTable.
   */
  public byte[] reply(List<String> packages) {
    List<BrandItem> matching = new ArrayList<>();
    for (BrandItem item : items) {
      if (item.keys != null && !Collections.disjoint(item.keys, packages)) {
        matching.add(item);
      }
    }
    FlatBufferBuilder builder = new FlatBufferBuilder();
    int[] itemOffsets = new int[matching.size()];
    for (int i = 0; i < itemOffsets.length; i++) {
      BrandItem item = matching.get(i);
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
