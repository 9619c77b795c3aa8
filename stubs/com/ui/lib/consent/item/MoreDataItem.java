// Stand-in for the consent UI library's "manage more data" row closing the settings list: keeps its title and the listener it is given.
package com.ui.lib.consent.item;

import com.android.commonlib.recycler.RecyclerItem;

public class MoreDataItem extends RecyclerItem {
    public interface ChangeListener {
        void onChanged(MoreDataItem item);
    }

    public String title;
    public ChangeListener listener;
}
