package org.lormetor.notify;

public final class R {
  public static final class styleable {
    public static final int CardView_cardBackgroundColor = 2;
    public static final int CardView_cardCornerRadius = 3;
    public static final int CardView_cardElevation = 4;
    public static final int CardView_cardMaxElevation = 5;
    public static final int CardView_cardPreventCornerOverlap = 7;
    public static final int CardView_cardUseCompatPadding = 6;
    public static final int CardView_contentPadding = 8;
    public static final int CardView_contentPaddingBottom = 12;
    public static final int CardView_contentPaddingLeft = 9;
    public static final int CardView_contentPaddingRight = 10;
    public static final int CardView_contentPaddingTop = 11;
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_layoutManager = 2;
    public static final int RecyclerView_reverseLayout = 4;
    public static final int RecyclerView_spanCount = 3;
    public static final int RecyclerView_stackFromEnd = 5;
    public static final int[] CardView = {
      16843071, 16843072, 2130772261, 2130772262,
      2130772263, 2130772264, 2130772265, 2130772266,
      2130772267, 2130772268, 2130772269, 2130772270,
      2130772271
    };
    public static final int[] RecyclerView = {
      16842948, 16842993, 2130772523, 2130772524,
      2130772525, 2130772526, 2130772527, 2130772528,
      2130772529, 2130772530, 2130772531
    };
  }
  public static final class style {
    public static final int CardView = 2131624101;
    public static final int CardView_Dark = 2131624191;
    public static final int CardView_Light = 2131624192;
    public static final int dialog_Theme = 2131624481;
    public static final int infoFlow_top_card = 2131624487;
  }
  public static final class string {
    public static final int notify_ad_btn_install;

    static {
      notify_ad_btn_install = 2131231342;
    }
  }
  public static final class layout {
    public static final int notify_ads_layout;

    static {
      notify_ads_layout = 2130968784;
    }
  }
  public static final class id {
    public static final int adchoice;
    public static final int button_install;
    public static final int button_summary = 2131756077;
    public static final int button_summary_banner = 2131756076;
    public static final int imageView_ad = 2131755603;
    public static final int imageView_close;
    public static final int imageView_icon;
    public static final int item_touch_helper_previous_elevation = 2131755031;
    public static final int mediaView_banner;
    public static final int notify_loading_anim_image;
    public static final int root_view;
    public static final int textview_summary;
    public static final int textview_title;

    static {
      adchoice = 2131756074;
      button_install = 2131755970;
      imageView_close = 2131756075;
      imageView_icon = 2131755718;
      mediaView_banner = 2131755602;
      notify_loading_anim_image = 2131757720;
      root_view = 2131755579;
      textview_summary = 2131755969;
      textview_title = 2131755726;
    }
  }
  public static final class drawable {
    public static final int close_temp_popup = 2130837706;
    public static final int notify_ads_ic_launcher_notify;
    public static final int notify_ads_lucky_dialog_ad_corner_bg = 2130837929;
    public static final int notify_ads_lucky_dialog_corner_bg = 2130837930;
    public static final int notify_ads_lucky_icon_ad_mark = 2130837931;
    public static final int notify_ads_selector_btn_lucky_call_to_action = 2130837932;
    public static final int notify_loading_icon = 2130839475;

    static {
      notify_ads_ic_launcher_notify = 2130837928;
    }
  }
  public static final class dimen {
    public static final int cardview_compat_inset_shadow = 2131296473;
    public static final int cardview_default_elevation = 2131296474;
    public static final int cardview_default_radius = 2131296475;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131296630;
    public static final int result_page_info_flow_top_card_height = 2131296677;
  }
  public static final class color {
    public static final int atlas_ad_btn_normal = 2131492984;
    public static final int atlas_ad_btn_pressed = 2131492985;
    public static final int atlas_card_action_btn_color = 2131492986;
    public static final int atlas_card_title = 2131492987;
    public static final int back_bg_pressed = 2131492927;
    public static final int cardview_dark_background = 2131492955;
    public static final int cardview_light_background = 2131492956;
    public static final int cardview_shadow_end_color = 2131492957;
    public static final int cardview_shadow_start_color = 2131492958;
    public static final int clean_title_bar_title_text = 2131493010;
    public static final int purple = 2131493137;
    public static final int result_page_bg = 2131493524;
    public static final int translucent = 2131493165;
    public static final int uma_text_color = 2131493174;
    public static final int white = 2131493176;
  }
  public static final class attr {
    public static final int cardBackgroundColor = 2130772261;
    public static final int cardCornerRadius = 2130772262;
    public static final int cardElevation = 2130772263;
    public static final int cardMaxElevation = 2130772264;
    public static final int cardPreventCornerOverlap = 2130772266;
    public static final int cardUseCompatPadding = 2130772265;
    public static final int contentPadding = 2130772267;
    public static final int contentPaddingBottom = 2130772271;
    public static final int contentPaddingLeft = 2130772268;
    public static final int contentPaddingRight = 2130772269;
    public static final int contentPaddingTop = 2130772270;
    public static final int layoutManager = 2130772523;
    public static final int reverseLayout = 2130772525;
    public static final int spanCount = 2130772524;
    public static final int stackFromEnd = 2130772526;
  }
}
