// Stand-in for the common library's recycler list item: the base type every list row extends.
package com.android.commonlib.recycler;

public class RecyclerItem {
}
