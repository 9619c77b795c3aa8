package com.zalrelin.core.net;

import android.content.Context;

import com.zalrelin.core.ResultParser;
import com.zalrelin.core.dao.UploadRecord;

import java.util.List;

import org.json.JSONObject;
import org.net.Parser;

/**
 * The upload reply lists the records the server accepted, in ResultParser's format:
 * {"results":[{"f_id":..,"d_id":..,"status":..,"upl_time":..}]}.
 */
public final class UploadResponseParser implements Parser<List<UploadRecord>> {

    public UploadResponseParser(Context context) {
    }

    @Override
    public List<UploadRecord> parse(byte[] body) throws Exception {
        return ResultParser.parseResults(new JSONObject(new String(body, "utf-8")));
    }
}
