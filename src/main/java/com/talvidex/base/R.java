package com.talvidex.base;

public final class R {
  private R() {}

  public static final class anim {
    public static final int slide_in_bottom = 2130772012;

    public static final int slide_in_left = 2130772013;

    public static final int slide_in_out = 2130772014;

    public static final int slide_in_right = 2130772015;

    public static final int slide_out_bottom = 2130772016;

    public static final int slide_out_left = 2130772017;

    public static final int slide_out_right = 2130772018;

    private anim() {}
  }

  public static final class attr {
    public static final int dragFromEdge = 2130903439;

    public static final int fontName = 2130903567;

    public static final int fullscreenBackgroundColor = 2130903593;

    public static final int fullscreenTextColor = 2130903594;

    public static final int labelPosition = 2130903699;

    public static final int minFontSize = 2130903872;

    public static final int showText = 2130904055;

    public static final int shrinkTextSize = 2130904058;

    public static final int textLeft = 2130904215;

    public static final int textRight = 2130904221;

    public static final int textSizeLeft = 2130904222;

    public static final int textSizeRight = 2130904223;

    private attr() {}
  }

  public static final class bool {
    public static final int is_tablet;

    static {

      is_tablet = 2130968578;
    }

    private bool() {}
  }

  public static final class color {
    public static final int app_color = 2131034141;

    public static final int app_color_dark = 2131034142;

    public static final int app_color_light = 2131034143;

    public static final int app_version_color = 2131034144;

    public static final int black = 2131034149;

    public static final int black_overlay = 2131034150;

    public static final int bottom_bg_color = 2131034151;

    public static final int button_2_border_color = 2131034158;

    public static final int button_2_disable = 2131034159;

    public static final int button_2_end = 2131034160;

    public static final int button_2_press = 2131034161;

    public static final int button_2_start = 2131034162;

    public static final int colorAccent = 2131034171;

    public static final int colorOnPrimary = 2131034172;

    public static final int colorOnSurface = 2131034173;

    public static final int colorPrimary = 2131034174;

    public static final int colorPrimaryContainer = 2131034175;

    public static final int colorPrimaryDark = 2131034176;

    public static final int colorPrimaryVariant = 2131034177;

    public static final int colorSecondary = 2131034178;

    public static final int colorSurface = 2131034179;

    public static final int dark_night_black_white = 2131034191;

    public static final int dark_night_white_black = 2131034192;

    public static final int darker_gray = 2131034193;

    public static final int green = 2131034241;

    public static final int ic_launcher_background = 2131034244;

    public static final int icon_color = 2131034245;

    public static final int icon_reverse_color = 2131034246;

    public static final int light_blue_600 = 2131034247;

    public static final int light_blue_900 = 2131034248;

    public static final int light_blue_A200 = 2131034249;

    public static final int light_blue_A400 = 2131034250;

    public static final int lighter_gray = 2131034251;

    public static final int purple_200 = 2131034916;

    public static final int purple_500 = 2131034917;

    public static final int purple_700 = 2131034918;

    public static final int purple_800 = 2131034919;

    public static final int splash_background = 2131034927;

    public static final int splash_sub_text_color = 2131034928;

    public static final int teal_200 = 2131034935;

    public static final int teal_700 = 2131034936;

    public static final int text_color_black = 2131034937;

    public static final int thumb_color = 2131034938;

    public static final int toolbar_background_color = 2131034939;

    public static final int toolbar_title_text_color = 2131034940;

    public static final int transparent = 2131034943;

    public static final int white = 2131034944;

    private color() {}
  }

  public static final class dimen {
    public static final int big_padding = 2131099732;

    public static final int dashboard_button_top_margin = 2131099744;

    public static final int min_height = 2131100234;

    public static final int small_padding = 2131100448;

    public static final int splash_logo_text_size = 2131100449;

    private dimen() {}
  }

  public static final class drawable {
    public static final int backgd = 2131165305;

    public static final int bg = 2131165307;

    public static final int bg2 = 2131165308;

    public static final int bg3 = 2131165309;

    /**
     Bottom BackGround Drawable
     */
    public static final int bottom_bg = 2131165310;

    public static final int bottom_shadow = 2131165311;

