/*
 * Sets up consent-based routing and the consent settings list. registerRoutes maps activity class
 * names to RouteInterceptor callbacks in RouteManager. Each interceptor pairs a global check and
 * redirect, shared by all, with a per-feature check and a redirect that sends the user to an
 * intro, guide or list screen carrying the original intent. buildSettingsItems builds the settings
 * list as a fixed sequence of toggle sections, then action items, then a final more-data item.
 * wrapIntent hands intents to RouteHelper.
 */
package com.renrenor.tools.booster.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.commonlib.recycler.RecyclerItem;
import com.zalrelin.guide.activity.FantasyRouter;
import com.zalrelin.manager.RouteManager;
import com.lib.notification.nc.NCIntroActivity;
import com.lib.notification.nc.NotificationCleanActivity;
import com.lib.notification.ns.NotifySecurityIntroActivity;
import com.renrenor.plus.process.OverlayHelper;
import com.renrenor.tools.booster.R;
import com.renrenor.tools.booster.feedback.FeedbackActivity;
import com.renrenor.tools.booster.ui.BoostMainActivity;
import com.renrenor.tools.booster.ui.CommonResultActivity;
import com.renrenor.tools.booster.ui.CommonTransitionActivity;
import com.renrenor.tools.booster.ui.GdprListActivity;
import com.renrenor.tools.booster.ui.OneTapCleanActivity;
import com.renrenor.tools.booster.ui.OneTapTurboCleanActivity;
import com.renrenor.tools.booster.ui.SafeBrowserGuideActivity;
import com.renrenor.tools.booster.ui.splash.IntroActivity;
import com.renrenor.tools.booster.ui.splash.SplashActivity;
import com.route.helper.RouteHelper;
import com.ui.lib.consent.FeatureChecker;
import com.ui.lib.consent.item.ActionItem;
import com.ui.lib.consent.item.DividerItem;
import com.ui.lib.consent.item.MoreDataItem;
import com.ui.lib.consent.item.TitleItem;
import com.ui.lib.consent.item.ToggleItem;

import java.util.ArrayList;
import java.util.List;

import org.welberia.callshow.prop.CallShowProp;
import org.tercel.litebrowser.main.LiteBrowserActivity;

public final class RouteRegistry {
  /**
   * The global check and redirect are final for every subclass, so only checkFeature and
   * routeFeature differ per route.
   */
  public static abstract class RouteInterceptor implements RouteManager.RouteCallback {
    @Override
    public final boolean checkGlobal(Context ctx) {
      // With global consent, the check waits on RouteHelper.isReady; without it, the check passes
      // only once the intro has run. For example, no consent and an intro not yet run gives false.
      return FeatureChecker.checkGlobalConsent(ctx) ? RouteHelper.isReady() : IntroActivity.hasRunIntro(ctx);
    }

    @Override
    public final void routeGlobal(Activity activity, Intent intent) {
      // attachOrigin attaches the calling activity and the original intent to the FantasyRouter
      // intent.
      Intent firstIntent = new Intent(activity, FantasyRouter.class);
      RouteHelper.attachOrigin(firstIntent, activity, intent);
      activity.startActivity(firstIntent);
      activity.finish();
      // System.exit(0) after startActivity and finish ends the current process, so no code after
      // this line runs.
      System.exit(0);
    }
  }

  /**
   * The feature check always passes and routeFeature does nothing, so routes using this
   * interceptor depend only on the global check.
   */
  private static RouteInterceptor noopInterceptor = new RouteInterceptor() {
    @Override
    public final boolean checkFeature(Context ctx) {
      return true;
    }

    @Override
    public final void routeFeature(Activity activity, Intent originIntent) {
    }
  };

  // Excludes transition, result, splash and intro screens
  private static OverlayHelper.ActivityFilter activityFilter = new OverlayHelper.ActivityFilter() {
    @Override
    public final boolean accept(Activity activity) {
      return !(activity instanceof CommonTransitionActivity) && !(activity instanceof CommonResultActivity)
          && !(activity instanceof SplashActivity) && !(activity instanceof IntroActivity);
    }
  };

  public static Intent wrapIntent(Intent originIntent) {
    return RouteHelper.wrap(originIntent);
  }

