// Stand-in for the Njord account state: logged in once an account id is stored.
package org.njord.account.core.state;

import android.content.Context;

public final class AccountState {
    public static boolean isLoggedIn(Context context) {
        return context.getSharedPreferences("njord_account", Context.MODE_PRIVATE).getString("account_id", null) != null;
    }
}