    public static final int bottom_top_radius_shadow = 2131165312;

    public static final int box_radius = 2131165313;

    public static final int btn_bg = 2131165314;

    public static final int button = 2131165323;

    public static final int button_2 = 2131165324;

    public static final int button_2_disable = 2131165325;

    public static final int button_2_press = 2131165326;

    public static final int button_2_states = 2131165327;

    public static final int button_3 = 2131165328;

    public static final int button_33 = 2131165329;

    public static final int button_g = 2131165330;

    public static final int carbon_fibre = 2131165331;

    public static final int circle = 2131165332;

    public static final int circle_no_rooted = 2131165333;

    public static final int circle_normal_state = 2131165334;

    public static final int circle_rooted = 2131165335;

    public static final int ic_baseline_close_24 = 2131165363;

    public static final int ic_baseline_import_export_24 = 2131165366;

    public static final int ic_baseline_search_24 = 2131165368;

    public static final int ic_baseline_share_24 = 2131165369;

    public static final int ic_baseline_star_24 = 2131165370;

    public static final int ic_baseline_star_border_24 = 2131165371;

    public static final int ic_launcher_foreground = 2131165385;

    public static final int ic_outline_info_24 = 2131165393;

    public static final int line = 2131165396;

    public static final int line_drawable = 2131165397;

    /**
     Logo Drawable
     */
    public static final int logo = 2131165398;

    public static final int rounded_button = 2131165471;

    public static final int selection = 2131165473;

    public static final int thumb = 2131165475;

    public static final int thumb_drawable = 2131165476;

    private drawable() {}
  }

  public static final class id {
    public static final int action_about;

    public static final int action_check_updates;

    public static final int action_more_apps;

    public static final int action_rating;

    public static final int action_settings = 2131230792;

    public static final int action_share;

    public static final int ivLogo;

    public static final int left = 2131230978;

    public static final int right = 2131231113;

    public static final int shape = 2131231143;

    public static final int shape_no_rooted = 2131231144;

    public static final int shape_rooted = 2131231145;

    public static final int text_view_1;

    public static final int text_view_2;

    /**
     toolbar
     */
    public static final int toolbar;

    public static final int tvAppName;

    public static final int tvAppVersion;

    public static final int tvSubText;

    static {

      action_about = 2131230772;

      action_check_updates = 2131230780;

      action_more_apps = 2131230790;

      action_rating = 2131230791;

      action_share = 2131230793;

      ivLogo = 2131230972;

      text_view_1 = 2131231211;

      text_view_2 = 2131231212;

      toolbar = 2131231224;

      tvAppName = 2131231241;

      tvAppVersion = 2131231242;

      tvSubText = 2131231245;
    }

    private id() {}
  }

  public static final class integer {
    public static final int time_duration_max = 2131296325;

    private integer() {}
  }

  public static final class layout {
    public static final int activity_about;

    public static final int activity_splash;

    public static final int double_text_view;

    static {

      activity_about = 2131427356;

      activity_splash = 2131427363;

      double_text_view = 2131427380;
    }

    private layout() {}
  }

  public static final class menu {
    public static final int menu_main;

    static {

      menu_main = 2131558400;
    }

    private menu() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 2131623936;

    public static final int ic_launcher_foreground = 2131623937;

    public static final int ic_launcher_round = 2131623938;

    private mipmap() {}
  }

  public static final class string {
    public static final int action_about = 2131820571;

    public static final int action_more_apps = 2131820572;

    public static final int action_privacy_policy = 2131820573;

    public static final int action_rating = 2131820574;

    public static final int action_refresh = 2131820575;

    public static final int action_save = 2131820576;

    public static final int action_search = 2131820577;

    public static final int action_settings = 2131820578;

    public static final int action_share = 2131820579;

    public static final int action_terms_of_service = 2131820582;

    public static final int app_description;

    public static final int app_full_name = 2131820585;

    public static final int app_name;

    public static final int check_updates = 2131820604;

    public static final int delete = 2131820626;

    public static final int device_resolution = 2131820627;

    public static final int no = 2131820747;

    public static final int open = 2131820748;

    public static final int reverse = 2131820757;

    public static final int yes = 2131820766;

