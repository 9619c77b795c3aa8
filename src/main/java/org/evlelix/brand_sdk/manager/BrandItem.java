package org.evlelix.brand_sdk.manager;

import java.util.List;

/**
 * One brand entry as parsed from the brand reply; absent numbers are 0, absent strings null.
 */
public class BrandItem {
  public int id;
  public String name;
  public int type;
  public int priority;
  public int interval;
  public int limit;
  public int mode;
  public int state;
  public String url;
  public int version;
  public List<String> keys;
  public List<String> infoKeys;
  public List<BrandRes> resources;
}
