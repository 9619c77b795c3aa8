// Stand-in for the stat tracker: keeps the registered activities and the requests started and ended.
package stat.core;

import java.util.ArrayList;
import java.util.List;

public final class StatTracker {
    private static final StatTracker INSTANCE = new StatTracker();

    public static final List<Class<?>> activities = new ArrayList<>();
    public final List<String> started = new ArrayList<>();
    public final List<String> ended = new ArrayList<>();

    public static void registerActivities(Class<?>... classes) {
        for (Class<?> c : classes) {
            activities.add(c);
        }
    }

    public static StatTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void start(String requestId) {
        started.add(requestId);
    }

    public synchronized void end(String requestId) {
        ended.add(requestId);
    }
}
