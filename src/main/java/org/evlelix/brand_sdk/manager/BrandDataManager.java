package org.evlelix.brand_sdk.manager;

import android.content.Context;

import bolts.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.evlelix.brand_sdk.cache.FileCache;
import org.evlelix.brand_sdk.protocol.BrandTable;
import org.evlelix.brand_sdk.request.BrandRequest;
import org.netlib.RequestLoader;

/**
 * Loads the brand items: requests them from the brand server (BrandDataManager$2 reads the reply
 * as a table, BrandDataManager$1 caches and timestamps a good one), parses a table into items in
 * the background (BrandDataManager$4), and falls back on the cached copy of the last good reply
 * (BrandDataManager$3) when a load fails.
 */
public final class BrandDataManager {
  private static BrandDataManager sInstance;

  final Context context;
  /** Filled on a background thread by BrandDataManager$4. */
  final List<BrandItem> items = Collections.synchronizedList(new ArrayList<BrandItem>());

  private BrandDataManager(Context context) {
    this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
  }

  public static synchronized BrandDataManager getInstance(Context context) {
    if (sInstance == null || sInstance.context != context.getApplicationContext()) {
      sInstance = new BrandDataManager(context);
    }
    return sInstance;
  }

  /** Sends a brand request; the reply goes to BrandDataManager$1. */
  public void load() {
    RequestLoader.load(new BrandRequest(context), new BrandDataManager$2(), new BrandDataManager$1(this));
  }

  /** A copy of the items parsed so far. */
  public List<BrandItem> getItems() {
    synchronized (items) {
      return new ArrayList<>(items);
    }
  }

  /** Replaces the items with the table's entries, parsed in the background. */
  Task<Object> parseTable(BrandTable table) {
    items.clear();
    return Task.callInBackground(new BrandDataManager$4(this, table));
  }

  /** The reply failed or held no item: parse the cached copy of the last good reply, if any. */
  void onLoadFailed() {
    FileCache.load(context, new BrandDataManager$3(this));
  }
}
