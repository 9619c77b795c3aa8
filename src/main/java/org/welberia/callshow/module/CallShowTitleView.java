/*
 * Builds the call card's title bar in code: a back icon, the app name stretched across the middle,
 * and a close icon, each icon a 40 dp square. Taps on the two icons are told apart by view id and
 * passed to the one listener the card registers.
 */
package org.welberia.callshow.module;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welberia.callshow.R;
import org.welberia.callshow.util.UiUtils;

/**
 * Title bar of the call card: a back button, the app name and a close button.
 */
public final class CallShowTitleView extends LinearLayout implements View.OnClickListener {

    public interface CallShowTitleListener {
        void onCloseClick();

        void onBackClick();
    }

    private CallShowTitleListener listener;

    public CallShowTitleView(Context context) {
        // Delegates so both constructors build the same children.
        this(context, null);
    }

    public CallShowTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Converted once, so both icons share one pixel size on any screen density.
        int size = UiUtils.dpToPx(context, 40.0F);

        ImageView back = new ImageView(context);
        back.setId(R.id.call_show_title_back);
        back.setImageResource(android.R.drawable.ic_media_previous);
        back.setOnClickListener(this);
        addView(back, new LayoutParams(size, size));

        TextView title = new TextView(context);
        title.setText(UiUtils.getAppName(context));
        // Width 0 with weight 1 gives the title all the space left between the two fixed icons.
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0F));

        ImageView close = new ImageView(context);
        close.setId(R.id.call_show_title_close);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setOnClickListener(this);
        addView(close, new LayoutParams(size, size));
    }

    public void setCallShowTitleListener(CallShowTitleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Taps that come before a listener is set are dropped.
        if (listener == null) {
            return;
        }
        // Only the two icons use this class as their click listener, and their ids keep the two
        // actions apart.
        if (view.getId() == R.id.call_show_title_close) {
            listener.onCloseClick();
        } else if (view.getId() == R.id.call_show_title_back) {
            listener.onBackClick();
        }
    }
}