  public static void registerRoutes() {
    RouteManager.init();

    // Routes are keyed by fully qualified class name; the browser check pairs with a redirect to
    // SafeBrowserGuideActivity.
    RouteManager.register(LiteBrowserActivity.class.getName(), new RouteRegistry.RouteInterceptor() {
      @Override
      public final boolean checkFeature(Context ctx) {
        return FeatureChecker.checkBrowser(ctx);
      }

      @Override
      public final void routeFeature(Activity activity, Intent originIntent) {
        // The guide receives the original intent via attachOrigin, and finish removes the calling
        // activity, so back does not return to it.
        Intent safeIntent = new Intent(activity, SafeBrowserGuideActivity.class);
        RouteHelper.attachOrigin(safeIntent,activity,originIntent);
        activity.startActivity(safeIntent);
        activity.finish();
      }
    });

    RouteInterceptor feedbackInterceptor = new RouteInterceptor() {
      @Override
      public final boolean checkFeature(Context ctx) {
        return FeatureChecker.checkFeedback(ctx);
      }

      @Override
      public final void routeFeature(Activity activity, Intent originIntent) {
        Intent feedbackIntent = new Intent(activity, GdprListActivity.class);
        // Feedback has no intro screen here: it redirects to the GDPR list, tagged with a
        // FROM_SOURCE extra.
        feedbackIntent.putExtra("FROM_SOURCE", 1);
        RouteHelper.attachOrigin(feedbackIntent, activity, originIntent);
        activity.startActivity(feedbackIntent);
        activity.finish();
      }
    };
    RouteManager.register(FeedbackActivity.class.getName(), feedbackInterceptor);

    // Both notification routes follow one pattern: a FeatureChecker check, and a redirect to that
    // feature's intro activity with the origin attached, finishing the caller.
    RouteInterceptor notificationInterceptor = new RouteInterceptor() {
      @Override
      public final boolean checkFeature(Context ctx) {
        return FeatureChecker.checkNotificationClean(ctx);
      }

      @Override
      public final void routeFeature(Activity activity, Intent originIntent) {
        Intent secondIntent = new Intent(activity, NCIntroActivity.class);
        RouteHelper.attachOrigin(secondIntent, activity, originIntent);
        activity.startActivity(secondIntent);
        activity.finish();
      }
    };
    RouteManager.register(NotificationCleanActivity.class.getName(), notificationInterceptor);
    RouteInterceptor notifySecurityInterceptor = new RouteInterceptor() {
      @Override
      public final boolean checkFeature(Context ctx) {
        return FeatureChecker.checkNotifySecurity(ctx);
      }

      @Override
      public final void routeFeature(Activity activity, Intent originIntent) {
        Intent secondIntent = new Intent(activity, NotifySecurityIntroActivity.class);
        RouteHelper.attachOrigin(secondIntent, activity, originIntent);
        activity.startActivity(secondIntent);
        activity.finish();
      }
    };
    RouteManager.register(com.lib.notification.ns.NotifySecurityActivity.class.getName(), notifySecurityInterceptor);

    // These three screens share the no-op interceptor, so only the global consent check applies to
    // them.
    RouteManager.register(BoostMainActivity.class.getName(), noopInterceptor);
    RouteManager.register(OneTapCleanActivity.class.getName(), noopInterceptor);
    RouteManager.register(OneTapTurboCleanActivity.class.getName(), noopInterceptor);
  }

