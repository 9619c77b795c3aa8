package com.zalrelin.manager;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Consent gate for activities. Routes are registered by activity class name; when a registered
 * activity is created, its callback's global check runs first and then its feature check. A
 * failed check hands the activity and its intent to the matching redirect.
 * Screens that carry the guard themselves call isRouteReady, checkRoute and checkRouteStrict in
 * their onCreate; registered activities are gated through the application's lifecycle callbacks.
 */
public final class RouteManager {

    /**
     * One registered route. checkGlobal/checkFeature return true when the activity may open;
     * routeGlobal/routeFeature redirect it when the matching check fails.
     */
    public interface RouteCallback {
        boolean checkGlobal(Context ctx);

        boolean checkFeature(Context ctx);

        void routeGlobal(Activity activity, Intent intent);

        void routeFeature(Activity activity, Intent intent);
    }

    private static final Map<String, RouteCallback> routes = new HashMap<String, RouteCallback>();
    private static volatile boolean initialized;
    private static Application gatedApplication;

    /**
     * Gates every activity created in this process whose class name has a registered route.
     */
    private static final Application.ActivityLifecycleCallbacks gate = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            String name = activity.getClass().getName();
            if (!isRegistered(name)) {
                return;
            }
            boolean ready = isRouteReady(activity.getApplicationContext());
            if (checkRoute(activity, activity.getIntent(), ready, name)) {
                checkRouteStrict(activity, activity.getIntent(), ready, name);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    private RouteManager() {
    }

    /**
     * Starts a fresh route table and hooks the gate into this process's application (once per
     * application instance).
     */
    public static void init() {
        synchronized (routes) {
            routes.clear();
        }
        Application app = ActivityThread.currentApplication();
        if (app != null && app != gatedApplication) {
            app.registerActivityLifecycleCallbacks(gate);
            gatedApplication = app;
        }
        initialized = true;
    }

    public static void register(String activityName, RouteCallback callback) {
        synchronized (routes) {
            routes.put(activityName, callback);
        }
    }

    private static boolean isRegistered(String activityName) {
        synchronized (routes) {
            return routes.containsKey(activityName);
        }
    }

    private static RouteCallback getRoute(String activityName) {
        synchronized (routes) {
            return routes.get(activityName);
        }
    }

    /**
     * True once the route table is set up in this process.
     */
    public static boolean isRouteReady(Context ctx) {
        return ctx != null && initialized;
    }

    /**
     * Global check for the named activity. Returns false after redirecting through routeGlobal;
     * unregistered activities and a table that is not ready pass.
     */
    public static boolean checkRoute(Activity activity, Intent intent, boolean ready, String activityName) {
        RouteCallback callback = ready ? getRoute(activityName) : null;
        if (callback == null || callback.checkGlobal(activity.getApplicationContext())) {
            return true;
        }
        callback.routeGlobal(activity, intent);
        return false;
    }

    /**
     * Feature check for the named activity. Returns false after redirecting through routeFeature;
     * unregistered activities and a table that is not ready pass.
     */
    public static boolean checkRouteStrict(Activity activity, Intent intent, boolean ready, String activityName) {
        RouteCallback callback = ready ? getRoute(activityName) : null;
        if (callback == null || callback.checkFeature(activity.getApplicationContext())) {
            return true;
        }
        callback.routeFeature(activity, intent);
        return false;
    }
}
