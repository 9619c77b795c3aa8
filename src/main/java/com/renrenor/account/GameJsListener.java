package com.renrenor.account;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.njord.activity.NjordWeb;

/**
 * Opens the game a web page asks for in a viewer for its URL.
 */
public final class GameJsListener implements NjordWeb.JsCallGameListener {

    @Override
    public void openGame(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
