// Stand-in for the analytics init SDK: keeps the application, agreement, features, config class and params handler it is handed.
package stat.core;

import android.app.Application;
import android.content.Context;
import java.util.HashMap;
import java.util.Map;

import org.alex.analytics.AlexConfig;
import org.alex.analytics.AlexFeature;

public final class AnalyticsInit {
    public static Application application;
    public static Boolean userAgreed;
    public static final Map<AlexFeature, Integer> features = new HashMap<>();
    public static Class<?> configClass;
    public static AlexConfig.ParamsHandler paramsHandler;

    public static void attach(Application app) {
        application = app;
    }

    public static void setUserAgreed(boolean agreed) {
        userAgreed = agreed;
    }

    public static void setFeature(AlexFeature feature, int value) {
        features.put(feature, value);
    }

    public static void setConfigClass(Context context, Class<?> cls) {
        configClass = cls;
    }

    public static void setParamsHandler(AlexConfig.ParamsHandler handler) {
        paramsHandler = handler;
    }
}
