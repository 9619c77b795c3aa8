package com.renrenor.account;

import org.njord.credit.config.CreditConfig;

/**
 * Themes the booster gives the account and credit screens.
 */
public final class AccountThemes {
    /** The booster's colour for the credit center. */
    public static final int THEME_COLOR = 0xFF1E88E5;

    public static final class ThemeAdapter implements CreditConfig.ThemeAdapter {
        @Override
        public int getThemeColor() {
            return THEME_COLOR;
        }
    }
}
