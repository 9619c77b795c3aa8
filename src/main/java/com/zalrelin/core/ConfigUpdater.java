/*
 * Fetches configuration through an AsyncLoader backed by a local and a remote source, copies the
 * non-empty fields of the result into FantasyManager's storage, then makes one consent decision
 * per instance in handleResult. start launches the load, and on success the cloud's dynamic state
 * drives the decision. An error, a non-zero result code or missing data fall back to
 * FantasyRegionUtil.getAgreeState, and so does a two-second timeout outside Europe. The finished
 * flag lets only the first of these paths count, so a late cloud reply after a timeout still
 * updates storage but no longer triggers a broadcast.
 */
package com.zalrelin.core;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import org.loader.AsyncLoader;
import org.loader.Callback;
import org.loader.LoadResult;
import com.zalrelin.core.cloud.ConfigFactory;
import com.zalrelin.core.cloud.ConfigResult;
import com.zalrelin.core.cloud.LocalConfigSource;
import org.obvabex.common.utils.FantasyPref;

public final class ConfigUpdater {
    private final AsyncLoader<ConfigResult> remoteLoader;
    private Context context = null;
    /**
     * Set once handleResult has run; later calls from the timeout or a late callback then do
     * nothing.
     */
    private volatile boolean finished = false;
    private LocalConfigSource localConfig;
    /**
     * Static, so only one load runs at a time across all instances; it is cleared only in onResult
     * and onError.
     */
    private static boolean running = false;

    public ConfigUpdater(Context context) {
        this.context = context;
        ConfigFactory remoteConfig = new ConfigFactory(context);
        this.localConfig = new LocalConfigSource(context);
        this.remoteLoader = new AsyncLoader<>(context, this.localConfig, remoteConfig);
    }

    /**
     * Marks the loader cancelled and, when a task with a live request exists, cancels that request
     * too; both null checks let this run before any task has started.
     */
    public final void cancel() {
        AsyncLoader<ConfigResult> loader = this.remoteLoader;
        loader.cancelled = true;
        if (loader.currentTask != null) {
            AsyncLoader<ConfigResult>.Task task = loader.currentTask;
            if (task.request != null) {
                task.request.cancel();
            }
        }
    }

    public final void start() {
        // A second start while a load is pending does nothing, even on another instance.
        if (!running) {
            running = true;
            this.remoteLoader.load(new Callback<ConfigResult>() {
                @Override
                public final void onResult(LoadResult<ConfigResult> result) {
                    running = false;
                    if (result.code == 0) {
                        ConfigResult config = result.data;
                        if (config != null) {
                            FantasyStorage storage = FantasyManager.getInstance().dataStore;
                            if (!TextUtils.isEmpty(config.region)) {
                                storage.setRegion(config.region);
                            }

                            if (!TextUtils.isEmpty(config.countryCode)) {
                                storage.setCountryCode(config.countryCode);
                            }

                            // Only non-negative states are stored; a negative value leaves the
                            // previously stored state in place.
                            if (config.dynamicState >= 0) {
                                storage.setDynamicState(config.dynamicState);
                            }

                            // Each item may carry a string value, cached web content and a
                            // positive int; each is written only when present, so an item can
                            // update one store and leave the others untouched.
                            for (ConfigResult.ConfigItem item : config.items) {
                                if (!TextUtils.isEmpty(item.value)) {
                                    storage.setConfigValue(item.name, item.value);
                                }

                                if (!TextUtils.isEmpty(item.cacheContent)) {
                                    storage.putWebCache(item.name, item.cacheContent);
                                }

                                if (item.intValue > 0) {
                                    storage.setConfigInt(item.name, item.intValue);
                                }
                            }

                            if (config.cloudFlag != -1) {
                                FantasyPref.setInt(context, "p_k_cloud_flag", config.cloudFlag);
                            }

                            // The decision uses the cloud's dynamic state even when it is negative
                            // and so was not stored above.
                            int status = config.dynamicState;
                            ConfigUpdater.this.handleResult(status);
                        } else {
                            // A load without config data decides like a failed one.
                            ConfigUpdater.this.handleResult(FantasyRegionUtil.getAgreeState());
                        }
                    } else {
                        int state = FantasyRegionUtil.getAgreeState();
                        ConfigUpdater.this.handleResult(state);
                    }

                }

                @Override
                public final void onError(Exception error) {
                    running = false;
                    int state = FantasyRegionUtil.getAgreeState();
                    ConfigUpdater.this.handleResult(state);
                }
            });
            boolean euro = FantasyRegionUtil.isEuroUser(this.context);
            if (!euro) {
                // Outside Europe, stop waiting for the cloud after two seconds
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        // Cancels the load and decides with the local agree state; if the cloud
                        // already answered, finished turns this into a no-op. running is not reset
                        // here, as only the callbacks reset it.
                        ConfigUpdater.this.cancel();
                        int state = FantasyRegionUtil.getAgreeState();
                        ConfigUpdater.this.handleResult(state);
                    }
                }, 2000L);
            }

        }
    }

    /**
     * Synchronized so the timeout and the loader callback cannot both pass the finished check.
     */
    private synchronized void handleResult(int status) {
        if (!this.finished) {
            FantasyManager manager = FantasyManager.getInstance();
            // States 1 and 2 only apply to old users
            if (!manager.isOldUser() && (status == 1 || status == 2)) {
                status = 0;
            }

            // States 2 and 3 never broadcast; any other state does unless the user has already
            // agreed.
            if (status != 3 && status != 2 && !FantasyRegionUtil.hasAgreed()) {
                FantasyAgreeReceiver.sendModeChangeBroadcast(this.context);
            }

            this.finished = true;
        }
    }
}
