package org.evlelix.brand_sdk.manager;

import android.content.Context;

import bolts.Task;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import org.evlelix.brand_sdk.cache.FileCache;
import org.evlelix.brand_sdk.protocol.BrandTable;
import org.evlelix.brand_sdk.request.BrandRequest;
import org.netlib.RequestLoader;

/**
 * Loads the brand items: requests them from the brand server (ReplyReader reads the reply
 * as a table, BrandReplyCallback caches and timestamps a good one), parses a table into items in
 * the background (BrandTableParser), and falls back on the cached copy of the last good reply
 * (CachedReplyListener) when a load fails.
 */
public final class BrandDataManager {
  private static BrandDataManager sInstance;

  final Context context;
  /** Filled on a background thread by BrandTableParser. */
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

  /** Sends a brand request; the reply goes to BrandReplyCallback. */
  public void load() {
    RequestLoader.load(new BrandRequest(context), new ReplyReader(), new BrandReplyCallback(this));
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
    return Task.callInBackground(new BrandTableParser(this, table));
  }

  /** The reply failed or held no item: parse the cached copy of the last good reply, if any. */
  void onLoadFailed() {
    FileCache.load(context, new CachedReplyListener(this));
  }

  /**
   * Reads the brand server's reply as the root BrandTable.
   */
  static final class ReplyReader implements Function<ByteBuffer, BrandTable> {

    @Override
    public final BrandTable apply(ByteBuffer buffer) {
      return BrandTable.getRootAsBrandTable(buffer);
    }
  }

  /**
   * Parses the cached copy of the last good reply, when there is one.
   */
  static final class CachedReplyListener implements FileCache.Listener {
    final BrandDataManager manager;

    public CachedReplyListener(BrandDataManager manager) {
      this.manager = manager;
    }

    @Override
    public final void onData(byte[] data) {
      if (data != null) {
        manager.parseTable(BrandTable.getRootAsBrandTable(ByteBuffer.wrap(data)));
      }
    }
  }
}
