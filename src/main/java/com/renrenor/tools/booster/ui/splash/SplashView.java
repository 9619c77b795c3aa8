/*
 * Hosts the splash pages in a vertical pager and drives their scroll-linked motion. The
 * constructor builds each page view once, and the private adapter only attaches and detaches those
 * same instances, so their state survives paging. transformPage moves the first page's planet and
 * stars as it leaves, and resets the second page whenever the first is fully shown. For the second
 * page it offsets elements along three curves while the page arrives, then posts the intro start
 * once it settles. scrollHandler makes a locked automatic move to page 1 that lasts the 1500ms
 * scroller duration.
 */
package com.renrenor.tools.booster.ui.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.android.commonlib.utils.CommonUtils;
import com.android.commonlib.widget.VerticalViewPager;
import com.renrenor.tools.booster.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical pager that is also its own page transformer. pageViews holds firstView, when the splash
 * page is enabled, then secondView.
 */
public class SplashView extends VerticalViewPager implements ViewPager.PageTransformer {


    /**
     * Static shortcut to the same flag the constructor checks before building firstView.
     */
    static boolean isSplashEnabled() {
        return CommonUtils.isSplashPageEnabled();
    }

    private final List<View> pageViews = new ArrayList<View>();

    private PageAdapter adapter;

    private SplashItemView1 firstView;

    SplashItemView2 secondView;

    public SplashView(Context context) {
        this(context, null);
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Page moves take 1500ms, the same delay scrollHandler waits before it unlocks scrolling.
        setScrollerDuration(1500);
        // With the flag off, only secondView is added, so it becomes page 0 and firstView stays
        // null.
        if (CommonUtils.isSplashPageEnabled()) {
            firstView = new SplashItemView1(getContext());
            pageViews.add(firstView);
        }
        secondView = new SplashItemView2(getContext());
        pageViews.add(secondView);
        adapter = new PageAdapter(pageViews);
        // The pager acts as its own transformer; false keeps the normal drawing order.
        setPageTransformer(false, this);
        setAdapter(adapter);
    }

    /**
     * Only the second page receives the callback; the first page raises no events.
     */
    public void setCallback(SplashCallback callback) {

        if (secondView != null) {
            secondView.setCallback(callback);
        }
    }

