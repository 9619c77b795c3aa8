package org.evlelix.brand_sdk.manager;

/**
 * One resource of a brand entry; absent strings are null.
 */
public class BrandRes {
  public String title;
  public String description;
  public String iconUrl;
  public String imageUrl;
  public String clickUrl;
}
