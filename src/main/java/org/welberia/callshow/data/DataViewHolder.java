package org.welberia.callshow.data;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.welberia.callshow.R;

/**
 * Data row: needed data shows checked and cannot be changed; unnecessary data follows the
 * item's selection, and a tap changes it and tells the listener.
 */
public final class DataViewHolder extends ItemViewHolder implements View.OnClickListener {

    private final TextView dataDesc;
    private final CheckBox checkBox;
    private CallShowDataItem item;

    public DataViewHolder(View itemView) {
        super(itemView);
        dataDesc = itemView.findViewById(R.id.call_show_data_desc);
        checkBox = itemView.findViewById(R.id.call_show_data_check);
        checkBox.setOnClickListener(this);
    }

    @Override
    public void bind(CallShowDataItem item) {
        this.item = item;
        dataDesc.setText(item.dataDesc);
        checkBox.setEnabled(item.unnecessary);
        checkBox.setChecked(!item.unnecessary || item.selected);
    }

    @Override
    public void onClick(View view) {
        if (item == null || !item.unnecessary) {
            return;
        }
        item.selected = checkBox.isChecked();
        if (listener != null) {
            listener.onConsentChanged(item.selected, item.dataId);
        }
    }
}
