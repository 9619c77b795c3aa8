/*
 * Wraps a list of GdprModule so the whole list can pass through a Parcel as one object.
 * writeToParcel writes it as a typed list, and the Parcel constructor, reached through CREATOR,
 * rebuilds it with GdprModule.CREATOR.
 */
package com.zalrelin.manager.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The modules and data a feature exposes to the user; travels to the data guide as an intent
 * extra.
 */
public final class ExposedDataWrapper implements Parcelable {

    private final ArrayList<GdprModule> moduleList;

    public ExposedDataWrapper(ArrayList<GdprModule> moduleList) {
        // A null list becomes empty, so getModuleList and writeToParcel never get null from this
        // constructor.
        this.moduleList = moduleList != null ? moduleList : new ArrayList<GdprModule>();
    }

    ExposedDataWrapper(Parcel in) {
        // Must mirror writeToParcel: each element of the typed list written there is read back
        // here through GdprModule's creator.
        moduleList = in.createTypedArrayList(GdprModule.CREATOR);
    }

    public ArrayList<GdprModule> getModuleList() {
        return moduleList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(moduleList);
    }

    public static final Creator<ExposedDataWrapper> CREATOR = new Creator<ExposedDataWrapper>() {
        @Override
        public ExposedDataWrapper createFromParcel(Parcel in) {
            return new ExposedDataWrapper(in);
        }

        @Override
        public ExposedDataWrapper[] newArray(int size) {
            return new ExposedDataWrapper[size];
        }
    };
}
