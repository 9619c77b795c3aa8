/*
 * Moves consent records from a bundled JSON asset into the shared FantasyManager dataStore and
 * uploads pending records. Each asset loader maps a channel or type id to a file name through
 * configFiles, joins the asset's lines into one JSON object and parses it with ResultParser. It
 * then drops records already in the uploaded list and inserts the rest; its boolean result tells
 * the caller whether to call syncAgreeFromNetwork. syncAgreeFromNetwork sends every stored record
 * in one UploadRequest and deletes those the server returns. syncAgreeAsync runs that sync on
 * TaskExecutor, and only where isMainProcess holds.
 */
package com.zalrelin.core;

import android.content.Context;
import android.text.TextUtils;

import com.zalrelin.core.dao.UploadRecord;
import com.zalrelin.core.net.UploadRequest;
import com.zalrelin.core.net.UploadResponseParser;
import com.zalrelin.core.thread.TaskExecutor;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.obvabex.common.net.NetworkInfoUtil;
import org.obvabex.common.utils.FantasyPref;
import org.json.JSONObject;
import org.net.AsyncLoader;

public final class FantasyGuideLoader {

    /**
     * Maps a channel id to its asset file name; only "1" is mapped. An id without an entry,
     * including null, makes the asset loaders return false before any asset is opened.
     */
    private static final Map<String, String> configFiles = new HashMap<>();

    static {
        configFiles.put("1", "fantasy_necessary.json");
    }

    /**
     * Loads the agree records of the channel from assets and stores the ones not uploaded yet.
     * Read or parse errors also return true.
     *
     * @param context
     * @param channelId
     */
    static boolean loadAgreeFromAssets(Context context, String channelId) {
        String fileName = configFiles.get(channelId);
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }

        InputStream inputStream = null;
        try {
            // Open failures are swallowed, so a missing asset shows up as a null stream and a
            // false result.
            inputStream = context.getAssets().open(fileName);
        } catch (Exception ignore) {
        }

        if (inputStream == null) {
            IOUtils.closeQuietly(inputStream);
            return false;
        }

        try {
            // Lines are joined without separators. JSON split across lines still parses because
            // line breaks between tokens are only whitespace.
            List<String> data = IOUtils.readLines(inputStream, "utf-8");
            if (data != null && !data.isEmpty()) {
                StringBuilder buf = new StringBuilder();
                for (String line : data) {
                    buf.append(line);
                }
                JSONObject jsonObject = new JSONObject(buf.toString());

                // This loader uses parseResults, while the fallback loader reads the same file map
                // with parseUploadResults.
                List<UploadRecord> records = ResultParser.parseResults(jsonObject);
                if (records != null && !records.isEmpty()) {
                    // Returns true only when at least one record is new. A file whose records are
                    // all uploaded already returns false, so the caller skips the sync.
                    List<UploadRecord> newRecords = filterNewRecords(records);
                    if (newRecords != null && !newRecords.isEmpty()) {
                        com.zalrelin.core.FantasyManager.getInstance().dataStore.insertRecords(newRecords);
                        return true;
                    }
                }
            }
        } catch (Exception ignore) {
            // Any read, JSON or parse exception returns true, so the caller still syncs whatever
            // is already stored. The finally block closes the stream on every path.
            return true;
        } finally {
            IOUtils.closeQuietly(inputStream);
        }