    /**
     * Message 1 locks scrolling and moves to item 1, then queues message 2 so scrolling unlocks
     * after 1500ms, once the scroller has finished.
     */
    Handler scrollHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    setCanScroll(false);
                    setCurrentItem(1);
                    sendEmptyMessageDelayed(2, 1500);
                    break;
                case 2:
                    setCanScroll(true);
                    break;
            }
        }
    };

    @Override
    public void transformPage(View page, float position) {
        if (page == firstView) {
            // position is 0 while the first page fills the screen and nears -1 as it scrolls away,
            // so showP runs from 0 to 1. At showP 0.5, star1 shifts by half of planetSize.
            float showP = -position;
            if (firstView != null) {
                if (firstView.planet != null) {
                    firstView.planet.setTranslationY(firstView.planetSize / 2 * firstView.strongInterpolator.getInterpolation(showP));
                }
                if (firstView.star1 != null) {
                    firstView.star1.setTranslationY(firstView.planetSize * showP);
                }
                if (firstView.star2 != null) {
                    firstView.star2.setTranslationY(firstView.planetSize * firstView.defaultInterpolator.getInterpolation(showP));
                }
            }

            // An exact 0 means the first page is fully shown again. The second page's flown-in
            // pieces are hidden and animationPending is re-armed, so returning to that page
            // replays the intro from an empty state.
            if (secondView != null && showP == 0) {
                secondView.animationPending = true;
                if (secondView.meteor1 != null && secondView.meteor1.getVisibility() == VISIBLE) {
                    secondView.meteor1.setVisibility(INVISIBLE);
                }
                if (secondView.meteor2 != null && secondView.meteor2.getVisibility() == VISIBLE) {
                    secondView.meteor2.setVisibility(INVISIBLE);
                }
                if (secondView.meteor3 != null && secondView.meteor3.getVisibility() == VISIBLE) {
                    secondView.meteor3.setVisibility(INVISIBLE);
                }
                if (secondView.boosterLayout != null && secondView.boosterLayout.getVisibility() == VISIBLE) {
                    secondView.boosterLayout.setVisibility(INVISIBLE);
                }
                if (secondView.junkLayout != null && secondView.junkLayout.getVisibility() == VISIBLE) {
                    secondView.junkLayout.setVisibility(INVISIBLE);
                }
                if (secondView.applockLayout != null && secondView.applockLayout.getVisibility() == VISIBLE) {
                    secondView.applockLayout.setVisibility(INVISIBLE);
                }
                if (secondView.descriptionView != null && secondView.descriptionView.getVisibility() == VISIBLE) {
                    secondView.descriptionView.setVisibility(INVISIBLE);
                }
            }
        } else if (page == secondView) {
            if (secondView != null) {
                // position is 1 while the page sits below and 0 once it fills the screen. Take
                // position 0.5 and slideDistance 300px: titleView1 sits 150px low. titleView2 and
                // the description sit 225px low (1-(1-0.5)^2 = 0.75). The feature layouts and
                // buttons sit about 281px low (1-0.5^4 = 0.9375).
                float p2 = secondView.decelerateInterpolator.getInterpolation(position);
                float p3 = secondView.strongDecelerateInterpolator.getInterpolation(position);
                secondView.titleView1.setTranslationY(secondView.slideDistance * (position));
                secondView.titleView2.setTranslationY(secondView.slideDistance * (p2));

                secondView.boosterLayout.setTranslationY(secondView.slideDistance * (p3));
                secondView.junkLayout.setTranslationY(secondView.slideDistance * (p3));
                secondView.applockLayout.setTranslationY(secondView.slideDistance * (p3));

                secondView.descriptionView.setTranslationY(secondView.slideDistance * (p2));
                secondView.startButton.setTranslationY(secondView.slideDistance * p3);
                secondView.linkButton.setTranslationY(secondView.slideDistance * p3);

                // transformPage runs on every scroll frame, so removing first keeps at most one
                // start request queued. The handler then clears animationPending, and later calls
                // at 0 do nothing.
                if (position == 0 && secondView.animationPending) {
                    secondView.animHandler.removeMessages(1);
                    secondView.animHandler.sendEmptyMessageDelayed(1, 0);
                }

            }
        }
    }

    /**
     * Turns the start button into a loading label: loading text, no background and white text.
     */
    public final void showLoadingText() {

        if (secondView != null && secondView.startButton != null) {
            secondView.startButton.setText(secondView.getContext().getString(R.string.applock_warning_title_loading));
            secondView.startButton.setBackgroundDrawable(null);
            secondView.startButton.setTextColor(secondView.getContext().getResources().getColor(R.color.white));
        }
    }

    public interface SplashCallback {
        // 闪屏界面播放结束。
        void onIntroFinished();

        // 开始按钮被点击
        void onStartClick(View clickedView);

        void onLinkClick(View clickedView);
    }

    /**
     * Serves the prebuilt views from the list the constructor filled. Nothing is created here, so
     * the same instances and their animation state come back whenever a page is re-attached.
     */
    private final class PageAdapter extends PagerAdapter {

        private final List<View> views;

        public PageAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            final View res;
            // With a null container or list it returns null, which isViewFromObject matches
            // against no page view.
            if (container == null || views == null) {
                res = null;
            } else {
                res = views.get(position);
                container.addView(res);
            }
            return res;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            if (container != null) {
                // Looks the view up by position in the shared list rather than using the passed
                // object.
                container.removeView(views.get(position));
            }
        }

        @Override
        public final int getCount() {
            return views != null ? views.size() : 0;
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            // An identity check is enough because instantiateItem returns the page view itself as
            // the key.
            return view == object;
        }

    }
}
