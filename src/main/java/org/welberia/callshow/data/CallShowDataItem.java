package org.welberia.callshow.data;

import com.zalrelin.manager.api.GdprModule;

import java.util.List;

/**
 * One row of the data guide: a module header (type 0) or one data item of it (type 1).
 */
public final class CallShowDataItem {
    public int type;
    public String moduleId;
    public String moduleDesc;
    public List<GdprModule.ModuleData> dataList;
    public String dataId;
    public String dataDesc;
    /**
     * Data the user may refuse; the rest is needed and always agreed.
     */
    public boolean unnecessary;
    public boolean selected;
}
