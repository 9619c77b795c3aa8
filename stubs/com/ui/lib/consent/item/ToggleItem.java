// Stand-in for the consent UI library's feature toggle row: keeps its type, title, key and the listener it is given.
package com.ui.lib.consent.item;

import com.android.commonlib.recycler.RecyclerItem;

public class ToggleItem extends RecyclerItem {
    public interface SwitchListener {
        void onSwitchChanged(ToggleItem item, boolean checked);
    }

    public int type;
    public String title;
    public String key;
    public SwitchListener listener;
}
