package org.obvabex.lib;

public final class R {

  public static final class string {
    public static final int interlakentest = 0x7f080728;
  }
}
