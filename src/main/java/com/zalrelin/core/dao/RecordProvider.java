/*
 * Backs RecordDao across processes. Each operation first checks the URI's last path segment, so a
 * URI built for another operation gets null or 0 and changes nothing. Otherwise the caller's
 * selection and arguments go straight to RecordDbHelper's records table. The helper is created in
 * onCreate, and the database is opened on the first read or write. update and getType do nothing.
 */
package com.zalrelin.core.dao;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Serves the records table to every process at content://&lt;package&gt;.fantasy.provider/ with
 * the operations "insert", "delete" and "query" (see FantasyPref.getFantasyUri). Selections
 * come with their values as arguments.
 */
public final class RecordProvider extends ContentProvider {
    private RecordDbHelper helper;

    @Override
    public boolean onCreate() {
        helper = new RecordDbHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!"query".equals(uri.getLastPathSegment())) {
            return null;
        }
        return helper.getReadableDatabase().query(RecordDbHelper.TABLE, projection, selection, selectionArgs,
                null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (!"insert".equals(uri.getLastPathSegment()) || values == null) {
            return null;
        }
        long id = helper.getWritableDatabase().insert(RecordDbHelper.TABLE, null, values);
        // SQLiteDatabase.insert returns -1 on failure, for example when a NOT NULL column without
        // a default such as f_id is missing. Otherwise the new row id is appended, giving
        // ".../insert/5".
        return id < 0 ? null : Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        if (!"insert".equals(uri.getLastPathSegment())) {
            return 0;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        int count = 0;
        // One transaction commits all inserts together. A null entry or a row whose insert returns
        // -1 is just not counted; for example, three values with one null give a count of 2.
        db.beginTransaction();
        try {
            for (ContentValues cv : values) {
                if (cv != null && db.insert(RecordDbHelper.TABLE, null, cv) >= 0) {
                    count++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (!"delete".equals(uri.getLastPathSegment())) {
            return 0;
        }
        // A null selection deletes every row of the table.
        return helper.getWritableDatabase().delete(RecordDbHelper.TABLE, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
