package com.velleno.umeng;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int com_facebook_close = 2131230989;
        public static final int umeng_socialize_back_icon = 2131231781;
        public static final int umeng_socialize_btn_bg = 2131231782;
        public static final int umeng_socialize_copy = 2131231783;
        public static final int umeng_socialize_copyurl = 2131231784;
        public static final int umeng_socialize_delete = 2131231785;
        public static final int umeng_socialize_edit_bg = 2131231786;
        public static final int umeng_socialize_facebook = 2131231787;
        public static final int umeng_socialize_fav = 2131231788;
        public static final int umeng_socialize_fbmessage = 2131231789;
        public static final int umeng_socialize_menu_default = 2131231790;
        public static final int umeng_socialize_more = 2131231791;
        public static final int umeng_socialize_qq = 2131231792;
        public static final int umeng_socialize_qzone = 2131231793;
        public static final int umeng_socialize_share_music = 2131231794;
        public static final int umeng_socialize_share_video = 2131231795;
        public static final int umeng_socialize_share_web = 2131231796;
        public static final int umeng_socialize_wechat = 2131231797;
        public static final int umeng_socialize_wxcircle = 2131231798;

        private drawable() {
        }
    }

    public static final class id {
        public static final int com_facebook_fragment_container = 2131296603;
        public static final int com_facebook_login_activity_progress_bar = 2131296604;
        public static final int progress_bar_parent = 2131297944;
        public static final int root = 2131298135;
        public static final int socialize_image_view = 2131298243;
        public static final int socialize_text_view = 2131298244;
        public static final int umeng_back = 2131298660;
        public static final int umeng_del = 2131298661;
        public static final int umeng_image_edge = 2131298662;
        public static final int umeng_share_btn = 2131298663;
        public static final int umeng_share_icon = 2131298664;
        public static final int umeng_socialize_follow = 2131298665;
        public static final int umeng_socialize_follow_check = 2131298666;
        public static final int umeng_socialize_share_bottom_area = 2131298667;
        public static final int umeng_socialize_share_edittext = 2131298668;
        public static final int umeng_socialize_share_titlebar = 2131298669;
        public static final int umeng_socialize_share_word_num = 2131298670;
        public static final int umeng_socialize_titlebar = 2131298671;
        public static final int umeng_title = 2131298672;
        public static final int umeng_web_title = 2131298673;
        public static final int webView = 2131298756;

        private id() {
        }
    }

    public static final class layout {
        public static final int com_facebook_activity_layout = 2131493005;
        public static final int com_facebook_login_fragment = 2131493006;
        public static final int socialize_share_menu_item = 2131493361;
        public static final int umeng_socialize_oauth_dialog = 2131493394;
        public static final int umeng_socialize_share = 2131493395;

        private layout() {
        }
    }

    public static final class string {
        public static final int com_facebook_dialogloginactivity_ok_button = 2131755394;
        public static final int com_facebook_image_download_unknown_error = 2131755395;
        public static final int com_facebook_internet_permission_error_message = 2131755396;
        public static final int com_facebook_internet_permission_error_title = 2131755397;
        public static final int com_facebook_like_button_liked = 2131755398;
        public static final int com_facebook_like_button_not_liked = 2131755399;
        public static final int com_facebook_loading = 2131755400;
        public static final int com_facebook_loginview_cancel_action = 2131755401;
        public static final int com_facebook_loginview_log_in_button = 2131755402;
        public static final int com_facebook_loginview_log_in_button_long = 2131755403;
        public static final int com_facebook_loginview_log_out_action = 2131755404;
        public static final int com_facebook_loginview_log_out_button = 2131755405;
        public static final int com_facebook_loginview_logged_in_as = 2131755406;
        public static final int com_facebook_loginview_logged_in_using_facebook = 2131755407;
        public static final int com_facebook_requesterror_password_changed = 2131755408;
        public static final int com_facebook_requesterror_permissions = 2131755409;
        public static final int com_facebook_requesterror_reconnect = 2131755410;
        public static final int com_facebook_send_button_text = 2131755411;
        public static final int com_facebook_share_button_text = 2131755412;
        public static final int com_facebook_tooltip_default = 2131755413;
        public static final int messenger_send_button_text = 2131756197;
        public static final int umeng_socialize_sharetodouban = 2131757129;
        public static final int umeng_socialize_sharetolinkin = 2131757130;
        public static final int umeng_socialize_sharetorenren = 2131757131;
        public static final int umeng_socialize_sharetosina = 2131757132;
        public static final int umeng_socialize_sharetotencent = 2131757133;
        public static final int umeng_socialize_sharetotwitter = 2131757134;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_UMDefault = 2131821032;
        public static final int umeng_socialize_popup_dialog = 2131821286;

        private style() {
        }
    }
}
