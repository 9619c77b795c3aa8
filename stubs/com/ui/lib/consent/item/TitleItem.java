// Stand-in for the consent UI library's title row at the top of the settings list.
package com.ui.lib.consent.item;

import com.android.commonlib.recycler.RecyclerItem;

public class TitleItem extends RecyclerItem {
    public String title;
}
