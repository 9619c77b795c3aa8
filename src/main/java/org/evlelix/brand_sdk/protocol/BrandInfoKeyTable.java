package org.evlelix.brand_sdk.protocol;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * A brand info key: field 0 (slot 4) the key string.
 */
public final class BrandInfoKeyTable extends FlatTable {

  public static int createBrandInfoKeyTable(FlatBufferBuilder builder, int keyOffset) {
    builder.startTable(1);
    builder.addOffset(0, keyOffset, 0);
    return builder.endTable();
  }
}
