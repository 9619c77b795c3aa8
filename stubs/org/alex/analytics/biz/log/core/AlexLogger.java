// Stand-in for the Alex analytics logger: one logger per name, keeping every event logged to it.
package org.alex.analytics.biz.log.core;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AlexLogger {
    private static final Map<String, AlexLogger> LOGGERS = new HashMap<>();

    public final String name;
    public final List<Bundle> events = new ArrayList<>();

    private AlexLogger(String name) {
        this.name = name;
    }

    public static synchronized AlexLogger get(String name) {
        AlexLogger logger = LOGGERS.get(name);
        if (logger == null) {
            logger = new AlexLogger(name);
            LOGGERS.put(name, logger);
        }
        return logger;
    }

    public Options withOptions() {
        return new Options(this);
    }

    public synchronized void log(int eventId, Bundle data) {
        Bundle b = data == null ? new Bundle() : new Bundle(data);
        b.putInt("event_id", eventId);
        events.add(b);
    }

    public static final class Options {
        private final AlexLogger logger;

        Options(AlexLogger logger) {
            this.logger = logger;
        }

        public AlexLogger build() {
            return logger;
        }
    }
}
