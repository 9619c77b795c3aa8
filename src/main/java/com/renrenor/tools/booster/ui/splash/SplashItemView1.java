/*
 * Inflates layout_splash_item1 into itself and keeps the two star views and the planet view as
 * package-private fields. It also holds the planet size, 100 dp converted to pixels, and two
 * deceleration interpolators.
 */
package com.renrenor.tools.booster.ui.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.android.commonlib.utils.DisplayUtils;
import com.renrenor.tools.booster.R;

public class SplashItemView1 extends FrameLayout {

    View star1;
    View star2;
    View planet;
    final int planetSize;
    final DecelerateInterpolator defaultInterpolator;
    final DecelerateInterpolator strongInterpolator;

    public SplashItemView1(Context context) {
        // Both shorter constructors delegate to the three-argument one, so inflation and view
        // lookup happen once.
        this(context, null);
    }

    public SplashItemView1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashItemView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_splash_item1, this);
        star1 = findViewById(R.id.splash_item1_star1);
        star2 = findViewById(R.id.splash_item1_star2);
        planet = findViewById(R.id.splash_item1_planet);
        planetSize = DisplayUtils.dip2px(getContext(), 100.0F);
        defaultInterpolator = new DecelerateInterpolator();
        // A factor of 2.0 slows the end of an animation more sharply than the default factor of
        // 1.0 used above.
        strongInterpolator = new DecelerateInterpolator(2.0f);

    }
}
