/*
 * Turns a server reply holding a results array into UploadRecord lists keyed by f_id and d_id.
 * Both methods return null rather than a partial list when the array is absent or any entry lacks
 * an id. An empty array gives an empty list.
 */
package com.zalrelin.core;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.List;

import com.zalrelin.core.dao.UploadRecord;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("LongLogTag")
public final class ResultParser {
    public static List<UploadRecord> parseResults(JSONObject jsonObject) {
        try {
            List<UploadRecord> records = new ArrayList<>();
            JSONArray jsonArray = jsonObject.getJSONArray("results");
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                JSONObject jo = jsonArray.getJSONObject(i);
                String fId = jo.getString("f_id");
                String dId = jo.getString("d_id");
                UploadRecord r = new UploadRecord(fId, dId);
                // status and upl_time are optional; when absent, the record keeps what
                // UploadRecord's two-argument constructor sets.
                if (jo.has("status")) {
                    r.status = jo.getInt("status");
                }

                if (jo.has("upl_time")) {
                    r.uploadTime = jo.getLong("upl_time");
                }

                records.add(r);
            }

            return records;
        } catch (JSONException e) {
            return null;
        }
    }

    public static List<UploadRecord> parseUploadResults(JSONObject jsonObject) {
        try {
            List<UploadRecord> records = new ArrayList<>();
            JSONArray jsonArray = jsonObject.getJSONArray("results");
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                JSONObject jo = jsonArray.getJSONObject(i);
                String fId = jo.getString("f_id");
                String dId = jo.getString("d_id");
                UploadRecord r = new UploadRecord(fId, dId);
                // Every entry of an upload reply gets status 1 whatever the reply holds; only
                // upl_time is read from it, and only when present.
                r.status = 1;
                if (jo.has("upl_time")) {
                    r.uploadTime = jo.getLong("upl_time");
                }

                records.add(r);
            }

            return records;
        } catch (JSONException e) {
            return null;
        }
    }
}
