/*
 * Service behind the floating boost bubble: start launches it as a started service, and onBind
 * returns null, so it cannot be bound.
 */
package com.renrenor.tools.booster.ui;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service behind the floating boost bubble.
 */
public class BoostFloatService extends Service {

    public static void start(Context context) {
        context.startService(new Intent(context, BoostFloatService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
