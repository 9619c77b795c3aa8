package org.welberia.callshow.module;

import org.welberia.callshow.model.CallShowEntry;

/**
 * What the call-state tracking and the card tell the module: a missed call, a finished call, a
 * call in progress (time to preload ads), and the card being closed.
 */
public interface CallShowListener {

    void missedCallTouch(CallShowEntry callAdShowEntry);

    void callDownTouch(CallShowEntry callAdShowEntry);

    void adTaskTouch();

    void closeWindow();
}
