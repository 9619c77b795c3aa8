/*
 * Builds the upload POST from the records it is given. getUrl appends "/upload" to the same server
 * base property as the config request. getBody writes one JSON object per record, in list order,
 * sending only f_id, d_id, status, and createTime as c_time.
 */
package com.zalrelin.core.net;

import android.content.Context;

import com.zalrelin.core.cloud.LocalConfigSource;
import com.zalrelin.core.dao.UploadRecord;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.net.Request;

/**
 * POSTs the pending agreement records to &lt;server&gt;/upload:
 * {"pkg":..,"records":[{"f_id":..,"d_id":..,"status":..,"c_time":..}]}.
 */
public final class UploadRequest extends Request {
    private final Context context;
    private final List<UploadRecord> records;

    public UploadRequest(Context context, List<UploadRecord> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public String getUrl() {
        return LocalConfigSource.getServerUrl() + "/upload";
    }

    @Override
    public byte[] getBody() {
        try {
            JSONArray array = new JSONArray();
            for (UploadRecord r : records) {
                JSONObject jo = new JSONObject();
                jo.put("f_id", r.fId);
                jo.put("d_id", r.dId);
                jo.put("status", r.status);
                jo.put("c_time", r.createTime);
                array.put(jo);
            }
            JSONObject body = new JSONObject();
            body.put("pkg", context.getPackageName());
            body.put("records", array);
            return body.toString().getBytes("utf-8");
        } catch (Exception e) {
            return new byte[0];
        }
    }
}
