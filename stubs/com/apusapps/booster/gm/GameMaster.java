// Stand-in for the game-booster module: keeps the provider and application, and whether it was started.
package com.apusapps.booster.gm;

import android.app.Application;
import android.content.Context;

public final class GameMaster {
    public interface Provider {
    }

    private static GameMaster instance;

    public final Provider provider;
    public final Application application;
    public boolean started;

    private GameMaster(Provider provider, Application application) {
        this.provider = provider;
        this.application = application;
    }

    public static void init(Provider provider, Application application) {
        instance = new GameMaster(provider, application);
    }

    public static GameMaster getInstance() {
        return instance;
    }

    public void start(Context context) {
        started = true;
    }
}
