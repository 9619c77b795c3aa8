/*
 * Shows a module header row of the data guide by setting its description text. It has no click
 * handling, so it never reports to the consent listener.
 */
package org.welberia.callshow.data;

import android.view.View;
import android.widget.TextView;

import org.welberia.callshow.R;

/**
 * Module header row: the module's description.
 */
public final class ModuleViewHolder extends ItemViewHolder {

    private final TextView moduleDesc;

    public ModuleViewHolder(View itemView) {
        super(itemView);
        moduleDesc = itemView.findViewById(R.id.call_show_module_desc);
    }

    @Override
    public void bind(CallShowDataItem item) {
        moduleDesc.setText(item.moduleDesc);
    }
}
