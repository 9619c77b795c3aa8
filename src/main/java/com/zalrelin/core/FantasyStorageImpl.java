/*
 * Implements FantasyStorage on three backends: a content provider reached through URIs from
 * FantasyPref and through RecordDao for upload records, FantasyPref preferences for flags and
 * settings, and files in the app's files directory for web caches. Every method resolves the
 * application context from FantasyManager itself, so FantasyManager must be set up before any
 * call. ConfigKeys maps config names to preference keys or file names; the boolean and int setters
 * ignore names it does not map, and getConfigInt then yields 1.
 */
package com.zalrelin.core;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.zalrelin.core.config.ConfigKeys;
import com.zalrelin.core.dao.RecordDao;
import com.zalrelin.core.dao.UploadRecord;
import org.apache.commons.io.FileUtils;
import org.obvabex.common.net.NetworkInfoUtil;
import org.obvabex.common.utils.CountryCodeUtil;
import org.obvabex.common.utils.FantasyPref;
import org.obvabex.common.utils.FileUtil;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("LongLogTag")
public final class FantasyStorageImpl implements FantasyStorage {
    private RecordDao dataAccess = null;
    /**
     * Guards cache reads and writes together, so within this process getWebCache never reads while
     * putWebCache is rewriting the files.
     */
    private static final byte[] LOCK = new byte[0];

    FantasyStorageImpl() {
        dataAccess = new RecordDao();
    }

    @Override
    public final int getStatus(String fId, String dId) {
        // Returns 0 when no record exists for the pair, the same value as a stored status of 0.
        UploadRecord rd = RecordDao.queryRecord(fId, dId);
        if (rd != null)
            return rd.status;
        else
            return 0;
    }

    @Override
    public final void insertRecord(String fId, String dId, int status) {
        UploadRecord record = new UploadRecord(fId, dId, status);
        // Creation time is kept in whole seconds, e.g. 5,999 ms becomes 5; syncFlag starts at 0.
        record.createTime = System.currentTimeMillis() / 1000;
        record.syncFlag = 0;
        ContentValues cv = RecordDao.toContentValues(record);
        // A null ContentValues from RecordDao skips the insert without any error.
        if (cv != null) {
            Context context = FantasyManager.getAppContext();
            Uri uri = Uri.parse(FantasyPref.getFantasyUri(context, "insert"));
            context.getContentResolver().insert(uri, cv);
        }
    }

    @Override
    public final void setBooleanConfig(String name, boolean value) {
        Context context = FantasyManager.getAppContext();
        String key = ConfigKeys.getBooleanKey(name);
        // Names ConfigKeys does not map give an empty key and the write is dropped.
        if (!TextUtils.isEmpty(key)) {
            FantasyPref.setBoolean(context, key, value);
        }
    }

    @Override
    public final boolean isAgreed() {
        return FantasyPref.getBoolean(FantasyManager.getAppContext(), "p_k_fan_ag", false);
    }

    @Override
    public final boolean isAgreedOrStrict() {
        // True after markVersionSet even without agreement, since it stores version 1 and any
        // value above 0 counts.
        return isAgreed() || getVersion(FantasyManager.getAppContext()) > 0;
    }

    @Override
    public final void setAgreed(boolean agreed) {
        // Stored under whatever boolean key ConfigKeys maps the name "1" to.
        setBooleanConfig("1", agreed);
    }

    @Override
    public final void clearRecords() {
        Context context = FantasyManager.getAppContext();
        Uri uri = Uri.parse(FantasyPref.getFantasyUri(context, "delete"));
        // No selection or arguments are passed, so the delete is not narrowed to any subset of
        // records.
        context.getContentResolver().delete(uri, null, null);
    }

