package org.evlelix.brand_sdk.protocol;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * Builds the brand request root: field 0 the client info table, field 1 the module info table.
 */
public final class BrandDataBuilder {

  public static int createRequest(FlatBufferBuilder builder, int clientInfoOffset, int moduleInfoOffset) {
    builder.startTable(2);
    builder.addOffset(1, moduleInfoOffset, 0);
    builder.addOffset(0, clientInfoOffset, 0);
    return builder.endTable();
  }
}
