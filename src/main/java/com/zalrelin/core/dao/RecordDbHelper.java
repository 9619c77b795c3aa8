package com.zalrelin.core.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The agreement records database. A row is pending (upload_status 0) until the server accepts
 * it; then the pending row is removed and the accepted record is kept with upload_status 1.
 */
final class RecordDbHelper extends SQLiteOpenHelper {
    static final String TABLE = "records";

    static final String SCHEMA = "CREATE TABLE IF NOT EXISTS " + TABLE + " ("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "f_id TEXT NOT NULL, "
            + "d_id TEXT NOT NULL, "
            + "status INTEGER NOT NULL DEFAULT 0, "
            + "create_time INTEGER NOT NULL DEFAULT 0, "
            + "sync_flag INTEGER NOT NULL DEFAULT 0, "
            + "upload_time INTEGER NOT NULL DEFAULT 0, "
            + "upload_status INTEGER NOT NULL DEFAULT 0)";

    RecordDbHelper(Context context) {
        super(context, "fantasy_records.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SCHEMA);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
