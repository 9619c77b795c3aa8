// Stand-in for the game-booster preferences: reads the module's own preference file.
package com.apusapps.booster.gm.prefs;

import android.content.Context;

public final class GamePrefs {
    public static int getInt(Context context, String key, int defValue) {
        return context.getSharedPreferences("game_master_prefs", Context.MODE_PRIVATE).getInt(key, defValue);
    }
}
