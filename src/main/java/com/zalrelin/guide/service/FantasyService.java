package com.zalrelin.guide.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by the other processes to hand consent work to the consent (":fantasy") process: the
 * start brings that process up, and its app start runs the consent setup. Then it stops itself.
 */
public class FantasyService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
