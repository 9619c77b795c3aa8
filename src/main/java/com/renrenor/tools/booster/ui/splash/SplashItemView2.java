/*
 * Second splash page: it inflates its layout, handles clicks on the start button, the second link
 * and the consent icons, and plays the intro animation. SplashView's page transformer posts
 * message 1 to animHandler once this page settles. That flies three meteors onto their feature
 * layouts with staggered durations, and the end of the last flight starts animDescription, whose
 * end listener hands control to the callback. The start button reaches callback.onStartClick only
 * while canClick is true and both the first and second bottom icons are selected. animationPending
 * is shared with SplashView: SplashView sets it to re-arm the intro and the handler clears it.
 */
package com.renrenor.tools.booster.ui.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.commonlib.utils.CommonUtils;
import com.renrenor.global.utils.UrlOpener;
import com.renrenor.tools.booster.R;
import com.renrenor.tools.booster.utils.Toaster;

public class SplashItemView2 extends RelativeLayout implements View.OnClickListener {

    View titleView1;
    View titleView2;
    View descriptionView;
    TextView startButton;
    View checkListView;
    View linkButton;
    private View linkButton2;
    /**
     * Made visible by SplashAnimEndListener after the intro when the guide is to be shown.
     */
    public TextView bottomText;
    View bottomContainer;
    View bottomShadow;
    View bottomTitle;
    View bottomDesc;
    View bottomTerms;

    private StarView starView;
    View boosterLayout;
    View junkLayout;
    View applockLayout;
    View meteor1;
    View meteor2;
    View meteor3;

    /**
     * Usually set through SplashView.setCallback; while null, start and link taps and the end of
     * the intro reach no one.
     */
    public SplashView.SplashCallback callback;

    public ImageView bottomIcon1, bottomIcon2, bottomIcon3;
    public TextView privacyText, userAgreeText, countryText;
    /**
     * 100dp converted to pixels, so 300px at density 3.0. It is used here for the description's
     * drop-in and read by SplashView for the paging offsets.
     */
    final int slideDistance;
    /**
     * Deceleration factors 1 and 2; SplashView also reads both to make elements trail by different
     * amounts while paging.
     */
    final DecelerateInterpolator decelerateInterpolator, strongDecelerateInterpolator;

    public SplashItemView2(Context context) {
        this(context, null);
    }

    public SplashItemView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashItemView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this view itself, so every findViewById below searches its
        // new children.
        inflate(context, R.layout.layout_splash_item2, this);
        titleView1 = findViewById(R.id.splash_item2_title1);
        titleView2 = findViewById(R.id.splash_item2_title2);
        descriptionView = findViewById(R.id.splash_item2_description);
        startButton = findViewById(R.id.splash_btn_start);
        checkListView = findViewById(R.id.iv_home_check_list);
        linkButton = findViewById(R.id.splash_btn_link);
        linkButton2 = findViewById(R.id.splash_btn_link2);
        starView = findViewById(R.id.splash_item_star_view);
        boosterLayout = findViewById(R.id.splash_item2_func_booster_layout);
        junkLayout = findViewById(R.id.splash_item2_func_junk_layout);
        applockLayout = findViewById(R.id.splash_item2_func_applock_layout);
        meteor1 = findViewById(R.id.splash_item2_meteor1);
        meteor2 = findViewById(R.id.splash_item2_meteor2);
        meteor3 = findViewById(R.id.splash_item2_meteor3);
        ((TextView) titleView1).setText("My");
        ((TextView) titleView2).setText("Optimizer");

        bottomIcon1 = findViewById(R.id.bottom_iv1);
        privacyText = findViewById(R.id.tv_privacy);
        bottomIcon2 = findViewById(R.id.bottom_iv2);
        userAgreeText = findViewById(R.id.tv_useragree);
        bottomIcon3 = findViewById(R.id.bottom_iv3);
        bottomText = findViewById(R.id.tv_bottom);
        countryText = findViewById(R.id.tv_country);
        bottomContainer = findViewById(R.id.splash_item2_bottom_container);
        bottomShadow = findViewById(R.id.splash_item2_bottom_shadow);
        bottomTitle = findViewById(R.id.splash_item2_bottom_title);
        bottomDesc = findViewById(R.id.splash_item2_bottom_desc);
        bottomTerms = findViewById(R.id.splash_item2_bottom_terms);
        // All three consent icons start selected, so the start button works before the user
        // touches any of them.
        bottomIcon1.setSelected(true);
        bottomIcon2.setSelected(true);
        bottomIcon3.setSelected(true);

