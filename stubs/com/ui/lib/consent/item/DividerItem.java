// Stand-in for the consent UI library's divider row between feature blocks.
package com.ui.lib.consent.item;

import com.android.commonlib.recycler.RecyclerItem;

public class DividerItem extends RecyclerItem {
}
