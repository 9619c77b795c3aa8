/*
 * Feeds a RecyclerView with a flat list of CallShowDataItem rows, where type 0 rows become module
 * headers and type 1 rows become data rows. getItemViewType reads each row's type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the shared consent
 * listener to the holder before binding the row. The list is held by reference, so changes the
 * owner makes to it show up after a notify call.
 */
package org.welberia.callshow.data;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import org.welberia.callshow.R;

public final class CallShowDataAdapter extends RecyclerView.Adapter {

    private static String TAG = "CallShowDataAdapter";

    private static boolean DEBUG = true;
    private Context context;

    /**
     * The list is kept as passed, not copied; the guide activity changes item flags in place and
     * then calls notifyDataSetChanged.
     */
    public CallShowDataAdapter(ArrayList<CallShowDataItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list or a negative position yields type 3, which falls to the default case in
        // onCreateViewHolder.
        if (items.isEmpty() || position < 0) {
            return 3;
        }
        return items.get(position).type;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * user has modified the selected data config
     */
    public interface ConsentChangeListener {
        /**
         * invoke when consent data has been modified
         * @param selected   whether the data is selected
         * @param dataId     the id of data
         */
        void onConsentChanged(boolean selected, String dataId);
    }

    /**
     * Copied into each holder on every bind, so a new value reaches a row the next time that row
     * is bound.
     */
    ConsentChangeListener listener;

    private ArrayList<CallShowDataItem> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        itemViewHolder.listener = listener;
        itemViewHolder.bind(items.get(position));
        if (DEBUG) {
            Log.d(TAG, "onBindViewHolder: ");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (DEBUG) {
            Log.d(TAG, "onCreateViewHolder: ");
        }
        // View type 0 inflates the module header layout and 1 the data row layout; any other type
        // leaves the holder null. The parent is passed with attachToRoot false, so the layout
        // params come from the RecyclerView but the view is not attached yet.
        switch (viewType) {
            case 0: {
                LayoutInflater inflate = LayoutInflater.from(context);
                View layout = inflate.inflate(R.layout.call_show_module_layout, parent, false);
                viewHolder = new ModuleViewHolder(layout);
                break;
            }
            case 1: {
                LayoutInflater inflate = LayoutInflater.from(context);
                View layout = inflate.inflate(R.layout.call_show_data_layout, parent, false);
                viewHolder = new DataViewHolder(layout);
                break;
            }
            default:
        }
        return viewHolder;
    }

}
