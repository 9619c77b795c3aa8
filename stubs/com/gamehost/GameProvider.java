// Stand-in for the game-booster host provider handed to GameMaster.
package com.gamehost;

import com.apusapps.booster.gm.GameMaster;

public class GameProvider implements GameMaster.Provider {
}
