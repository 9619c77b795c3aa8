/*
 * Declares the storage behind FantasyManager's dataStore: upload records keyed by an fId/dId pair,
 * consent flags, country, region, dynamic state, named config values and per-key web caches.
 * ConfigUpdater writes cloud results through it and FantasyStorageImpl implements it.
 */
package com.zalrelin.core;

import android.content.Context;
import android.support.v4.util.Pair;

import java.util.List;

import com.zalrelin.core.dao.UploadRecord;

public interface FantasyStorage {

    /**
     * Status of the record for this pair; the implementation returns 0 when none exists.
     */
    int getStatus(String fId, String dId);

    void insertRecord(String fId, String dId, int status);

    void setBooleanConfig(String name, boolean value);

    boolean isAgreed();

    /**
     * Agreed, or the consent version already recorded (see markVersionSet).
     */
    boolean isAgreedOrStrict();

    void setAgreed(boolean agreed);

    void clearRecords();

    void insertRecords(List<UploadRecord> records);

    List<UploadRecord> queryRecords(List<Pair<String, String>> ids);

    void deleteRecords(List<UploadRecord> records);

    List<UploadRecord> getRecords();

    List<UploadRecord> getUploadedRecords();

    String getCountryCode();

    void setCountryCode(String countryCode);

    void markVersionSet();

    int getVersion(Context context);

    String getWebCache(String key);

    void putWebCache(String key, String content);

    String getRegion();

    void setRegion(String region);

    void setConfigValue(String name, String value);

    String getConfigValue(String name);

    /**
     * The implementation returns -1 when no state is stored.
     */
    int getDynamicState();

    void setDynamicState(int state);

    int getConfigInt(String name);

    void setConfigInt(String name, int value);
}
