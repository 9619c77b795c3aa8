/*
 * Handles the server's reply to a brand table request. A reply with code 0, a zero value in vtable
 * slot 6 and at least one item is timestamped, cached to file and parsed by the manager. Any other
 * reply with code 0 reports a load failure, while nonzero codes and exceptions are ignored.
 */
package org.evlelix.brand_sdk.manager;

import org.homeplanet.prefs.PrefsHelper;
import org.netlib.Callback;
import org.netlib.LoadResult;
import org.evlelix.brand_sdk.cache.FileCache;
import org.evlelix.brand_sdk.protocol.BrandTable;

public final class BrandReplyCallback implements Callback<BrandTable> {
  final BrandDataManager manager;

  public BrandReplyCallback(BrandDataManager manager) {
    this.manager = manager;
  }

  @Override
  public final void onResponse(LoadResult<BrandTable> result) {
    if (result.code == 0) {
      BrandTable item = result.data;
      boolean goBack = false;
      int o = item.__offset(6);
      // A missing field reads as 0; any nonzero value sends the reply to onLoadFailed.
      if ((o != 0 ? item.bb.getInt(o + item.bb_pos) : 0) != 0) {
        goBack = true;
      }

      if (!goBack && item.itemsLength() > 0) {
        PrefsHelper.putLong(manager.context, "brand_ad_file_name", "brand_la_vi_ti", System.currentTimeMillis());
        // The buffer's whole backing array is saved, not only the bytes from bb_pos on, so the
        // file holds the complete received buffer.
        FileCache.save(item.bb.array(), manager.context);
        manager.parseTable(item);
      } else {
        manager.onLoadFailed();
      }

    }
  }

  @Override
  public final void onFailure(Exception e) {
  }
}
