package org.evlelix.brand_sdk.protocol;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * A brand resource: fields 0 to 4 (slots 4 to 12) title, description, icon URL, image URL and
 * click URL.
 */
public final class BrandResTable extends FlatTable {

  public static int createBrandResTable(FlatBufferBuilder builder, int titleOffset,
                                        int descriptionOffset, int iconUrlOffset,
                                        int imageUrlOffset, int clickUrlOffset) {
    builder.startTable(5);
    builder.addOffset(0, titleOffset, 0);
    builder.addOffset(1, descriptionOffset, 0);
    builder.addOffset(2, iconUrlOffset, 0);
    builder.addOffset(3, imageUrlOffset, 0);
    builder.addOffset(4, clickUrlOffset, 0);
    return builder.endTable();
  }
}
