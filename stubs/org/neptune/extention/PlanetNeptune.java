// Stand-in for the Neptune remote-config SDK: keeps the config and the per-process callbacks it is given, stores the remote values it delivers (kept across process starts) and calls the callbacks.
package org.neptune.extention;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.bridge.NeptuneProcessConfig;

import org.neptune.NeptuneConfig;
import org.neptune.bean.ActivationBean;
import org.neptune.bean.RemoteConfigUpdateBean;
import org.neptune.core.NeptuneCallbacks;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public class PlanetNeptune {
    /**
     * The one store of remote values (config name to value) every remote-config reader reads. The
     * SDK keeps what it delivered in the "neptune_remote_values" preferences, read back at attach.
     */
    private static final Map<String, String> remoteValues = new ConcurrentHashMap<>();

    public static Context context;
    public static NeptuneConfig config;
    public static List<String> moduleIds = new ArrayList<>();
    public static NeptuneProcessConfig processConfig;
    public static NeptuneCallbacks callbacks;

    public static void attach(Context base) {
        context = base;
        remoteValues.clear();
        for (Map.Entry<String, ?> entry : values(base).getAll().entrySet()) {
            remoteValues.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
    }

    public static void setModuleIds(List<String> ids) {
        moduleIds = ids;
    }

    /** Records the version the app was first seen with; later versions keep that first one. */
    public static void init(Context ctx, NeptuneConfig neptuneConfig) {
        context = ctx.getApplicationContext();
        config = neptuneConfig;
        SharedPreferences prefs = prefs(context);
        if (prefs.getLong("install_version", 0L) == 0L) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                prefs.edit().putLong("install_version", info.versionCode).apply();
            } catch (Exception e) {
            }
        }
    }

    /** 0 when no install version is recorded. */
    public static long getInstallVersion(Context ctx) {
        return prefs(ctx).getLong("install_version", 0L);
    }

    /** The process config carries the callbacks Neptune calls in this process. */
    public static void setProcessConfig(NeptuneProcessConfig processConfig) {
        PlanetNeptune.processConfig = processConfig;
        callbacks = processConfig.callbacks;
    }

    public static String getRemoteValue(String key) {
        return key == null ? null : remoteValues.get(key);
    }

    /** A remote update for one module: its values are stored, then the callbacks hear the changed names. */
    public static void deliverConfig(String moduleName, Map<String, String> values) {
        RemoteConfigUpdateBean bean = new RemoteConfigUpdateBean();
        RemoteConfigUpdateBean.ModuleBean module = new RemoteConfigUpdateBean.ModuleBean();
        module.moduleName = moduleName;
        SharedPreferences.Editor stored = values(context).edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            if (entry.getValue() == null) {
                remoteValues.remove(entry.getKey());
                stored.remove(entry.getKey());
            } else {
                remoteValues.put(entry.getKey(), entry.getValue());
                stored.putString(entry.getKey(), entry.getValue());
            }
            RemoteConfigUpdateBean.ConfigUpdateBean changed = new RemoteConfigUpdateBean.ConfigUpdateBean();
            changed.configName = entry.getKey();
            module.configUpdateBeanList.add(changed);
        }
        stored.commit();
        bean.moduleBeanList.add(module);
        if (callbacks != null) {
            callbacks.onRemoteConfigUpdate(bean);
        }
    }

    public static void deliverActivation(String reason) {
        ActivationBean bean = new ActivationBean();
        bean.reason = reason;
        if (callbacks != null) {
            callbacks.onActivateSuccess(bean);
        }
    }

    /** A config file update: the file is written to Neptune's file dir, then the callbacks hear its name and path. */
    public static void deliverFile(Context ctx, String fileName, String content) throws IOException {
        File file = getFile(ctx, fileName);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        if (callbacks != null) {
            callbacks.onFileUpdate(fileName, file.getAbsolutePath());
        }
    }

    /** Where Neptune keeps a delivered config file. */
    public static File getFile(Context ctx, String fileName) {
        return new File(new File(ctx.getFilesDir(), "neptune_files"), fileName);
    }

    /** A config file's values: the file Neptune delivered, else the one shipped in assets, else none. */
    public static Properties loadFile(Context ctx, String fileName) {
        Properties properties = new Properties();
        File file = getFile(ctx, fileName);
        try (InputStream in = file.exists() ? new FileInputStream(file) : ctx.getAssets().open(fileName)) {
            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
        }
        return properties;
    }

    private static SharedPreferences values(Context ctx) {
        return ctx.getSharedPreferences("neptune_remote_values", Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences("neptune_sdk", Context.MODE_PRIVATE);
    }
}
