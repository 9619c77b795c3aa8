/*
 * Reads and builds one brand entry table in a flat buffer. resources(j) finds the resource vector
 * through slot 26 and points a new BrandResTable at element j. createBrandItemTable writes all
 * thirteen fields, and field n lands in vtable slot 4 + 2n, so field 11 is slot 26.
 */
package org.evlelix.brand_sdk.protocol;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * One brand entry. Fields 0 to 12 (slots 4 to 28): id, name, type, priority, interval, limit,
 * mode, url, state, keys (BrandKeyTable vector), info keys (BrandInfoKeyTable vector),
 * resources (BrandResTable vector), version.
 */
public final class BrandItemTable extends FlatTable {

  public BrandResTable resources(int j) {
    int o = __offset(26);
    // With no resource vector this returns null, so callers check the vector length first, as
    // BrandTableParser does.
    if (o == 0) {
      return null;
    }
    BrandResTable res = new BrandResTable();
    // Elements are 4-byte offsets: for j = 2 the element sits 8 bytes past the vector start, and
    // __indirect follows it to the resource table.
    res.assign(__indirect(__vector(o) + j * 4), bb);
    return res;
  }

  public static int createBrandItemTable(FlatBufferBuilder builder, int id, int nameOffset, int type,
                                         int priority, int interval, int limit, int mode,
                                         int urlOffset, int state, int keysOffset,
                                         int infoKeysOffset, int resourcesOffset, int version) {
    builder.startTable(13);
    builder.addInt(0, id, 0);
    builder.addOffset(1, nameOffset, 0);
    builder.addInt(2, type, 0);
    builder.addInt(3, priority, 0);
    builder.addInt(4, interval, 0);
    builder.addInt(5, limit, 0);
    builder.addInt(6, mode, 0);
    builder.addOffset(7, urlOffset, 0);
    builder.addInt(8, state, 0);
    builder.addOffset(9, keysOffset, 0);
    builder.addOffset(10, infoKeysOffset, 0);
    builder.addOffset(11, resourcesOffset, 0);
    builder.addInt(12, version, 0);
    return builder.endTable();
  }
}
