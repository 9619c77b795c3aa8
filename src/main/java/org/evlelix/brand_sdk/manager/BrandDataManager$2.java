package org.evlelix.brand_sdk.manager;

import java.nio.ByteBuffer;
import java.util.function.Function;

import org.evlelix.brand_sdk.protocol.BrandTable;

/**
 * Reads the brand server's reply as the root BrandTable.
 */
public final class BrandDataManager$2 implements Function<ByteBuffer, BrandTable> {

  @Override
  public final BrandTable apply(ByteBuffer buffer) {
    return BrandTable.getRootAsBrandTable(buffer);
  }
}
