/*
 * Describes the brand data request for the shared network base class: it builds the flat-buffer
 * body from client and module info, picks the server URL and writes a small binary header. Package
 * names, client id, channel, payload and locale come from the config that BrandConfigHolder holds
 * when the request is created. Each of these is null when no config was set.
 */
package org.evlelix.brand_sdk.request;

import android.content.Context;
import android.text.TextUtils;

import com.google.flatbuffers.FlatBufferBuilder;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.CRC32;

import org.obvabex.common.utils.PackageInfoUtil;
import org.netlib.request.BaseRequest;
import org.evlelix.brand_sdk.config.BrandConfig;
import org.evlelix.brand_sdk.config.BrandConfigHolder;
import org.evlelix.brand_sdk.protocol.BrandDataBuilder;
import org.evlelix.brand_sdk.settings.SdkSettings;

public final class BrandRequest extends BaseRequest {
  public BrandConfig config;
  private Context context;

  public BrandRequest(Context context) {
    super(context, null);
    this.context = context;
    // Captured once, so replacing the holder's config later does not change the config this
    // request uses.
    this.config = BrandConfigHolder.instance.config;
  }

  @Override
  public final boolean buildBody(FlatBufferBuilder req) {
    // The request table combines client info and module info. finish completes the buffer so its
    // bytes can be sent, and returning true reports that a body was built.
    req.finish(BrandDataBuilder.createRequest(req, createClientInfo(req, null), createModuleInfo(req)));
    return true;
  }

  @Override
  public final String getServerUrl() {
    SdkSettings settings = SdkSettings.getInstance(this.context);
    String url = settings.get("sw.request.url");
    // A non-empty URL from settings wins, otherwise the built-in address is used. The chosen value
    // is then passed as the default to the provider lookup.
    String requestUrl = !TextUtils.isEmpty(url) ? url : "https://sc.sample-host.example/v1/b/l";
    return settings.provider.getString(settings.context, "Shl4yO", requestUrl);
  }

  @Override
  protected final void writeHeader(DataOutputStream dataOutputStream) {
    try {
      CRC32 crc32 = new CRC32();
      crc32.update(appContext.getPackageName().getBytes());
      // The header is two ints: first the CRC32 of the package name, narrowed to int so checksums
      // of 2^31 or more come out negative, then the app's own version code.
      dataOutputStream.writeInt((int) crc32.getValue());
      dataOutputStream.writeInt(PackageInfoUtil.getSelfVersionCode(appContext));
    } catch (IOException ignore) {
    }
  }

  @Override
  public final String getExtra() {
    return null;
  }

  @Override
  public final List<String> getPackageNames(Context context) {
    return this.config != null ? this.config.getPackageNames() : null;
  }

  @Override
  public final String getClientId(Context context) {
    return this.config != null ? this.config.getClientId() : null;
  }

  @Override
  public final String getChannel(Context context) {
    return this.config != null ? this.config.getChannel() : null;
  }

  @Override
  public final byte[] getPayload() {
    return this.config != null ? this.config.getPayload() : null;
  }

  @Override
  public final String getLocale(Context context) {
    return this.config != null ? this.config.getLocale() : null;
  }

  @Override
  public final String getSessionId() {
    if (this.config != null) {
    }
    return null;
  }

  @Override
  protected final boolean isTestMode() {
    if (this.config != null) {
    }
    return false;
  }

  @Override
  public final byte getModuleId() {
    return (byte) 5;
  }

  @Override
  public final byte getProtocolVersion() {
    return (byte) 91;
  }
}
