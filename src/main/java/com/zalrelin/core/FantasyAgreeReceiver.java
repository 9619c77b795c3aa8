/*
 * Handles two app-local broadcasts that record consent choices and push them to the server. For
 * "action.fantasy.agree" it reads the type and data id extras. On a TaskExecutor thread it then
 * stores default records for non-EU users and picks one of the FantasyGuideLoader asset loaders by
 * agree state and data id, syncing only when that loader returns true. For
 * "fantasy.google.ad.agree" it stores the given status for one or two data ids and always syncs.
 * Uploads go through syncAgreeFromNetwork, which reads the shared FantasyManager dataStore;
 * sendModeChangeBroadcast emits the intent that FantasyManager.modeChangeReceiver handles.
 */
package com.zalrelin.core;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalrelin.core.dao.UploadRecord;
import com.zalrelin.core.thread.TaskExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@SuppressLint("LongLogTag")
public class FantasyAgreeReceiver extends BroadcastReceiver {
    private static final long ONE_MINUTE_MILLIS = TimeUnit.MINUTES.toMillis(1);

    @Override
    public void onReceive(final Context context, Intent intent) {
        // A null intent is ignored; an empty action also falls through with no work.
        if (intent == null) {
            return;
        }
        String eventName = intent.getAction();
        if (!TextUtils.isEmpty(eventName)) {
            if ("action.fantasy.agree".equals(eventName)) {

                // Either extra may be null. A type with no entry in the loader's file map makes
                // loadAgreeFromAssets return false, so no sync follows.
                final String type = intent.getStringExtra("extra_type");
                final String dataId = intent.getStringExtra("extra_dataid");

                // Work runs off the receiver's thread because it touches the record store, asset
                // files and the network. The extras are captured as finals so the Runnable can
                // read them after onReceive returns.
                TaskExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Non-EU users get MDS_2003 and MDS_2002 records with status 1 stored
                        // before any asset data, so they are part of the upload that follows.
                        if (!FantasyRegionUtil.isEuroUser(com.zalrelin.core.FantasyManager.getAppContext())) {
                            List<UploadRecord> records = new ArrayList<>();
                            records.add(new UploadRecord("FDS_1001", "MDS_2003", 1));
                            records.add(new UploadRecord("FDS_1001", "MDS_2002", 1));
                            com.zalrelin.core.FantasyManager.getInstance().dataStore.insertRecords(records);
                        }

                        if (FantasyRegionUtil.isDefaultState()) {
                            // Default state: load the fallback data, then sync it to the network.
                            if (FantasyGuideLoader.loadFallbackAgreeFromAssets(context, type)) {
                                FantasyGuideLoader.syncAgreeFromNetwork(context);
                            }
                        } else {
                            // Outside the default state the data id chooses the loader. MDS_2005
                            // uses the fallback loader, which skips assets when a latest version
                            // is stored. MDS_2006 first clears stored records when a latest
                            // version exists. Any other id, including null, loads the channel file
                            // and keeps only records not uploaded yet.
                            if ("MDS_2005".equals(dataId)) {
                                if (FantasyGuideLoader.loadFallbackAgreeFromAssets(context, type)) {
                                    FantasyGuideLoader.syncAgreeFromNetwork(context);
                                }
                            } else if ("MDS_2006".equals(dataId)) {
                                if (FantasyGuideLoader.resetAndLoadAgreeFromAssets(context, type)) {
                                    FantasyGuideLoader.syncAgreeFromNetwork(context);
                                }
                            } else {
                                // 加载默认的配置表数据
                                if (FantasyGuideLoader.loadAgreeFromAssets(context, type)) {
                                    FantasyGuideLoader.syncAgreeFromNetwork(context);
                                }
                            }
                        }
                    }
                });
            } else if ("fantasy.google.ad.agree".equals(eventName)) {
                final String dataId = intent.getStringExtra("extra_dataid");
                // The status defaults to 1 when the extra is missing;
                // FantasyRegionUtil.sendGoogleAdAgree always puts 1.
                final int status = intent.getIntExtra("extra_status", 1);

                // A null or empty data id drops the broadcast without storing or syncing.
                if (!TextUtils.isEmpty(dataId)) {
                    TaskExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {

                            // MDS_2001 expands to two records, MDS_2003 and MDS_2002, each with
                            // the received status. Any other id is stored as a single record under
                            // FDS_1001.
                            if ("MDS_2001".equals(dataId)) {
                                List<UploadRecord> records = new ArrayList<>();
                                records.add(new UploadRecord("FDS_1001", "MDS_2003", status));
                                records.add(new UploadRecord("FDS_1001", "MDS_2002", status));
                                com.zalrelin.core.FantasyManager.getInstance().dataStore.insertRecords(records);
                            } else {
                                com.zalrelin.core.FantasyManager.getInstance().dataStore.insertRecord("FDS_1001", dataId, status);
                            }
                            // Unlike the agree branch, this sync is unconditional, so the new
                            // records are uploaded right away when the network is connected.
                            FantasyGuideLoader.syncAgreeFromNetwork(context);
                        }
                    });
                }
            }
        }
    }

    /**
     * Setting the package keeps the broadcast inside this app. The "mode_change" type is what
     * modeChangeReceiver checks before it marks a not-yet-agreed user as agreed in the main
     * process.
     */
    public static void sendModeChangeBroadcast(Context context) {
        Intent intent = new Intent("fantasy.strict.changed");
        intent.setPackage(context.getPackageName());
        intent.putExtra("extra_type", "mode_change");
        context.getApplicationContext().sendBroadcast(intent);
    }

}
