package org.evlelix.brand_sdk.config;

import java.util.List;

/**
 * What the host app tells the brand server about itself.
 */
public interface BrandConfig {

  List<String> getPackageNames();

  String getClientId();

  String getChannel();

  byte[] getPayload();

  String getLocale();
}