  /**
   * Each toggle section is a ToggleItem with a type number and key, then the detail items
   * FeatureChecker returns for that feature, then a DividerItem, in list order. All toggles share
   * toggleListener and all actions share actionListener.
   */
  public static List<RecyclerItem> buildSettingsItems(Context ctx, MoreDataItem.ChangeListener moreDataListener,
      ToggleItem.SwitchListener toggleListener, ActionItem.ActionListener actionListener) {
    List<RecyclerItem> settingsItems = new ArrayList<RecyclerItem>();
    TitleItem titleItem = new TitleItem();
    // Titles come from string resources, so the list follows the device language at the moment it
    // is built.
    titleItem.title = ctx.getResources().getString(R.string.string_dashboard_title);
    settingsItems.add(titleItem);
    ToggleItem notificationCleanItem = new ToggleItem();
    // No two items share a type number: the toggles use 0, 2, 4, 5, 6, 7, 8, 9, 14, 12 and 15, and
    // the actions use 10 and 11.
    notificationCleanItem.type = 0;
    notificationCleanItem.title = ctx.getResources().getString(R.string.string_notification_clean);
    notificationCleanItem.listener = toggleListener;
    notificationCleanItem.key = "NotictionCleanner";
    settingsItems.add(notificationCleanItem);
    // Every detail-item call passes false as its second argument, except getLockerItems, which
    // takes ctx alone.
    settingsItems.addAll(FeatureChecker.getNotificationCleanItems(ctx, false));
    settingsItems.add(new DividerItem());

    ToggleItem appLockItem = new ToggleItem();
    appLockItem.type = 2;
    appLockItem.title = ctx.getResources().getString(R.string.applock_app_name);
    appLockItem.listener = toggleListener;
    appLockItem.key = "AppLock";
    settingsItems.add(appLockItem);
    settingsItems.addAll(FeatureChecker.getAppLockItems(ctx, false));
    settingsItems.add(new DividerItem());
    ToggleItem feedbackItem = new ToggleItem();
    feedbackItem.type = 4;
    feedbackItem.title = ctx.getResources().getString(R.string.feedback_title);
    feedbackItem.listener = toggleListener;
    feedbackItem.key = "FeedBack";
    settingsItems.add(feedbackItem);
    settingsItems.addAll(FeatureChecker.getFeedbackItems(ctx, false));
    settingsItems.add(new DividerItem());
    ToggleItem safeBrowserItem = new ToggleItem();
    safeBrowserItem.type = 5;
    safeBrowserItem.title = ctx.getResources().getString(R.string.tercel_browser);
    safeBrowserItem.listener = toggleListener;
    safeBrowserItem.key = "SafeBrowser";
    settingsItems.add(safeBrowserItem);
    settingsItems.addAll(FeatureChecker.getBrowserItems(ctx, false));
    settingsItems.add(new DividerItem());
    ToggleItem userPlanItem = new ToggleItem();
    userPlanItem.type = 6;
    userPlanItem.title = ctx.getResources().getString(R.string.string_user_plan);
    userPlanItem.listener = toggleListener;
    userPlanItem.key = "UserPlan";
    settingsItems.add(userPlanItem);
    settingsItems.addAll(FeatureChecker.getUserPlanItems(ctx, false));
    settingsItems.add(new DividerItem());
    ToggleItem crashFeedbackItem = new ToggleItem();
    crashFeedbackItem.type = 7;
    crashFeedbackItem.title = ctx.getResources().getString(R.string.string_crash_feedback);
    crashFeedbackItem.listener = toggleListener;
    crashFeedbackItem.key = "CrashFeedback";
    settingsItems.add(crashFeedbackItem);
    settingsItems.addAll(FeatureChecker.getCrashFeedbackItems(ctx, false));
    settingsItems.add(new DividerItem());
    ToggleItem personalizedAdItem = new ToggleItem();
    personalizedAdItem.type = 8;
    personalizedAdItem.title = ctx.getResources().getString(R.string.string_personalized_ad);
    personalizedAdItem.listener = toggleListener;
    personalizedAdItem.key = "PersonalizedAd";
    settingsItems.add(personalizedAdItem);
    settingsItems.addAll(FeatureChecker.getPersonalizedAdItems(ctx, false));
    settingsItems.add(new DividerItem());
    ToggleItem personalizedContentItem = new ToggleItem();
    personalizedContentItem.type = 9;
    personalizedContentItem.title = ctx.getResources().getString(R.string.string_personalized_content);
    personalizedContentItem.listener = toggleListener;
    personalizedContentItem.key = "PersonalizedContent";
    settingsItems.add(personalizedContentItem);
    settingsItems.addAll(FeatureChecker.getPersonalizedContentItems(ctx, false));
    settingsItems.add(new DividerItem());
    // The call-show section is added only when CallShowProp's GDPR inform flag is off; when it is
    // on, the list goes straight from personalized content to the locker section.
    if(!CallShowProp.getInstance(ctx).isGdprInformEnabled()) {
      ToggleItem callShowItem = new ToggleItem();
      callShowItem.type = 14;
      callShowItem.title = ctx.getResources().getString(R.string.clean_func_card_call_title);
      callShowItem.listener = toggleListener;
      callShowItem.key = "call_show_feature";
      settingsItems.add(callShowItem);
      settingsItems.addAll(FeatureChecker.getCallShowItems(ctx, false));
      settingsItems.add(new DividerItem());
    }

    // The locker toggle comes after call show but has type 12, lower than call show's 14, so list
    // position and type number do not follow each other.
    ToggleItem lockerItem = new ToggleItem();
    lockerItem.type = 12;
    lockerItem.title = ctx.getResources().getString(R.string.sl_consent_data_feature_title);
    lockerItem.listener = toggleListener;
    lockerItem.key = "locker_feature";
    settingsItems.add(lockerItem);
    settingsItems.addAll(FeatureChecker.getLockerItems(ctx));
    settingsItems.add(new DividerItem());

    ToggleItem lockerSearchItem = new ToggleItem();
    lockerSearchItem.type = 15;
    lockerSearchItem.title =
        ctx.getResources().getString(R.string.search_locker_feature_title);
    lockerSearchItem.listener = toggleListener;
    lockerSearchItem.key = "LockerSearch";
    settingsItems.add(lockerSearchItem);
    settingsItems.addAll(FeatureChecker.getLockerSearchItems(ctx, false));
    settingsItems.add(new DividerItem());

    // The two action items have no detail items, only a divider after each.
    ActionItem clearWebDataItem = new ActionItem();
    clearWebDataItem.type = 10;
    clearWebDataItem.title = ctx.getResources().getString(R.string.string_clear_web_data);
    clearWebDataItem.key = "ClearWebData";
    clearWebDataItem.listener = actionListener;
    settingsItems.add(clearWebDataItem);
    settingsItems.add(new DividerItem());
    ActionItem personalInfoItem = new ActionItem();
    personalInfoItem.type = 11;
    personalInfoItem.title = ctx.getResources().getString(R.string.string_personal_info_and_privacy);
    personalInfoItem.key = "PersonalInfo";
    personalInfoItem.listener = actionListener;
    settingsItems.add(personalInfoItem);
    settingsItems.add(new DividerItem());
    // MoreDataItem comes last, has no type set here, and has no divider after it.
    MoreDataItem moreDataItem = new MoreDataItem();
    moreDataItem.title = ctx.getResources().getString(R.string.string_manage_more_data);
    moreDataItem.listener = moreDataListener;
    settingsItems.add(moreDataItem);
    // A new list is built on every call, so callers may change it freely.
    return settingsItems;
  }

}
