/*
 * Turns a loaded brand flat-buffer table into BrandItem objects and appends them to the manager's
 * items list. call walks each item table, reading numbers and strings through their vtable slots,
 * then the two string-key vectors and the resource vector, one element at a time. A field missing
 * from the buffer falls back to 0 for numbers or null for strings. The returned list is the
 * manager's own list, so items from earlier calls stay in it.
 */
package org.evlelix.brand_sdk.manager;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.evlelix.brand_sdk.protocol.BrandInfoKeyTable;
import org.evlelix.brand_sdk.protocol.BrandItemTable;
import org.evlelix.brand_sdk.protocol.BrandKeyTable;
import org.evlelix.brand_sdk.protocol.BrandResTable;
import org.evlelix.brand_sdk.protocol.BrandTable;

/**
 * Converts the loaded flat buffer table into brand items.
 */
final class BrandTableParser implements Callable {
  final BrandDataManager manager;
  final BrandTable table;

  BrandTableParser(BrandDataManager manager, BrandTable table) {
    this.manager = manager;
    this.table = table;
  }

  @Override
  public final Object call() {
    // A null or empty table adds nothing and returns the manager's list unchanged.
    if (table != null && table.itemsLength() > 0) {
      for (int i = 0; i < table.itemsLength(); i++) {
        BrandItem item = new BrandItem();
        BrandItemTable field = table.items(i);
        // __offset returns 0 when this table's vtable lacks the slot. Otherwise the value sits at
        // bb_pos plus that offset. Slot 4 is the first field and each later field is 2 further on.
        int o = field.__offset(4);
        item.id = o != 0 ? field.bb.getInt(field.bb_pos + o) : 0;
        field = table.items(i);
        o = field.__offset(6);
        item.name = o != 0 ? field.__string(o + field.bb_pos) : null;
        field = table.items(i);
        o = field.__offset(8);
        item.type = o != 0 ? field.bb.getInt(field.bb_pos + o) : 0;
        field = table.items(i);
        o = field.__offset(10);
        item.priority = o != 0 ? field.bb.getInt(field.bb_pos + o) : 0;
        field = table.items(i);
        o = field.__offset(12);
        item.interval = o != 0 ? field.bb.getInt(field.bb_pos + o) : 0;
        field = table.items(i);
        o = field.__offset(14);
        item.limit = o != 0 ? field.bb.getInt(field.bb_pos + o) : 0;
        field = table.items(i);
        o = field.__offset(16);
        item.mode = o != 0 ? field.bb.getInt(field.bb_pos + o) : 0;
        field = table.items(i);
        // Slots are read in assignment order, not slot order: state at 20 comes before url at 18.
        // Slots 22 to 26 hold the vectors read below.
        o = field.__offset(20);
        item.state = o != 0 ? field.bb.getInt(field.bb_pos + o) : 0;
        field = table.items(i);
        o = field.__offset(18);
        item.url = o != 0 ? field.__string(o + field.bb_pos) : null;
        field = table.items(i);
        // Slot 28 comes after the three vectors, so version is the last item field.
        o = field.__offset(28);
        item.version = o != 0 ? field.bb.getInt(field.bb_pos + o) : 0;
        List<String> itemKey = new ArrayList<>();
        int j = 0;
        // j runs from 0 up to the vector length, read again on every pass. An absent vector has
        // length 0, so the list stays empty.
        while (true) {
          BrandItemTable lengthTable = table.items(i);
          int vectorOffset = lengthTable.__offset(22);
          if (j >= (vectorOffset != 0 ? lengthTable.__vector_len(vectorOffset) : 0)) {
            break;
          }
          BrandItemTable vectorTable = table.items(i);
          BrandKeyTable keyTable = new BrandKeyTable();
          int elementOffset = vectorTable.__offset(22);
          if (elementOffset != 0) {
            // Vector elements are 4-byte offsets; element j sits at vector start + j * 4, and
            // __indirect follows it to the key table.
            int position = vectorTable.__indirect(vectorTable.__vector(elementOffset) + j * 4);
            ByteBuffer buffer = vectorTable.bb;
            keyTable.bb_pos = position;
            keyTable.bb = buffer;
          } else {
            // Reached only when slot 22 is absent, and in that case the length check above has
            // already ended the loop, so keyTable is never null at the next line.
            keyTable = null;
          }
          int stringOffset = keyTable.__offset(4);
          // An element without its string adds a null entry, so the list keeps one entry per
          // vector element.
          itemKey.add(stringOffset != 0 ? keyTable.__string(stringOffset + keyTable.bb_pos) : null);
          j++;
        }
        item.keys = itemKey;
        // Info keys use the same layout as keys, in slot 24.
        List<String> itemInfoKeys = new ArrayList<>();
        j = 0;
        while (true) {
          BrandItemTable lengthTable = table.items(i);
          int vectorOffset = lengthTable.__offset(24);
          if (j >= (vectorOffset != 0 ? lengthTable.__vector_len(vectorOffset) : 0)) {
            break;
          }
          BrandItemTable vectorTable = table.items(i);
          BrandInfoKeyTable infoKeyTable = new BrandInfoKeyTable();
          int elementOffset = vectorTable.__offset(24);
          if (elementOffset != 0) {
            int position = vectorTable.__indirect(vectorTable.__vector(elementOffset) + j * 4);
            ByteBuffer buffer = vectorTable.bb;
            infoKeyTable.bb_pos = position;
            infoKeyTable.bb = buffer;
          } else {
            infoKeyTable = null;
          }
          int stringOffset = infoKeyTable.__offset(4);
          itemInfoKeys.add(stringOffset != 0 ? infoKeyTable.__string(stringOffset + infoKeyTable.bb_pos) : null);
          j++;
        }
        item.infoKeys = itemInfoKeys;
        // Resources are read through the resources(j) accessor of slot 26. Each resource table has
        // five string slots, from 4 to 12 in steps of 2.
        List<BrandRes> resItem = new ArrayList<>();
        j = 0;
        while (true) {
          BrandItemTable lengthTable = table.items(i);
          int vectorOffset = lengthTable.__offset(26);
          if (j >= (vectorOffset != 0 ? lengthTable.__vector_len(vectorOffset) : 0)) {
            break;
          }
          BrandRes itemRes = new BrandRes();
          BrandResTable resTable = table.items(i).resources(j);
          int ro = resTable.__offset(4);
          itemRes.title = ro != 0 ? resTable.__string(ro + resTable.bb_pos) : null;
          resTable = table.items(i).resources(j);
          ro = resTable.__offset(6);
          itemRes.description = ro != 0 ? resTable.__string(ro + resTable.bb_pos) : null;
          resTable = table.items(i).resources(j);
          ro = resTable.__offset(8);
          itemRes.iconUrl = ro != 0 ? resTable.__string(ro + resTable.bb_pos) : null;
          resTable = table.items(i).resources(j);
          ro = resTable.__offset(10);
          itemRes.imageUrl = ro != 0 ? resTable.__string(ro + resTable.bb_pos) : null;
          resTable = table.items(i).resources(j);
          ro = resTable.__offset(12);
          itemRes.clickUrl = ro != 0 ? resTable.__string(ro + resTable.bb_pos) : null;
          resItem.add(itemRes);
          j++;
        }
        item.resources = resItem;
        // Nothing here clears manager.items, so each call appends to whatever the list already
        // holds.
        this.manager.items.add(item);
      }
    }
    return this.manager.items;
  }
}