        return false;
    }

    /**
     * Keeps the records that the store's uploaded list does not contain, so matching depends on
     * UploadRecord.equals. Null or empty input returns null, which callers treat as nothing new.
     * Example: assets give A, B and C and the uploaded list holds B, so A and C are returned.
     */
    private static List<UploadRecord> filterNewRecords(List<UploadRecord> records) {
        List<UploadRecord> newRecords = null;
        if (records != null && !records.isEmpty()) {
            List<UploadRecord> oldRecords = com.zalrelin.core.FantasyManager.getInstance().dataStore.getUploadedRecords();
            newRecords = new ArrayList<>();
            for (UploadRecord record : records) {
                if (!oldRecords.contains(record)) {
                    newRecords.add(record);
                }
            }
        }
        return newRecords;
    }

    /**
     * If a latest Fantasy version is stored, no fallback data needs to be loaded.
     *
     * @param context
     * @return
     */
    private static boolean hasLatestVersion(Context context) {
        // Zero is the default when the key is absent, so any nonzero stored version counts as
        // present.
        return FantasyPref.getInt(context, "latest_fantasy_version", 0) != 0;
    }

    /**
     * Load fallback agree data from assets.
     * Read or parse errors also return true.
     *
     * @param context
     * @return
     */
    static boolean loadFallbackAgreeFromAssets(Context context, String channel) {
        // With a stored latest version the assets are not read and true is returned, so the caller
        // goes on to sync the existing records.
        if (hasLatestVersion(context)) {
            return true;
        }

        String fileName = configFiles.get(channel);
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }

        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(fileName);
        } catch (Exception ignore) {
        }

        if (inputStream == null) {
            IOUtils.closeQuietly(inputStream);
            return false;
        }

        try {
            List<String> data = IOUtils.readLines(inputStream, "utf-8");
            if (data != null && !data.isEmpty()) {
                StringBuilder buf = new StringBuilder();
                for (String line : data) {
                    buf.append(line);
                }
                JSONObject jsonObject = new JSONObject(buf.toString());

                List<UploadRecord> records = ResultParser.parseUploadResults(jsonObject);
                if (records != null && !records.isEmpty()) {
                    List<UploadRecord> newRecords = filterNewRecords(records);
                    if (newRecords != null && !newRecords.isEmpty()) {
                        com.zalrelin.core.FantasyManager.getInstance().dataStore.insertRecords(newRecords);
                        return true;
                    }
                }
            }
        } catch (Exception ignore) {
            return true;
        } finally {
            IOUtils.closeQuietly(inputStream);
        }

        return false;
    }

    /**
     * Clears the stored records when a latest version is stored, then loads the agree data from assets.
     *
     * @param context
     * @param cloudGroup
     * @return
     */
    static boolean resetAndLoadAgreeFromAssets(Context context, String cloudGroup) {
        // Without a stored version the existing records stay, and loadAgreeFromAssets adds only
        // the new ones. Its result is returned unchanged.
        if (hasLatestVersion(context)) {
            // Clear last records.
            com.zalrelin.core.FantasyManager.getInstance().dataStore.clearRecords();
        }

        return loadAgreeFromAssets(context, cloudGroup);
    }

    /**
     * 将本地的授权信息同步到网络。
     *
     * @param context
     * @return
     */
    public static boolean syncAgreeFromNetwork(final Context context) {
        // Without a connection it returns false and keeps every record for a later sync.
        if (!NetworkInfoUtil.isNetworkConnected(context)) {
            return false;
        }

        FantasyStorage dataStore = com.zalrelin.core.FantasyManager.getInstance().dataStore;
        List<UploadRecord> uploads = dataStore.getRecords();
        if (uploads != null && !uploads.isEmpty()) {

            // All stored records go out in a single request, and the parsed list is read straight
            // from load(). The callers in this code run this method on TaskExecutor. Null data
            // leads to a false return with the records kept.
            List<UploadRecord> results = new AsyncLoader<>(context,
                    new UploadRequest(context, uploads),
                    new UploadResponseParser(context)).load().data;
            if (results != null) {

                // Returned records are stamped with the upload time in seconds and status 1 before
                // deleteRecords removes them. For example, 12345678 ms becomes 12345.
                for (UploadRecord record : results) {
                    record.uploadTime = System.currentTimeMillis() / 1000;
                    record.uploadStatus = 1;
                }

                dataStore.deleteRecords(results);
                return true;
            }
        } else {
            // 无记录，则不需要上报，直接返回true.
            return true;
        }

        // Reached only when the upload produced null data, so the records remain stored for a
        // retry.
        return false;
    }

    public static void syncAgreeAsync(final Context context) {
        // isMainProcess is also true while no builder is set, so the sync can run before setup as
        // well.
        if (!com.zalrelin.core.FantasyManager.getInstance().isMainProcess()) {
            return;
        }

        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                syncAgreeFromNetwork(context);
            }
        });
    }
}