    @Override
    public final void insertRecords(List<UploadRecord> irs) {
        // All records are stamped before conversion, so they share nearly the same second; the
        // caller's objects are changed in place.
        for (UploadRecord rd : irs) {
            rd.createTime = System.currentTimeMillis() / 1000;
            rd.syncFlag = 0;
        }
        ArrayList<ContentValues> cvl = new ArrayList<>();
        for (int i = 0; i < irs.size(); i++) {
            ContentValues cv = RecordDao.toContentValues(irs.get(i));
            // Records that convert to null are dropped, so the bulk insert may hold fewer rows
            // than the list.
            if (cv != null) {
                cvl.add(cv);
            }
        }
        Context context = FantasyManager.getAppContext();
        Uri uri = Uri.parse(FantasyPref.getFantasyUri(context, "insert"));
        ContentResolver cr = context.getContentResolver();
        // Sized exactly, so toArray fills this array; an empty list sends an empty bulk insert.
        ContentValues[] cvs = new ContentValues[cvl.size()];
        cr.bulkInsert(uri, cvl.toArray(cvs));
    }

    @Override
    public final List<UploadRecord> queryRecords(List<Pair<String, String>> list) {
        return RecordDao.queryRecords(list);
    }

    @Override
    public final void deleteRecords(List<UploadRecord> list) {
        RecordDao.deleteRecords(list);
    }

    @Override
    public final List<UploadRecord> getRecords() {
        return RecordDao.getRecords();
    }

    @Override
    public final List<UploadRecord> getUploadedRecords() {
        return RecordDao.getUploadedRecords();
    }

