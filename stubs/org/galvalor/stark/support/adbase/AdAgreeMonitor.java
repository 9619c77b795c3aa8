// Stand-in for the Stark ad-consent monitor: its receiver keeps the last consent broadcast and turns personalized ads on for agree, off for disagree.
package org.galvalor.stark.support.adbase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class AdAgreeMonitor {
    public final Context context;
    public String lastAction;
    public final BroadcastReceiver receiver = new Receiver();

    public AdAgreeMonitor(Context context) {
        this.context = context;
    }

    final class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            lastAction = intent.getAction();
            if ("fantasy.google.ad.agree".equals(lastAction)) {
                AdBaseConfig.personalized = true;
            } else if ("fantasy.google.ad.disagree".equals(lastAction)) {
                AdBaseConfig.personalized = false;
            }
        }
    }
}
