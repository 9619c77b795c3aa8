// Stand-in for the consent UI library's detail row: one kind of data a feature uses, listed under its toggle.
package com.ui.lib.consent.item;

import com.android.commonlib.recycler.RecyclerItem;

public class DetailItem extends RecyclerItem {
    public String title;
    public boolean expanded;
}
