// Stand-in for the prop-update library's dispatcher: keeps the name of every updated file it is handed.
package com.propupdate.core.handler;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PropUpdateDispatcher {
    public static final List<String> dispatched = new CopyOnWriteArrayList<>();

    public static void dispatch(Context context, String fileName) {
        dispatched.add(fileName);
    }
}