    static {

      app_description = 2131820584;

      /**
       App Name
       */
      app_name = 2131820586;
    }

    private string() {}
  }

  public static final class style {
    public static final int AlertDialogTheme = 2131886082;

    public static final int CheckBox = 2131886378;

    public static final int MaterialAlertDialog = 2131886380;

    public static final int MaterialCardViewStyle = 2131886401;

    public static final int MyActionBar = 2131886402;

    public static final int MyActionBar_OverFlow = 2131886403;

    public static final int MyActionBar_TitleTextStyle = 2131886404;

    public static final int NegativeButtonStyle = 2131886405;

    public static final int NeutralButtonStyle = 2131886406;

    public static final int PositiveButtonStyle = 2131886421;

    public static final int ThemeOverlay_Actionbar = 2131886736;

    public static final int ThemeOverlay_App_AlertDialogTheme = 2131886737;

    public static final int ThemeOverlay_App_CheckBox = 2131886738;

    public static final int ThemeOverlay_App_MaterialCardViewStyle = 2131886739;

    public static final int ThemeOverlay_App_Toolbar = 2131886741;

    public static final int ThemeOverlay_App_ToolbarStyle = 2131886742;

    public static final int ThemeOverlay_TalviDex_FullscreenContainer = 2131886857;

    public static final int Theme_TalviDex = 2131886728;

    public static final int Theme_TalviDex_AppBarOverlay = 2131886729;

    /**
     Theme used for a full screen activity.
     */
    public static final int Theme_TalviDex_Fullscreen = 2131886730;

    public static final int Theme_TalviDex_NoActionBar = 2131886731;

    public static final int Theme_TalviDex_PopupOverlay = 2131886732;

    public static final int Theme_TalviDex_WhiteAccent = 2131886733;

    public static final int TitleBarTextColor = 2131886858;

    public static final int ToolbarNavigationButtonStyle = 2131886859;

    public static final int ToolbarStyle = 2131886860;

    public static final int Widget_App_FAB = 2131886861;

    public static final int Widget_App_Toolbar = 2131886863;

    public static final int Widget_Theme_TalviDex_ActionBar_Fullscreen = 2131887248;

    public static final int Widget_Theme_TalviDex_ButtonBar_Fullscreen = 2131887249;

    public static final int about_screen_style = 2131887250;

    public static final int app_logo_style = 2131887251;

    public static final int button_style = 2131887252;

    public static final int button_style_1 = 2131887253;

    public static final int button_style_2 = 2131887254;

    /**
     Splash Screen Style.
     */
    public static final int splash_screen_style = 2131887255;

    private style() {}
  }

  public static final class styleable {
    public static final int AutoResizeTextView_minFontSize = 0;

    public static final int AutoResizeTextView_shrinkTextSize = 1;

    public static final int CustomFontTextView_fontName = 0;

    public static final int DoubleTextView_textLeft;

    public static final int DoubleTextView_textRight;

    public static final int DoubleTextView_textSizeLeft;

    public static final int DoubleTextView_textSizeRight;

    public static final int FullscreenAttrs_fullscreenBackgroundColor = 0;

    public static final int FullscreenAttrs_fullscreenTextColor = 1;

    public static final int PieChart_labelPosition = 0;

    public static final int PieChart_showText = 1;

    public static final int SwipeRevealLayout_dragFromEdge;

    public static final int[] AutoResizeTextView = new int[] {
      2130903872, 2130904058
    };

    public static final int[] CustomFontTextView = new int[] {
      2130903567
    };

    public static final int[] DoubleTextView = new int[] {
      2130904215, 2130904221, 2130904222, 2130904223
    };

    public static final int[] FullscreenAttrs = new int[] {
      2130903593, 2130903594
    };

    public static final int[] PieChart = new int[] {
      2130903699, 2130904055
    };

    public static final int[] SwipeRevealLayout = new int[] {
      2130903439
    };

    static {

      DoubleTextView_textLeft = 0;

      DoubleTextView_textRight = 1;

      DoubleTextView_textSizeLeft = 2;

      DoubleTextView_textSizeRight = 3;

      SwipeRevealLayout_dragFromEdge = 0;
    }

    private styleable() {}
  }
}
