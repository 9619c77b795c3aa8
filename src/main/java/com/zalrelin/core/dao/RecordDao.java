/*
 * Runs every record operation through the records provider, so each process sees the same table.
 * Each call gets the application context from FantasyManager, so that context must be set first.
 * It builds its URI from FantasyPref.getFantasyUri with the operation name the provider checks.
 * The private query turns cursor rows into UploadRecords, and the public lookups differ only in
 * selection and order. deleteRecords removes pending rows and swaps in a new uploaded row for
 * records marked uploaded.
 */
package com.zalrelin.core.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import com.zalrelin.core.FantasyManager;
import org.obvabex.common.utils.FantasyPref;

/**
 * Reads and removes agreement records through the records provider.
 */
public final class RecordDao {

    private static ContentResolver resolver() {
        return FantasyManager.getAppContext().getContentResolver();
    }

    private static Uri uri(String operation) {
        Context context = FantasyManager.getAppContext();
        return Uri.parse(FantasyPref.getFantasyUri(context, operation));
    }

    /**
     * The newest record for the pair, pending or uploaded, or null.
     */
    public static UploadRecord queryRecord(String fId, String dId) {
        // "_id DESC" puts the highest autoincrement id, the row inserted last, first, so get(0) is
        // the newest row for the pair whatever its upload_status.
        List<UploadRecord> list = query("f_id=? AND d_id=?", new String[]{fId, dId}, "_id DESC");
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * The newest record of each (fId, dId) pair that has one.
     */
    public static List<UploadRecord> queryRecords(List<Pair<String, String>> ids) {
        List<UploadRecord> records = new ArrayList<>();
        if (ids != null) {
            for (Pair<String, String> id : ids) {
                // One provider query per pair. Pairs without rows add nothing, so the result can
                // be shorter than ids; it keeps ids' order, and a repeated pair gives a repeated
                // record.
                UploadRecord record = queryRecord(id.first, id.second);
                if (record != null) {
                    records.add(record);
                }
            }
        }
        return records;
    }

    /**
     * Removes the pending rows of the records. A record marked uploaded (uploadStatus 1) is then
     * kept as the uploaded record of its pair, in place of an older one.
     */
    public static void deleteRecords(List<UploadRecord> records) {
        if (records == null) {
            return;
        }
        ContentResolver cr = resolver();
        for (UploadRecord record : records) {
            // The pending row is matched on status too. For example, record f/d=1 removes a
            // pending f/d=1 row but leaves a pending f/d=0 row.
            cr.delete(uri("delete"), "f_id=? AND d_id=? AND status=? AND upload_status=0",
                    new String[]{record.fId, record.dId, String.valueOf(record.status)});
            if (record.uploadStatus == 1) {
                // All earlier uploaded rows of the pair go before the insert, so the new row has a
                // higher _id than any of them. If toContentValues returns null because fId or dId
                // is empty, the old uploaded rows are already gone and nothing replaces them.
                cr.delete(uri("delete"), "f_id=? AND d_id=? AND upload_status=1",
                        new String[]{record.fId, record.dId});
                ContentValues cv = toContentValues(record);
                if (cv != null) {
                    cr.insert(uri("insert"), cv);
                }
            }
        }
    }

    /**
     * Records still to upload, oldest first.
     */
    public static List<UploadRecord> getRecords() {
        // Ascending _id is insertion order.
        return query("upload_status=?", new String[]{"0"}, "_id ASC");
    }

    public static List<UploadRecord> getUploadedRecords() {
        return query("upload_status=?", new String[]{"1"}, "_id ASC");
    }

    /**
     * Null for a record without fId or dId.
     */
    public static ContentValues toContentValues(UploadRecord record) {
        // f_id and d_id are NOT NULL in the table; a null result lets the caller skip the insert.
        if (record == null || TextUtils.isEmpty(record.fId) || TextUtils.isEmpty(record.dId)) {
            return null;
        }
        ContentValues cv = new ContentValues();
        cv.put("f_id", record.fId);
        cv.put("d_id", record.dId);
        cv.put("status", record.status);
        cv.put("create_time", record.createTime);
        cv.put("sync_flag", record.syncFlag);
        cv.put("upload_time", record.uploadTime);
        cv.put("upload_status", record.uploadStatus);
        return cv;
    }

    private static List<UploadRecord> query(String selection, String[] args, String order) {
        List<UploadRecord> records = new ArrayList<>();
        Cursor c = null;
        try {
            // A null projection returns every column, and getColumnIndexOrThrow throws if one is
            // missing. A null cursor, which the provider returns for a URI not ending in "query",
            // gives an empty list. The finally closes the cursor even when reading a row throws.
            c = resolver().query(uri("query"), null, selection, args, order);
            while (c != null && c.moveToNext()) {
                UploadRecord r = new UploadRecord(c.getString(c.getColumnIndexOrThrow("f_id")),
                        c.getString(c.getColumnIndexOrThrow("d_id")),
                        c.getInt(c.getColumnIndexOrThrow("status")));
                r.createTime = c.getLong(c.getColumnIndexOrThrow("create_time"));
                r.syncFlag = c.getInt(c.getColumnIndexOrThrow("sync_flag"));
                r.uploadTime = c.getLong(c.getColumnIndexOrThrow("upload_time"));
                r.uploadStatus = c.getInt(c.getColumnIndexOrThrow("upload_status"));
                records.add(r);
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return records;
    }
}
