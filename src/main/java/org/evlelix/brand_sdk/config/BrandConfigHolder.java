package org.evlelix.brand_sdk.config;

/**
 * Holds the host app's brand config; requests read it when they are created.
 */
public final class BrandConfigHolder {
  public static final BrandConfigHolder instance = new BrandConfigHolder();

  public volatile BrandConfig config;
}
