// Stand-in for the game-booster database: keeps the context it is opened with.
package com.apusapps.booster.gm.db;

import android.content.Context;

public final class GameDatabase {
    public static Context context;

    public static void init(Context ctx) {
        context = ctx;
    }
}
