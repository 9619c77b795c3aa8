/*
 * Runs when the second splash page's description animation ends. It reports the intro as finished
 * through the page's callback. When FantasyRegionUtil.shouldShowGuide() allows, it also shows the
 * start button, check list and bottom text.
 */
package com.renrenor.tools.booster.ui.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.zalrelin.core.FantasyRegionUtil;

final class SplashAnimEndListener extends AnimatorListenerAdapter {

    final SplashItemView2 view;

    SplashAnimEndListener(SplashItemView2 view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Without a callback nothing is reported and nothing is revealed.
        if (view.callback != null) {
            view.callback.onIntroFinished();
            if (FantasyRegionUtil.shouldShowGuide()) {
                view.startButton.setVisibility(View.VISIBLE);
                view.checkListView.setVisibility(View.VISIBLE);
                view.bottomText.setVisibility(View.VISIBLE);
            }
        }
    }
}
