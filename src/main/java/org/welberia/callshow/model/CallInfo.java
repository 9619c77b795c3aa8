package org.welberia.callshow.model;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * What the call card shows for one call.
 */
public final class CallInfo {
    public String title;
    public String summary;
    public String name;
    public String phoneNumber;
    public String callTime;
    public String duration;
    /**
     * 1 missed call, 2 call end with a contact, 3 call end with another number.
     */
    public int callType;
    public Drawable icon;
    public Bitmap photo;
    public String contactId;
    public boolean isContact;

    public String getName() {
        return name;
    }

    public String getNumber() {
        return phoneNumber;
    }
}
