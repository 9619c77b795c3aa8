// Stand-in for the charging-locker SDK's config: holds its prop files (as Neptune delivered them) and reads a remote value over the local one.
package locker.remote;

import android.content.Context;

import org.galvalor.remote.config.RemoteConfig;
import org.neptune.extention.PlanetNeptune;

import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public class LockerRemoteConfig {
    private static volatile LockerRemoteConfig instance;

    public final Context context;
    /** Loaded prop files by name; "locker_cg.prop" holds the locker settings. */
    public final Map<String, Properties> files = new ConcurrentHashMap<>();
    private final RemoteConfig remoteConfig = new RemoteConfig();

    private LockerRemoteConfig(Context context) {
        this.context = context;
        reload("locker_cg.prop");
    }

    public static LockerRemoteConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (LockerRemoteConfig.class) {
                if (instance == null) {
                    instance = new LockerRemoteConfig(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void refresh() {
        reload("locker_cg.prop");
    }

    /** Reads one prop file again (what the LockerPropUpdater tasks do for their file). */
    public void reload(String fileName) {
        files.put(fileName, PlanetNeptune.loadFile(context, fileName));
    }

    public int getConfigInt(String localKey, String remoteKey, int defaultValue) {
        int local = defaultValue;
        Properties properties = files.get("locker_cg.prop");
        String value = properties == null ? null : properties.getProperty(localKey);
        if (value != null) {
            try {
                local = Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
            }
        }
        return remoteConfig.getInt(context, remoteKey, local);
    }
}
