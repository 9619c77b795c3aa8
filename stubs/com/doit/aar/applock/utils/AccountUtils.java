// Stand-in for the app-lock account helper: the first Google account on the device, or null.
package com.doit.aar.applock.utils;

import android.content.Context;

import android.accounts.Account;
import android.accounts.AccountManager;

public final class AccountUtils {
    public static String getGoogleAccount(Context context) {
        try {
            Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
            return accounts.length > 0 ? accounts[0].name : null;
        } catch (Exception e) {
            return null;
        }
    }
}
