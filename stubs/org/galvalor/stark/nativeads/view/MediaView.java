// Stand-in for the Stark media view: a plain container the ad's media would be drawn in.
package org.galvalor.stark.nativeads.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
