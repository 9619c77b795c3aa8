// Stand-in for the Stark view binder of registerView: the root view and the ids of the views an ad fills.
package org.galvalor.stark.nativeads;

import android.view.View;

public final class ViewBinder {
    public final Builder builder;

    ViewBinder(Builder builder) {
        this.builder = builder;
    }

    public static final class Builder {
        public final View rootView;
        public int titleId;
        public int summaryId;
        public int mediaViewId;
        public int iconId;
        public int callToActionId;
        public int adChoiceId;

        public Builder(View rootView) {
            this.rootView = rootView;
        }

        public ViewBinder build() {
            return new ViewBinder(this);
        }
    }
}
