package com.renrenor.tools.booster.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The app's Core service; started by name by the daemon and the shared UI modules. It
 * stays running until stopped.
 */
public class CoreService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
