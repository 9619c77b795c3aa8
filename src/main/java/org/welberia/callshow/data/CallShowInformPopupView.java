/*
 * Builds a vertical white popup in code with one text line and one button. A tap on the button
 * only calls the listener the host registers, and the host decides how to take the view away.
 */
package org.welberia.callshow.data;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welberia.callshow.R;

/**
 * Tells an EU user in GDPR inform mode that call show reads call and contact data; its button
 * closes it.
 */
public final class CallShowInformPopupView extends LinearLayout implements View.OnClickListener {

    /**
     * Implemented by the host to remove the popup; the view never removes itself.
     */
    public interface CloseInformViewListener {
        void onCloseInformView();
    }

    private CloseInformViewListener closeListener;

    public CallShowInformPopupView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        TextView text = new TextView(context);
        // Fixed ids let code outside this class find the text and the button.
        text.setId(R.id.call_show_inform_text);
        text.setTextColor(Color.DKGRAY);
        text.setText(R.string.call_show_inform_text);
        addView(text);
        Button close = new Button(context);
        close.setId(R.id.call_show_inform_close);
        close.setText(R.string.call_show_inform_ok);
        close.setOnClickListener(this);
        addView(close);
    }

    public void setCloseInformViewListener(CloseInformViewListener listener) {
        this.closeListener = listener;
    }

    @Override
    public void onClick(View view) {
        // With no listener registered the tap does nothing, so setCloseInformViewListener must be
        // called before showing the popup for its button to work.
        if (closeListener != null) {
            closeListener.onCloseInformView();
        }
    }
}
