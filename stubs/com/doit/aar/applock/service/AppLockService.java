// Stand-in for the app-lock service: stop() stops it.
package com.doit.aar.applock.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class AppLockService extends Service {
    public static void stop(Context context) {
        context.stopService(new Intent(context, AppLockService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
