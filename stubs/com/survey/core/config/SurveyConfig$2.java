// Stand-in for the survey SDK's request task: asks the survey client for the survey with the given params and callback.
package com.survey.core.config;

import android.content.Context;

import com.survey.core.SurveyClient;

public class SurveyConfig$2 implements Runnable {
    private final SurveyConfig config;
    private final Context context;
    private final SurveyClient.Callback callback;
    private final SurveyClient.Params params;

    public SurveyConfig$2(SurveyConfig config, Context context, SurveyClient.Callback callback, SurveyClient.Params params) {
        this.config = config;
        this.context = context;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void run() {
        SurveyClient.request(context, params, callback);
    }
}
