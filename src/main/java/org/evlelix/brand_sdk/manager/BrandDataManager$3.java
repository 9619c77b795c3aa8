package org.evlelix.brand_sdk.manager;

import java.nio.ByteBuffer;

import org.evlelix.brand_sdk.cache.FileCache;
import org.evlelix.brand_sdk.protocol.BrandTable;

/**
 * Parses the cached copy of the last good reply, when there is one.
 */
public final class BrandDataManager$3 implements FileCache.Listener {
  final BrandDataManager manager;

  public BrandDataManager$3(BrandDataManager manager) {
    this.manager = manager;
  }

  @Override
  public final void onData(byte[] data) {
    if (data != null) {
      manager.parseTable(BrandTable.getRootAsBrandTable(ByteBuffer.wrap(data)));
    }
  }
}
