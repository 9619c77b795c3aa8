package org.evlelix.brand_sdk.protocol;

import com.google.flatbuffers.FlatBufferBuilder;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Root of the brand reply: field 0 (slot 4) the item vector, field 1 (slot 6) the failure code,
 * nonzero when the server could not answer.
 */
public final class BrandTable extends FlatTable {

  public static BrandTable getRootAsBrandTable(ByteBuffer buffer) {
    buffer.order(ByteOrder.LITTLE_ENDIAN);
    BrandTable table = new BrandTable();
    table.assign(buffer.getInt(buffer.position()) + buffer.position(), buffer);
    return table;
  }

  public BrandItemTable items(int j) {
    int o = __offset(4);
    if (o == 0) {
      return null;
    }
    BrandItemTable item = new BrandItemTable();
    item.assign(__indirect(__vector(o) + j * 4), bb);
    return item;
  }

  public int itemsLength() {
    int o = __offset(4);
    return o != 0 ? __vector_len(o) : 0;
  }

  public static int createBrandTable(FlatBufferBuilder builder, int itemsOffset, int failCode) {
    builder.startTable(2);
    builder.addInt(1, failCode, 0);
    builder.addOffset(0, itemsOffset, 0);
    return builder.endTable();
  }
}
