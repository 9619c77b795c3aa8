// Stand-in for the common library's vertical pager: the support ViewPager turned on its side
// (pages laid out and swiped vertically), with a settable scroll duration and a swipe lock.
package com.android.commonlib.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class VerticalViewPager extends ViewPager {

    private boolean canScroll = true;

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        super.setPageTransformer(false, new VerticalTransformer(null), View.LAYER_TYPE_NONE);
    }

    /** Keeps the vertical placement and runs the caller's transformer after it. */
    @Override
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer, int pageLayerType) {
        super.setPageTransformer(reverseDrawingOrder, new VerticalTransformer(transformer), pageLayerType);
    }

    /** Programmatic page changes (setCurrentItem with smooth scroll) take this many ms. */
    public void setScrollerDuration(int duration) {
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            scrollerField.set(this, new FixedDurationScroller(getContext(),
                    (Interpolator) interpolatorField.get(null), duration));
        } catch (Exception e) {
        }
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        if (width > 0 && height > 0) {
            ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        }
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canScroll) {
            return false;
        }
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canScroll) {
            return false;
        }
        return super.onTouchEvent(swapXY(ev));
    }

    private static final class VerticalTransformer implements PageTransformer {
        private final PageTransformer inner;

        VerticalTransformer(PageTransformer inner) {
            this.inner = inner;
        }

        @Override
        public void transformPage(View page, float position) {
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(position * page.getHeight());
            if (inner != null) {
                inner.transformPage(page, position);
            }
        }
    }

    private static final class FixedDurationScroller extends Scroller {
        private final int duration;

        FixedDurationScroller(Context context, Interpolator interpolator, int duration) {
            super(context, interpolator);
            this.duration = duration;
        }

        /**
         * Unlike android.widget.Scroller, which runs each scroll for the duration it is passed,
         * this override drops that argument, so every scroll ViewPager starts through it takes the
         * duration given to setScrollerDuration instead.
         */
        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }
}
