// Stand-in for the fantasy config model: a flat-buffer table over a .p2 config (field 0 the version, field 1 the config string).
package org.fantasy.config.model;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class P2Config extends Table {
  public int position;

  public static P2Config fromBuffer(ByteBuffer buffer) {
    buffer.order(ByteOrder.LITTLE_ENDIAN);
    P2Config config = new P2Config();
    config.position = buffer.getInt(buffer.position()) + buffer.position();
    config.__reset(config.position, buffer);
    return config;
  }

  /** Relative offset of the field in this vtable slot, 0 when absent. */
  public int fieldOffset(int vtableOffset) {
    return __offset(vtableOffset);
  }

  /** The string whose offset is stored at this absolute position. */
  public String readString(int offset) {
    return __string(offset);
  }
}
