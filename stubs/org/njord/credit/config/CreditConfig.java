// Stand-in for the Njord credit config: keeps the rules, logger and theme adapters the host sets.
package org.njord.credit.config;

import java.util.HashMap;
import java.util.Map;

import org.njord.booster.account.BoosterAccountProvider;

public final class CreditConfig {
    public interface ThemeAdapter {
        int getThemeColor();
    }

    public final Map<Integer, Integer> rules = new HashMap<>();
    public BoosterAccountProvider.Logger logger;
    public Map<String, ThemeAdapter> themeAdapters;
}
