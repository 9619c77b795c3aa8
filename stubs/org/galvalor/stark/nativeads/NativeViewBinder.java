// Stand-in for the Stark native view binder: the root view and the ids of the views an ad fills.
package org.galvalor.stark.nativeads;

import android.view.View;

public final class NativeViewBinder {
    public final Builder builder;

    NativeViewBinder(Builder builder) {
        this.builder = builder;
    }

    public static final class Builder {
        public final View rootView;
        public int mediaViewId;
        public int iconImageId;
        public int titleId;
        public int textId;
        public int adChoiceViewGroupId;
        public int callToActionId;

        public Builder(View rootView) {
            this.rootView = rootView;
        }

        public NativeViewBinder build() {
            return new NativeViewBinder(this);
        }
    }
}
