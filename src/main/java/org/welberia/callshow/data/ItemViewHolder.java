/*
 * Base of the data guide rows; each subclass fills its views from one CallShowDataItem in bind.
 */
package org.welberia.callshow.data;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A row of the data guide list.
 */
public abstract class ItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Package-private and set from inside the package; it may stay null, so rows check it before
     * use.
     */
    CallShowDataAdapter.ConsentChangeListener listener;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(CallShowDataItem item);
}
