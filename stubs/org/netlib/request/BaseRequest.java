// Stand-in for the netlib flat-buffer request: encodes the subclass's header, client info and module info into the bytes RequestLoader posts.
package org.netlib.request;

import android.content.Context;

import com.google.flatbuffers.FlatBufferBuilder;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

public abstract class BaseRequest {
  protected final Context appContext;
  protected final String tag;

  public BaseRequest(Context context, String tag) {
    this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    this.tag = tag;
  }

  public abstract boolean buildBody(FlatBufferBuilder builder);

  public abstract String getServerUrl();

  protected abstract void writeHeader(DataOutputStream out);

  public abstract String getExtra();

  public abstract List<String> getPackageNames(Context context);

  public abstract String getClientId(Context context);

  public abstract String getChannel(Context context);

  public abstract byte[] getPayload();

  public abstract String getLocale(Context context);

  public abstract String getSessionId();

  protected abstract boolean isTestMode();

  public abstract byte getModuleId();

  public abstract byte getProtocolVersion();

  /** The posted bytes: the header the subclass writes, then the finished flat-buffer body. */
  public final byte[] encode() throws IOException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bytes);
    writeHeader(out);
    FlatBufferBuilder builder = new FlatBufferBuilder();
    if (buildBody(builder)) {
      out.write(builder.sizedByteArray());
    }
    out.flush();
    return bytes.toByteArray();
  }

  /** Client table: client id, channel, locale, package names, payload, session id, test mode, extra. */
  protected final int createClientInfo(FlatBufferBuilder builder, Context context) {
    Context ctx = context != null ? context : appContext;
    int clientId = string(builder, getClientId(ctx));
    int channel = string(builder, getChannel(ctx));
    int locale = string(builder, getLocale(ctx));
    int packages = 0;
    List<String> names = getPackageNames(ctx);
    if (names != null) {
      int[] offsets = new int[names.size()];
      for (int i = 0; i < offsets.length; i++) {
        offsets[i] = builder.createString(names.get(i));
      }
      packages = builder.createVectorOfTables(offsets);
    }
    byte[] payloadBytes = getPayload();
    int payload = payloadBytes != null ? builder.createByteVector(payloadBytes) : 0;
    int session = string(builder, getSessionId());
    int extra = string(builder, getExtra());
    builder.startTable(8);
    builder.addOffset(0, clientId, 0);
    builder.addOffset(1, channel, 0);
    builder.addOffset(2, locale, 0);
    builder.addOffset(3, packages, 0);
    builder.addOffset(4, payload, 0);
    builder.addOffset(5, session, 0);
    builder.addBoolean(6, isTestMode(), false);
    builder.addOffset(7, extra, 0);
    return builder.endTable();
  }

  /** Module table: module id, protocol version. */
  protected final int createModuleInfo(FlatBufferBuilder builder) {
    builder.startTable(2);
    builder.addByte(0, getModuleId(), 0);
    builder.addByte(1, getProtocolVersion(), 0);
    return builder.endTable();
  }

  private static int string(FlatBufferBuilder builder, String value) {
    return value != null ? builder.createString(value) : 0;
  }
}
