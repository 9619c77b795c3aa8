// Stand-in for the file-config library: manages the config files Neptune delivers into its file dir and reads them all again on reload.
package org.fileconfig.core;

import android.content.Context;

import org.neptune.extention.PlanetNeptune;

import java.io.File;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public class FileConfigManager {
    private static volatile FileConfigManager instance;

    private final Context context;
    public final Map<String, Properties> files = new ConcurrentHashMap<>();

    private FileConfigManager(Context context) {
        this.context = context;
    }

    public static FileConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (FileConfigManager.class) {
                if (instance == null) {
                    instance = new FileConfigManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /** Files inside Neptune's file dir are managed. */
    public boolean isManagedFile(String path) {
        if (path == null) {
            return false;
        }
        File dir = PlanetNeptune.getFile(context, "x").getParentFile();
        return new File(path).getAbsoluteFile().getParentFile().equals(dir.getAbsoluteFile());
    }

    public void reload() {
        File[] list = PlanetNeptune.getFile(context, "x").getParentFile().listFiles();
        files.clear();
        if (list != null) {
            for (File file : list) {
                files.put(file.getName(), PlanetNeptune.loadFile(context, file.getName()));
            }
        }
    }
}