        bottomIcon1.setOnClickListener(this);
        privacyText.setOnClickListener(this);
        bottomIcon2.setOnClickListener(this);
        userAgreeText.setOnClickListener(this);
        bottomIcon3.setOnClickListener(this);
        countryText.setOnClickListener(this);

        // The country label is shown underlined through Html.fromHtml and coloured white.
        countryText.setText(Html.fromHtml("<u>0123456</u>"));
        countryText.setTextColor(getContext().getResources().getColor(R.color.white));

        // These three listeners are attached only when the views were found in the layout.
        if (startButton != null) {
            startButton.setOnClickListener(this);
        }
        if (linkButton2 != null) {
            linkButton2.setOnClickListener(this);
        }

        if (checkListView != null) {
            checkListView.setOnClickListener(this);
        }
        slideDistance = CommonUtils.dpToPx(getContext(), 100.0f);
        decelerateInterpolator = new DecelerateInterpolator();
        strongDecelerateInterpolator = new DecelerateInterpolator(2);

        if (starView != null) {
            starView.setStarCount(9);
        }

    }

    public void setCallback(SplashView.SplashCallback callback) {
        this.callback = callback;
    }

    /**
     * Gates only the start button and the second link; consent icon toggles and policy texts react
     * regardless of it.
     */
    private boolean canClick = true;

    @Override
    public void onClick(View v) {
        // The switch handles the two views that talk to the callback; the id chain after it then
        // runs for every click that was not returned from early.
        switch (v.getId()) {
            case R.id.splash_btn_start:
                if (callback != null && canClick) {
                    int vid = v.getId();
                    if (vid == R.id.splash_btn_start) {
                        // The privacy icon is checked before the agreement icon, so with both
                        // cleared only the privacy toast appears. Each failed check returns,
                        // skipping the id chain below.
                        if (bottomIcon1.isSelected()) {
                            if (bottomIcon2.isSelected()) {
                                callback.onStartClick(v);
                            } else {
                                Toaster.show(getContext(), getContext().getString(R.string.please_agreement), Toast.LENGTH_SHORT);
                                return;
                            }
                        } else {
                            Toaster.show(getContext(), getContext().getString(R.string.please_privacy), Toast.LENGTH_SHORT);
                            return;
                        }
                    } else if (vid == R.id.bottom_iv1) {
                        if (bottomIcon1.isSelected()) {
                            bottomIcon1.setSelected(false);
                        } else {
                            bottomIcon1.setSelected(true);
                        }
                    } else if (vid == R.id.tv_privacy) {
                        UrlOpener.openUrl(getContext(), "http://policy.example/privacy.html");
                    } else if (vid == R.id.bottom_iv2) {
                        if (bottomIcon2.isSelected()) {
                            bottomIcon2.setSelected(false);
                        } else {
                            bottomIcon2.setSelected(true);
                        }
                    } else if (vid == R.id.tv_useragree) {
                        UrlOpener.openUrl(getContext(), "http://policy.example/user_privacy.html");
                    }
                }
                break;
            case R.id.splash_btn_link2:
                if (callback != null && canClick) {
                    callback.onLinkClick(v);
                }
                break;
        }
        // Each consent icon click flips its selected state, and a tap on the privacy or agreement
        // text opens the matching policy page through UrlOpener. bottomIcon3 toggles here, but the
        // start check never reads it.
        int vid = v.getId();
        if (vid == R.id.bottom_iv1) {
            if (bottomIcon1.isSelected()) {
                bottomIcon1.setSelected(false);
            } else {
                bottomIcon1.setSelected(true);
            }
        } else if (vid == R.id.tv_privacy) {
            UrlOpener.openUrl(v.getContext(), "http://policy.example/privacy.html");
        } else if (vid == R.id.bottom_iv2) {
            if (bottomIcon2.isSelected()) {
                bottomIcon2.setSelected(false);
            } else {
                bottomIcon2.setSelected(true);
            }
        } else if (vid == R.id.tv_useragree) {
            UrlOpener.openUrl(v.getContext(), "http://policy.example/user_privacy.html");
        } else if (vid == R.id.bottom_iv3) {
            if (bottomIcon3.isSelected()) {
                bottomIcon3.setSelected(false);
            } else {
                bottomIcon3.setSelected(true);
            }
        }
    }

    public void setStartButtonText(CharSequence text) {
        if (startButton != null) {
            startButton.setText(text);
        }
    }

    /**
     * While false, start and second-link taps are ignored until this is called again with true.
     */
    public void setCanClick(boolean can) {
        canClick = can;
    }

    /**
     * The three running sets are kept so that a restart can cancel flights that are still in
     * progress.
     */
    private AnimatorSet meteorAnimator1;

    private AnimatorSet meteorAnimator2;

    private AnimatorSet meteorAnimator3;

    /**
     * True means the meteor intro should run the next time this page settles at position 0. The
     * handler clears it, and SplashView sets it again when the first page is fully shown.
     */
    boolean animationPending = true;

    /**
     * Message 1 starts the intro. Routing it through the handler lets SplashView drop a repeated
     * request with removeMessages before it runs.
     */
    Handler animHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    animationPending = false;

                    // Any earlier run is stopped before new sets replace the references.
                    // AnimatorSet.cancel also delivers onAnimationEnd to its listeners, so the last
                    // meteor's listener is removed first and does not start the description.
                    if (meteorAnimator1 != null && meteorAnimator1.isRunning()) {
                        meteorAnimator1.cancel();
                    }

                    if (meteorAnimator2 != null && meteorAnimator2.isRunning()) {
                        meteorAnimator2.cancel();
                    }

                    if (meteorAnimator3 != null && meteorAnimator3.isRunning()) {
                        meteorAnimator3.removeAllListeners();
                        meteorAnimator3.cancel();
                    }
                    // The description is hidden again so it can replay its drop-in after the last
                    // meteor lands.
                    descriptionView.setVisibility(View.INVISIBLE);
                    // All three flights start now; with 400, 800 and 1200 ms they land one after
                    // another in that order. Only the third listener chains on to animDescription.
                    meteorAnimator1 = animFunc(boosterLayout, meteor1, 400, meteorEndListener(meteor1, boosterLayout, false));
                    meteorAnimator2 = animFunc(junkLayout, meteor2, 800, meteorEndListener(meteor2, junkLayout, false));
                    meteorAnimator3 = animFunc(applockLayout, meteor3, 1200, meteorEndListener(meteor3, applockLayout, true));
                    break;
            }
        }
    };

    // 流星飞入结束后显示对应功能，最后一个结束后播放描述动画
    private AnimatorListenerAdapter meteorEndListener(final View meteor, final View funcLayout, final boolean last) {
        // Cancelling a set also ends it, so a cancelled first or second flight still swaps its
        // meteor for its feature layout here.
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                meteor.setVisibility(View.INVISIBLE);
                funcLayout.setVisibility(View.VISIBLE);
                if (last) {
                    animDescription();
                }
            }
        };
    }

    /**
     * Hides the feature layout, shows the meteor fully opaque, and flies it from up-and-right back
     * to its laid-out spot. The offset is the meteor's own top, so a meteor at top 120px starts at
     * translationX 120 and translationY -120. If the view is not laid out yet, getTop is 0 and the
     * meteor does not move. The started set is returned so the handler can cancel it.
     */
    private AnimatorSet animFunc(View buttom, View top, int duration, Animator.AnimatorListener listener) {
        buttom.setVisibility(View.INVISIBLE);
        top.setVisibility(View.VISIBLE);
        top.setAlpha(1.0f);
        final int offset = top.getTop();
        ObjectAnimator xAnim = ObjectAnimator.ofFloat(top, "translationX", offset, 0).setDuration(duration);
        ObjectAnimator yAnim = ObjectAnimator.ofFloat(top, "translationY", -offset, 0).setDuration(duration);
        xAnim.setInterpolator(strongDecelerateInterpolator);
        yAnim.setInterpolator(strongDecelerateInterpolator);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(xAnim, yAnim);
        animatorSet.addListener(listener);
        animatorSet.start();
        return animatorSet;
    }

    /**
     * Drops the description in from slideDistance above while it fades and grows from nothing. Its
     * SplashAnimEndListener is what reports the end of the intro to the callback.
     */
    private void animDescription() {
        descriptionView.setVisibility(View.VISIBLE);
        ObjectAnimator yAnim = ObjectAnimator.ofFloat(descriptionView, "translationY", -slideDistance, 0);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(descriptionView, "alpha", 0, 1);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(descriptionView, "scaleX", 0, 1);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(descriptionView, "scaleY", 0, 1);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(yAnim, alphaAnim, scaleXAnim, scaleYAnim);
        // Setting the duration on the set gives all four child animators 750ms.
        set.setDuration(750);
        set.setInterpolator(strongDecelerateInterpolator);
        set.addListener(new SplashAnimEndListener(this));
        set.start();
    }
}
