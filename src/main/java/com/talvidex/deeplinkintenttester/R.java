package com.talvidex.deeplinkintenttester;

public final class R {

    private R() {
    }

    public static final class color {
        public static final int app_color = 2131034141;
        public static final int app_color_dark = 2131034142;
        public static final int app_color_light = 2131034143;
        public static final int app_version_color = 2131034144;
        public static final int black = 2131034149;
        public static final int colorAccent = 2131034171;
        public static final int colorOnPrimary = 2131034172;
        public static final int colorOnSurface = 2131034173;
        public static final int colorPrimary = 2131034174;
        public static final int colorPrimaryDark = 2131034176;
        public static final int colorPrimaryVariant = 2131034177;
        public static final int colorSecondary = 2131034178;
        public static final int edit_text_background_color = 2131034236;
        public static final int ic_launcher_background = 2131034244;
        public static final int purple_700 = 2131034918;
        public static final int qr_code_icon_color = 2131034920;
        public static final int splash_background = 2131034927;
        public static final int splash_sub_text_color = 2131034928;
        public static final int teal_200 = 2131034935;
        public static final int teal_700 = 2131034936;
        public static final int white = 2131034944;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099729;
        public static final int activity_vertical_margin = 2131099730;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int baseline_image_24 = 2131165306;
        public static final int ic_baseline_content_copy_24 = 2131165364;
        public static final int ic_baseline_delete_forever_24 = 2131165365;
        public static final int ic_baseline_qr_code_scanner_24 = 2131165367;
        public static final int logo = 2131165398;
        public static final int scan_photo_bg = 2131165472;

        private drawable() {
        }
    }

    public static final class id {
        public static final int btn_fav = 2131230831;
        public static final int btn_new = 2131230832;
        public static final int btn_records = 2131230833;
        public static final int container = 2131230860;
        public static final int input = 2131230964;
        public static final int ivCopy = 2131230969;
        public static final int ivDelete = 2131230970;
        public static final int ivFav = 2131230971;
        public static final int ivScanQRCode = 2131230973;
        public static final int loading = 2131230987;
        public static final int login = 2131230988;
        public static final int materialCardView = 2131230994;
        public static final int open = 2131231071;
        public static final int password = 2131231095;
        public static final int recyclerview = 2131231110;
        public static final int scanner_view = 2131231123;
        public static final int textField = 2131231203;
        public static final int tvDate = 2131231243;
        public static final int tvNoData = 2131231244;
        public static final int tvUri = 2131231246;
        public static final int tv_scan_from_photo = 2131231247;
        public static final int username = 2131231253;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_favorites = 2131427357;
        public static final int activity_login = 2131427358;
        public static final int activity_main = 2131427359;
        public static final int activity_new_intent = 2131427360;
        public static final int activity_records = 2131427361;
        public static final int activity_scan_qr_code = 2131427362;
        public static final int item_uri = 2131427383;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_foreground = 2131623937;
        public static final int ic_launcher_round = 2131623938;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int action_sign_in = 2131820580;
        public static final int action_sign_in_short = 2131820581;
        public static final int app_description = 2131820584;
        public static final int app_full_name = 2131820585;
        public static final int app_name = 2131820586;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 2131820606;
        public static final int default_web_client_id = 2131820625;
        public static final int gcm_defaultSenderId = 2131820633;
        public static final int google_api_key = 2131820634;
        public static final int google_app_id = 2131820635;
        public static final int google_crash_reporting_api_key = 2131820636;
        public static final int google_storage_bucket = 2131820637;
        public static final int intent_failed = 2131820640;
        public static final int invalid_password = 2131820641;
        public static final int invalid_uri = 2131820642;
        public static final int invalid_uri_white = 2131820643;
        public static final int invalid_username = 2131820644;
        public static final int login_failed = 2131820646;
        public static final int project_id = 2131820754;
        public static final int prompt_email = 2131820755;
        public static final int prompt_password = 2131820756;
        public static final int welcome = 2131820765;

        private string() {
        }
    }

    public static final class style {
        public static final int ButtonShapeArrowLeft = 2131886368;
        public static final int ButtonShapeArrowRight = 2131886369;
        public static final int ButtonShapeCut = 2131886370;
        public static final int ButtonShapeCutLeft = 2131886371;
        public static final int ButtonShapeCutRight = 2131886372;
        public static final int ButtonShapeRound = 2131886373;
        public static final int ButtonShapeRoundTop = 2131886374;
        public static final int EditText = 2131886379;
        public static final int TextInputLayoutStyle = 2131886621;
        public static final int ThemeOverlay_App_TextInputLayout = 2131886740;
        public static final int Theme_App = 2131886622;
        public static final int Theme_TalviDex2 = 2131886734;
        public static final int Widget_App_TextInputLayout = 2131886862;
        public static final int app_logo_style = 2131887251;

        private style() {
        }
    }
}