    @Override
    public final String getCountryCode() {
        Context context = FantasyManager.getAppContext();
        // Lookup order is the stored code, then the MCC-based code, then the local one. Only the
        // stored code was lowercased, by setCountryCode; the fallbacks are returned as given and
        // may be empty.
        String countryCode = FantasyPref.getString(context, "p_k_c_co", "");
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = CountryCodeUtil.getMccCountryCode(context);
            if (TextUtils.isEmpty(countryCode)) {
                countryCode = CountryCodeUtil.getLocalCountryCode(context);
                if (TextUtils.isEmpty(countryCode)) {
                    return countryCode;
                } else {
                    return countryCode;
                }
            } else {
                return countryCode;
            }
        } else {
            return countryCode;
        }
    }

    @Override
    public final void setCountryCode(String countryCode) {
        if (!TextUtils.isEmpty(countryCode)) {
            // Lowercased on write, e.g. US becomes us; empty input leaves the stored value
            // unchanged.
            String lower = countryCode.toLowerCase();
            FantasyPref.setString(FantasyManager.getAppContext(), "p_k_c_co", lower);
        }
    }

    @Override
    public final void markVersionSet() {
        // Only ever writes 1; getVersion's default of 0 means it was never set.
        FantasyPref.setInt(FantasyManager.getAppContext(), "p_k_fan_ver", 1);
    }

    @Override
    public final int getVersion(Context context) {
        return FantasyPref.getInt(context, "p_k_fan_ver", 0);
    }

    @Override
    public final String getWebCache(String key) {
        String result;
        synchronized (LOCK) {
            result = null;
            // Online: read the language specific cache file
            if (NetworkInfoUtil.isNetworkConnected(FantasyManager.getAppContext())) {
                String fileName = ConfigKeys.getWebCacheFormat(key);
                // A key with no format logs a warning and returns null at once, skipping the
                // default-file fallback below.
                if (TextUtils.isEmpty(fileName)) {
                    Log.w("Fantasy.FantasyStorageImpl", "getWebCache "
                            + key + " is wrong.");
                    return result;
                }
                // The format takes the current language from FantasyRegionUtil, so each language
                // has its own cache file.
                fileName = String.format(fileName, FantasyRegionUtil.getLanguage(FantasyManager.getAppContext()));
                result = FileUtil.openLatestFile2String(FantasyManager.getAppContext(), fileName);
            }

            // Fall back to the default cache file
            if (TextUtils.isEmpty(result)) {
                // Reached offline, or when the language file is missing or empty; result stays
                // null if the key has no default file either.
                String fileName = ConfigKeys.getCacheFileName(key);
                if (!TextUtils.isEmpty(fileName)) {
                    result = FileUtil.openLatestFile2String(FantasyManager.getAppContext(), fileName);
                }
            }
        }

        return result;
    }

    /**
     * Writes only the language-specific file, never the default one. Content is wrapped as
     * {"result": content}, and a companion ".ts" file then records the write time in seconds. An empty
     * key or empty content is ignored.
     */
    @Override
    public final void putWebCache(String key, String content) {
        if (!(TextUtils.isEmpty(key) || TextUtils.isEmpty(content))) {
            synchronized (LOCK) {
                // Same language-specific name that getWebCache reads when online.
                String fileName = String.format(ConfigKeys.getWebCacheFormat(key), FantasyRegionUtil.getLanguage(FantasyManager.getAppContext()));

                // I/O and JSON errors are swallowed; a failure after the content write leaves the
                // previous .ts file in place.
                try {
                    if (!TextUtils.isEmpty(content)) {
                        File cacheFile = new File(FantasyManager.getAppContext().getFilesDir(), fileName);

                        JSONObject jo = new JSONObject();
                        jo.put("result", content);
                        FileUtils.writeStringToFile(cacheFile, jo.toString(), "utf-8");
                        // Timestamp of the cache in seconds
                        File timestampFile = new File(FantasyManager.getAppContext().getFilesDir(), fileName + ".ts");
                        FileUtils.writeStringToFile(timestampFile, String.valueOf((System.currentTimeMillis() / 1000)), "utf-8");
                    }
                } catch (IOException e) {
                } catch (JSONException ignored) {
                }
            }

        }
    }

    @Override
    public final String getRegion() {
        return FantasyPref.getString(FantasyManager.getAppContext(), "p_k_fan_region", "");
    }

    @Override
    public final void setRegion(String region) {
        // Stores the value as given, including empty; ConfigUpdater skips empty regions before
        // calling.
        FantasyPref.setString(FantasyManager.getAppContext(), "p_k_fan_region", region);
    }

    @Override
    public final void setConfigValue(String name, String value) {
        // Unlike the int and boolean setters, this one writes without checking the key for
        // emptiness.
        String key = ConfigKeys.getStringKey(name);
        FantasyPref.setString(FantasyManager.getAppContext(), key, value);
    }

    @Override
    public final String getConfigValue(String name) {
        Context context = FantasyManager.getAppContext();
        String key = ConfigKeys.getStringKey(name);
        // Returns an empty string when nothing is stored.
        return FantasyPref.getString(context, key, "");
    }

    @Override
    public final int getDynamicState() {
        // Reads the preference file directly as a string and parses it; a missing or non-numeric
        // value gives -1, which ConfigUpdater's non-negative check would not store.
        SharedPreferences sp = FantasyManager.getAppContext().getSharedPreferences("pref_fantasy", Context.MODE_MULTI_PROCESS);
        String state = sp.getString("p_k_dy_st", "-1");
        try {
            return Integer.parseInt(state);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    public final void setDynamicState(int state) {
        FantasyPref.setInt(FantasyManager.getAppContext(), "p_k_dy_st", state);
    }

    @Override
    public final int getConfigInt(String name) {
        String key = ConfigKeys.getIntKey(name);
        if (TextUtils.isEmpty(key)) {
            // Unknown names and missing values both yield 1, so 1 is the default for every int
            // config.
            return 1;
        } else {
            return FantasyPref.getInt(FantasyManager.getAppContext(), key, 1);
        }
    }

    @Override
    public final void setConfigInt(String name, int value) {
        String key = ConfigKeys.getIntKey(name);
        // Names without a mapped key are ignored.
        if (!TextUtils.isEmpty(key)) {

            FantasyPref
                    .setInt(FantasyManager.getAppContext(), key, value);
        }
    }
}
