// Stand-in for the consent UI library's action row: keeps its type, title, key and the listener it is given.
package com.ui.lib.consent.item;

import com.android.commonlib.recycler.RecyclerItem;

public class ActionItem extends RecyclerItem {
    public interface ActionListener {
        void onAction(ActionItem item);
    }

    public int type;
    public String title;
    public String key;
    public ActionListener listener;
}
