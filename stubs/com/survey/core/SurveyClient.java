// Stand-in for the survey SDK's client: keeps every survey request (params and callback) it is handed; the survey server is not part of this project.
package com.survey.core;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SurveyClient {
    public static final List<Params> requests = new CopyOnWriteArrayList<>();
    public static final List<Callback> callbacks = new CopyOnWriteArrayList<>();

    public static void request(Context context, Params params, Callback callback) {
        requests.add(params);
        callbacks.add(callback);
    }

    public static class Params {
        public String userId;
        public String deviceId;
        public int notificationId;
    }

    public interface Callback {
        void onSurveyReady(String title, String url);
    }
}
