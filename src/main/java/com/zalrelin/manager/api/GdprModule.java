/*
 * Describes one module and its data items as parcelable values. writeToParcel writes the module
 * id, the description and the typed list of ModuleData in that order, and the Parcel constructor
 * reads them back in that same order, so the two must change together. ModuleData follows the same
 * pattern for its own id, description and flag, and GdprModule's list relies on ModuleData.CREATOR
 * to rebuild each item.
 */
package com.zalrelin.manager.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A module of a feature and the data it uses.
 */
public final class GdprModule implements Parcelable {

    /**
     * One data item a module uses. Unnecessary data may be refused without turning the module off.
     */
    public static final class ModuleData implements Parcelable {
        public String id;
        public String desc;
        public boolean unnecessary;

        public ModuleData(String id, String desc, boolean unnecessary) {
            this.id = id;
            this.desc = desc;
            this.unnecessary = unnecessary;
        }

        /**
         * Reads in the order writeToParcel writes: id, then desc, then the flag.
         */
        ModuleData(Parcel in) {
            id = in.readString();
            desc = in.readString();
            // The flag travels as an int because writeToParcel uses writeInt: true is written as 1
            // and false as 0, and any nonzero value read back counts as true.
            unnecessary = in.readInt() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(desc);
            dest.writeInt(unnecessary ? 1 : 0);
        }

        public static final Creator<ModuleData> CREATOR = new Creator<ModuleData>() {
            @Override
            public ModuleData createFromParcel(Parcel in) {
                return new ModuleData(in);
            }

            @Override
            public ModuleData[] newArray(int size) {
                return new ModuleData[size];
            }
        };
    }

    private final String moduleId;
    private final String moduleDesc;
    private final ArrayList<ModuleData> dataList;

    public GdprModule(String moduleId, String moduleDesc, ArrayList<ModuleData> dataList) {
        this.moduleId = moduleId;
        this.moduleDesc = moduleDesc;
        // A null list becomes empty, so getDataList and writeTypedList always get a list from this
        // constructor.
        this.dataList = dataList != null ? dataList : new ArrayList<ModuleData>();
    }

    GdprModule(Parcel in) {
        moduleId = in.readString();
        moduleDesc = in.readString();
        dataList = in.createTypedArrayList(ModuleData.CREATOR);
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getModuleDesc() {
        return moduleDesc;
    }

    /**
     * Returns the stored list itself, so a caller's changes show up in this module and in whatever
     * it later writes to a parcel.
     */
    public ArrayList<ModuleData> getDataList() {
        return dataList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(moduleId);
        dest.writeString(moduleDesc);
        dest.writeTypedList(dataList);
    }

    public static final Creator<GdprModule> CREATOR = new Creator<GdprModule>() {
        @Override
        public GdprModule createFromParcel(Parcel in) {
            return new GdprModule(in);
        }

        @Override
        public GdprModule[] newArray(int size) {
            return new GdprModule[size];
        }
    };
}
