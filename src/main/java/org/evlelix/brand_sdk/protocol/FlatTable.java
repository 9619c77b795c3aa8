package org.evlelix.brand_sdk.protocol;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * A flat-buffer table whose buffer, position and field readers are public, so the brand manager
 * can read vtable slots directly. Setting bb and bb_pos points the table at another entry; the
 * next read re-reads that entry's vtable.
 */
public class FlatTable extends Table {
  public ByteBuffer bb;
  public int bb_pos;

  @Override
  public int __offset(int vtableOffset) {
    sync();
    return super.__offset(vtableOffset);
  }

  @Override
  public int __indirect(int offset) {
    sync();
    return super.__indirect(offset);
  }

  @Override
  public String __string(int offset) {
    sync();
    return super.__string(offset);
  }

  @Override
  public int __vector_len(int offset) {
    sync();
    return super.__vector_len(offset);
  }

  @Override
  public int __vector(int offset) {
    sync();
    return super.__vector(offset);
  }

  final void assign(int position, ByteBuffer buffer) {
    bb = buffer;
    bb_pos = position;
  }

  private void sync() {
    if (super.bb != bb || super.bb_pos != bb_pos) {
      __reset(bb_pos, bb);
    }
  }
}
