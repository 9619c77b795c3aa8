package org.evlelix.brand_sdk.settings;

import android.content.Context;

/**
 * Brand SDK settings. A setting is read from the system property of the same name, so a run can
 * point the SDK at its server (e.g. "sw.request.url"). The provider gives the cloud override of a
 * value, kept in the "brand_sdk_settings" preferences, or the default handed in.
 */
public final class SdkSettings {
  private static SdkSettings sInstance;

  public final Context context;
  public final Provider provider;

  private SdkSettings(Context context) {
    this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    this.provider = new Provider() {
      @Override
      public String getString(Context ctx, String key, String defValue) {
        return ctx.getSharedPreferences("brand_sdk_settings", Context.MODE_PRIVATE).getString(key, defValue);
      }
    };
  }

  public static synchronized SdkSettings getInstance(Context context) {
    // A new application context (a new app instance) gets fresh settings.
    if (sInstance == null || sInstance.context != context.getApplicationContext()) {
      sInstance = new SdkSettings(context);
    }
    return sInstance;
  }

  public String get(String key) {
    return System.getProperty(key);
  }

  public interface Provider {
    String getString(Context context, String key, String defValue);
  }
}
