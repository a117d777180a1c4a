package com.cytedor.train;

import android.support.annotation.StringRes;
import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;

/**
 * Table of Android resource IDs, with one nested class per resource type. Every field is a static
 * final int with a literal initializer, so it is a compile-time constant. It may appear in
 * annotation arguments and switch case labels, and the compiler copies the number into each class
 * that reads it. A changed value therefore reaches other classes only when they are recompiled.
 * The numbers must agree with the resource table packaged with the app; otherwise a lookup
 * resolves to a different resource or throws Resources.NotFoundException.
 */
public final class R2 {
    /**
     * String resource IDs. Each value uses the Android resource ID layout 0xPPTTEEEE: a package
     * byte, a type byte, and a 16-bit entry index. The type byte is 0x15 for every field in this
     * class.
     */
    public static final class string {
        @StringRes
        public static final int picture_stop_audio = 0x7f150172;
        @StringRes
        public static final int picture_take_picture = 0x7f150173;
        @StringRes
        public static final int picture_tape = 0x7f150174;
        @StringRes
        public static final int picture_video_error = 0x7f150175;
        @StringRes
        public static final int picture_video_toast = 0x7f150176;
        @StringRes
        public static final int picture_warning = 0x7f150177;
        @StringRes
        public static final int place_autocomplete_clear_button = 0x7f150178;
        @StringRes
        public static final int place_autocomplete_search_hint = 0x7f150179;
        @StringRes
        public static final int plugin_has_installed = 0x7f15017a;
        @StringRes
        public static final int plugin_hasnot_installed = 0x7f15017b;
        @StringRes
        public static final int plugin_install = 0x7f15017c;
        @StringRes
        public static final int plugin_less_crm_auth_info = 0x7f15017d;
        @StringRes
        public static final int plugin_need_refresh_again = 0x7f15017e;
        @StringRes
        public static final int plugin_no_crm_permission_current_role = 0x7f15017f;
        @StringRes
        public static final int plugin_no_permission_install = 0x7f150180;
        @StringRes
        public static final int plugin_not_available = 0x7f150181;
        @StringRes
        public static final int plugin_not_exist = 0x7f150182;
        @StringRes
        public static final int plugin_not_installed = 0x7f150183;
        @StringRes
        public static final int plugin_recommend = 0x7f150184;
        @StringRes
        public static final int plugin_router_action_uri_action_blank = 0x7f150185;
        @StringRes
        public static final int plugin_router_action_uri_illegal = 0x7f150186;
        @StringRes
        public static final int plugin_router_plugin_not_avaliable = 0x7f150187;
        @StringRes
        public static final int plugin_router_uri_blank = 0x7f150188;
        @StringRes
        public static final int plugin_router_uri_id_blank = 0x7f150189;
        @StringRes
        public static final int plugin_router_uri_illegal = 0x7f15018a;
        @StringRes
        public static final int plugin_router_uri_plugin_not_exists = 0x7f15018b;
        @StringRes
        public static final int plugin_router_uri_plugin_not_installed = 0x7f15018c;
        @StringRes
        public static final int plugin_size = 0x7f15018d;
        @StringRes
        public static final int plugin_system = 0x7f15018e;
        @StringRes
        public static final int plugin_total_number = 0x7f15018f;
        @StringRes
        public static final int plugin_uninstall = 0x7f150190;
        @StringRes
        public static final int plugin_use = 0x7f150191;
        @StringRes
        public static final int plugin_version = 0x7f150192;
        @StringRes
        public static final int practice_area = 0x7f150193;
        @StringRes
        public static final int praise = 0x7f150194;
        @StringRes
        public static final int problem_textview = 0x7f150195;
        @StringRes
        public static final int pull_to_refresh_from_bottom_pull_label = 0x7f150196;
        @StringRes
        public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f150197;
        @StringRes
        public static final int pull_to_refresh_from_bottom_release_label = 0x7f150198;
        @StringRes
        public static final int pull_to_refresh_pull_label = 0x7f150199;
        @StringRes
        public static final int pull_to_refresh_refreshing_label = 0x7f15019a;
        @StringRes
        public static final int pull_to_refresh_release_label = 0x7f15019b;
        @StringRes
        public static final int pull_to_refresh_tap_label = 0x7f15019c;
        @StringRes
        public static final int question_analysis = 0x7f15019d;
        @StringRes
        public static final int question_number = 0x7f15019e;
        @StringRes
        public static final int rc_send = 0x7f15019f;
        @StringRes
        public static final int re_not_empty = 0x7f1501a0;
        @StringRes
        public static final int read_less = 0x7f1501a1;
        @StringRes
        public static final int read_more = 0x7f1501a2;
        @StringRes
        public static final int red_packet_text = 0x7f1501a3;
        @StringRes
        public static final int register = 0x7f1501a4;
        @StringRes
        public static final int register_new_success = 0x7f1501a5;
        @StringRes
        public static final int register_success = 0x7f1501a6;
        @StringRes
        public static final int related_document = 0x7f1501a7;
        @StringRes
        public static final int right_arrow = 0x7f1501a8;
        @StringRes
        public static final int school_not_empty = 0x7f1501a9;
        @StringRes
        public static final int sdcard_not_mount = 0x7f1501aa;
        @StringRes
        public static final int search_menu_title = 0x7f1501ab;
        @StringRes
        public static final int select_course = 0x7f1501ac;
        @StringRes
        public static final int select_photo_error = 0x7f1501ad;
        @StringRes
        public static final int send_success = 0x7f1501ae;
        @StringRes
        public static final int send_verify = 0x7f1501af;
        @StringRes
        public static final int server_error = 0x7f1501b0;
        @StringRes
        public static final int server_error_data = 0x7f1501b1;
        @StringRes
        public static final int set_head_fail = 0x7f1501b2;
        @StringRes
        public static final int setting_speed_test_time = 0x7f1501b3;
        @StringRes
        public static final int setting_switch = 0x7f1501b4;
        @StringRes
        public static final int settings = 0x7f1501b5;
        @StringRes
        public static final int share = 0x7f1501b6;
        @StringRes
        public static final int share_red_packet = 0x7f1501b7;
        @StringRes
        public static final int share_text = 0x7f1501b8;
        @StringRes
        public static final int share_title = 0x7f1501b9;
        @StringRes
        public static final int show_all_content = 0x7f1501ba;
        @StringRes
        public static final int show_expanded_content = 0x7f1501bb;
        @StringRes
        public static final int simulation_test = 0x7f1501bc;
        @StringRes
        public static final int speed_training = 0x7f1501bd;
        @StringRes
        public static final int speed_training_ranking = 0x7f1501be;
        @StringRes
        public static final int status_bar_notification_info_overflow = 0x7f1501bf;
        @StringRes
        public static final int store_picture_message = 0x7f1501c0;
        @StringRes
        public static final int store_picture_title = 0x7f1501c1;
        @StringRes
        public static final int submit = 0x7f1501c2;
        @StringRes
        public static final int test_paper = 0x7f1501c3;
        @StringRes
        public static final int test_plan = 0x7f1501c4;
        @StringRes
        public static final int time = 0x7f1501c5;
        /**
         * Fields follow their names in character order, so time comes before timeInterval and the
         * entry rises by one, from 0x7f1501c5 to 0x7f1501c6.
         */
        @StringRes
        public static final int timeInterval = 0x7f1501c6;
        @StringRes
        public static final int tips_not_wifi = 0x7f1501c7;
        @StringRes
        public static final int tips_not_wifi_cancel = 0x7f1501c8;
        @StringRes
        public static final int tips_not_wifi_confirm = 0x7f1501c9;
        @StringRes
        public static final int token_is_null = 0x7f1501ca;
        @StringRes
        public static final int training = 0x7f1501cb;
        @StringRes
        public static final int ucrop_error_input_data_is_absent = 0x7f1501cc;
        @StringRes
        public static final int ucrop_label_edit_photo = 0x7f1501cd;
        @StringRes
        public static final int ucrop_label_original = 0x7f1501ce;
        @StringRes
        public static final int ucrop_menu_crop = 0x7f1501cf;
        @StringRes
        public static final int ucrop_mutate_exception_hint = 0x7f1501d0;
        @StringRes
        public static final int umeng_example_home_btn_plus = 0x7f1501d1;
        @StringRes
        public static final int umeng_socialize_back = 0x7f1501d2;
        @StringRes
        public static final int umeng_socialize_cancel_btn_str = 0x7f1501d3;
        @StringRes
        public static final int umeng_socialize_comment = 0x7f1501d4;
        @StringRes
        public static final int umeng_socialize_comment_detail = 0x7f1501d5;
        @StringRes
        public static final int umeng_socialize_content_hint = 0x7f1501d6;
        @StringRes
        public static final int umeng_socialize_friends = 0x7f1501d7;
        @StringRes
        public static final int umeng_socialize_img_des = 0x7f1501d8;
        @StringRes
        public static final int umeng_socialize_login = 0x7f1501d9;
        @StringRes
        public static final int umeng_socialize_login_qq = 0x7f1501da;
        @StringRes
        public static final int umeng_socialize_mail = 0x7f1501db;
        @StringRes
        public static final int umeng_socialize_msg_hor = 0x7f1501dc;
        @StringRes
        public static final int umeng_socialize_msg_min = 0x7f1501dd;
        @StringRes
        public static final int umeng_socialize_msg_sec = 0x7f1501de;
        @StringRes
        public static final int umeng_socialize_near_At = 0x7f1501df;
        @StringRes
        public static final int umeng_socialize_network_break_alert = 0x7f1501e0;
        @StringRes
        public static final int umeng_socialize_send = 0x7f1501e1;
        @StringRes
        public static final int umeng_socialize_send_btn_str = 0x7f1501e2;
        @StringRes
        public static final int umeng_socialize_share = 0x7f1501e3;
        @StringRes
        public static final int umeng_socialize_share_content = 0x7f1501e4;
        @StringRes
        public static final int umeng_socialize_sina = 0x7f1501e5;
        @StringRes
        public static final int umeng_socialize_sms = 0x7f1501e6;
        @StringRes
        public static final int umeng_socialize_text_add_custom_platform = 0x7f1501e7;
        @StringRes
        public static final int umeng_socialize_text_alipay_key = 0x7f1501e8;
        @StringRes
        public static final int umeng_socialize_text_authorize = 0x7f1501e9;
        @StringRes
        public static final int umeng_socialize_text_choose_account = 0x7f1501ea;
        @StringRes
        public static final int umeng_socialize_text_comment_hint = 0x7f1501eb;
        @StringRes
        public static final int umeng_socialize_text_douban_key = 0x7f1501ec;
        @StringRes
        public static final int umeng_socialize_text_evernote_key = 0x7f1501ed;
        @StringRes
        public static final int umeng_socialize_text_facebook_key = 0x7f1501ee;
        @StringRes
        public static final int umeng_socialize_text_flickr_key = 0x7f1501ef;
        @StringRes
        public static final int umeng_socialize_text_foursquare_key = 0x7f1501f0;
        @StringRes
        public static final int umeng_socialize_text_friend_list = 0x7f1501f1;
        @StringRes
        public static final int umeng_socialize_text_googleplus_key = 0x7f1501f2;
        @StringRes
        public static final int umeng_socialize_text_instagram_key = 0x7f1501f3;
        @StringRes
        public static final int umeng_socialize_text_kakao_key = 0x7f1501f4;
        @StringRes
        public static final int umeng_socialize_text_laiwangdynamic_key = 0x7f1501f5;
        @StringRes
        public static final int umeng_socialize_text_line_key = 0x7f1501f6;
        @StringRes
        public static final int umeng_socialize_text_linkedin_key = 0x7f1501f7;
        @StringRes
        public static final int umeng_socialize_text_loading_message = 0x7f1501f8;
        @StringRes
        public static final int umeng_socialize_text_login_fail = 0x7f1501f9;
        @StringRes
        public static final int umeng_socialize_text_pinterest_key = 0x7f1501fa;
        @StringRes
        public static final int umeng_socialize_text_pocket_key = 0x7f1501fb;
        @StringRes
        public static final int umeng_socialize_text_qq_key = 0x7f1501fc;
        @StringRes
        public static final int umeng_socialize_text_qq_zone_key = 0x7f1501fd;
        @StringRes
        public static final int umeng_socialize_text_renren_key = 0x7f1501fe;
        @StringRes
        public static final int umeng_socialize_text_sina_key = 0x7f1501ff;
        @StringRes
        public static final int umeng_socialize_text_tencent_key = 0x7f150200;
        @StringRes
        public static final int umeng_socialize_text_tencent_no_connection = 0x7f150201;
        @StringRes
        public static final int umeng_socialize_text_tencent_no_install = 0x7f150202;
        @StringRes
        public static final int umeng_socialize_text_tencent_oauth_login_fail = 0x7f150203;
        @StringRes
        public static final int umeng_socialize_text_tencent_version_no_match = 0x7f150204;
        @StringRes
        public static final int umeng_socialize_text_tumblr_key = 0x7f150205;
        @StringRes
        public static final int umeng_socialize_text_twitter_key = 0x7f150206;
        @StringRes
        public static final int umeng_socialize_text_ucenter = 0x7f150207;
        @StringRes
        public static final int umeng_socialize_text_unauthorize = 0x7f150208;
        @StringRes
        public static final int umeng_socialize_text_visitor = 0x7f150209;
        @StringRes
        public static final int umeng_socialize_text_waitting = 0x7f15020a;
        @StringRes
        public static final int umeng_socialize_text_waitting_message = 0x7f15020b;
        @StringRes
        public static final int umeng_socialize_text_waitting_qq = 0x7f15020c;
        @StringRes
        public static final int umeng_socialize_text_waitting_qzone = 0x7f15020d;
        @StringRes
        public static final int umeng_socialize_text_waitting_redirect = 0x7f15020e;
        @StringRes
        public static final int umeng_socialize_text_waitting_share = 0x7f15020f;
        @StringRes
        public static final int umeng_socialize_text_waitting_weixin = 0x7f150210;
        @StringRes
        public static final int umeng_socialize_text_waitting_weixin_circle = 0x7f150211;
        @StringRes
        public static final int umeng_socialize_text_waitting_yixin = 0x7f150212;
        @StringRes
        public static final int umeng_socialize_text_waitting_yixin_circle = 0x7f150213;
        @StringRes
        public static final int umeng_socialize_text_weixin_circle_key = 0x7f150214;
        @StringRes
        public static final int umeng_socialize_text_weixin_key = 0x7f150215;
        @StringRes
        public static final int umeng_socialize_text_whatsapp_key = 0x7f150216;
        @StringRes
        public static final int umeng_socialize_text_ydnote_key = 0x7f150217;
        @StringRes
        public static final int umeng_socialize_text_yixin_key = 0x7f150218;
        @StringRes
        public static final int umeng_socialize_text_yixincircle_key = 0x7f150219;
        @StringRes
        public static final int umeng_socialize_tip_blacklist = 0x7f15021a;
        @StringRes
        public static final int umeng_socialize_tip_loginfailed = 0x7f15021b;
        @StringRes
        public static final int umeng_socialize_ucenter_login_title_guide = 0x7f15021c;
        @StringRes
        public static final int umeng_socialize_ucenter_login_title_platform = 0x7f15021d;
        @StringRes
        public static final int update_file_size = 0x7f15021e;
        @StringRes
        public static final int update_url_invalid = 0x7f15021f;
        @StringRes
        public static final int update_wifi_invalid = 0x7f150220;
        @StringRes
        public static final int upload = 0x7f150221;
        @StringRes
        public static final int upload_again = 0x7f150222;
        @StringRes
        public static final int upload_fail = 0x7f150223;
        @StringRes
        public static final int upload_fail_tip = 0x7f150224;
        @StringRes
        public static final int upload_homework = 0x7f150225;
        @StringRes
        public static final int upload_photo = 0x7f150226;
        @StringRes
        public static final int upload_success = 0x7f150227;
        @StringRes
        public static final int url_not_empty = 0x7f150228;
        @StringRes
        public static final int username_not_empty = 0x7f150229;
        @StringRes
        public static final int verify = 0x7f15022a;
        @StringRes
        public static final int verify_not_empty = 0x7f15022b;
        @StringRes
        public static final int version = 0x7f15022c;
        @StringRes
        public static final int version_code = 0x7f15022d;
        @StringRes
        public static final int version_name = 0x7f15022e;
        @StringRes
        public static final int video = 0x7f15022f;
        @StringRes
        public static final int video_explain = 0x7f150230;
        @StringRes
        public static final int video_need_buy_course = 0x7f150231;
        @StringRes
        public static final int video_set_close = 0x7f150232;
        @StringRes
        public static final int video_set_up = 0x7f150233;
        @StringRes
        public static final int wallet_buy_button_place_holder = 0x7f150234;
        @StringRes
        public static final int warn = 0x7f150235;
        @StringRes
        public static final int wei_xin_add = 0x7f150236;
        @StringRes
        public static final int wei_xin_byws0007 = 0x7f150237;
        @StringRes
        public static final int wei_xin_byws0008 = 0x7f150238;
        @StringRes
        public static final int weibo_qr_title = 0x7f150239;
        @StringRes
        public static final int weixin_appid = 0x7f15023a;
        @StringRes
        public static final int weixin_appsecret = 0x7f15023b;
        @StringRes
        public static final int weixin_circle_share = 0x7f15023c;
        @StringRes
        public static final int weixin_qr_title = 0x7f15023d;
        @StringRes
        public static final int weixin_share = 0x7f15023e;
        @StringRes
        public static final int wrong_topic = 0x7f15023f;
        @StringRes
        public static final int wrong_verify = 0x7f150240;
        @StringRes
        public static final int xinzhugongkao = 0x7f150241;
        /**
         * Last string entry. Entries run without gaps from 0x0172 to 0x0242, which is 0xD0 = 208
         * steps, or 209 fields. Two names holding the same number would resolve to the same
         * string.
         */
        @StringRes
        public static final int year = 0x7f150242;
    }

    /**
     * Integer resource IDs, with type byte 0x0d. Entries run from 0x0001 to 0x000e, fourteen
     * fields with no gaps. Each constant names an integer resource and is not the integer itself;
     * the value has to be read through the resources API, for example Resources.getInteger.
     */
    public static final class integer {
        /**
         * Used directly as a number, 0x7f0d0001 is 2131558401, so treating it as a duration in
         * milliseconds would give about 2.1 billion instead of the configured value.
         */
        @IntegerRes
        public static final int abc_config_activityDefaultDur = 0x7f0d0001;
        @IntegerRes
        public static final int abc_config_activityShortDur = 0x7f0d0002;
        @IntegerRes
        public static final int abc_max_action_buttons = 0x7f0d0003;
        @IntegerRes
        public static final int animation_default_duration = 0x7f0d0004;
        @IntegerRes
        public static final int app_bar_elevation_anim_duration = 0x7f0d0005;
        @IntegerRes
        public static final int bottom_sheet_slide_duration = 0x7f0d0006;
        @IntegerRes
        public static final int cancel_button_image_alpha = 0x7f0d0007;
        @IntegerRes
        public static final int config_tooltipAnimTime = 0x7f0d0008;
        @IntegerRes
        public static final int design_snackbar_text_max_lines = 0x7f0d0009;
        @IntegerRes
        public static final int google_play_services_version = 0x7f0d000a;
        @IntegerRes
        public static final int hide_password_duration = 0x7f0d000b;
        @IntegerRes
        public static final int show_password_duration = 0x7f0d000c;
        @IntegerRes
        public static final int status_bar_notification_info_maxnum = 0x7f0d000d;
        @IntegerRes
        public static final int ucrop_progress_loading_anim_time = 0x7f0d000e;
    }

    /**
     * IDs with type byte 0x0c, running without gaps from 0x0001 to 0x008d (141 fields). Because
     * these are constants, they can serve as case labels when switching on a view's getId()
     * result.
     */
    public static final class id {
        @IdRes
        public static final int BLOCK = 0x7f0c0001;
        @IdRes
        public static final int BL_TR = 0x7f0c0002;
        /**
         * Java names are case-sensitive, so BOTH (0x7f0c0003) and both (0x7f0c006d) are separate
         * IDs. Swapping one for the other still compiles but addresses a different resource.
         */
        @IdRes
        public static final int BOTH = 0x7f0c0003;
        /**
         * BOTTOM (0x7f0c0004) and bottom (0x7f0c006e) are likewise distinct entries and must not
         * be merged.
         */
        @IdRes
        public static final int BOTTOM = 0x7f0c0004;
        @IdRes
        public static final int BOTTOM_TOP = 0x7f0c0005;
        @IdRes
        public static final int BR_TL = 0x7f0c0006;
        /**
         * CW270 precedes CW90 because ordering compares characters, and '2' comes before '9'; it
         * does not compare the numbers the names contain.
         */
        @IdRes
        public static final int CW270 = 0x7f0c0007;
        @IdRes
        public static final int CW90 = 0x7f0c0008;
        @IdRes
        public static final int ChasingDots = 0x7f0c0009;
        @IdRes
        public static final int Circle = 0x7f0c000a;
        @IdRes
        public static final int CoverView = 0x7f0c000b;
        @IdRes
        public static final int CubeGrid = 0x7f0c000c;
        @IdRes
        public static final int DoubleBounce = 0x7f0c000d;
        @IdRes
        public static final int FadingCircle = 0x7f0c000e;
        @IdRes
        public static final int FoldingCube = 0x7f0c000f;
        @IdRes
        public static final int LEFT = 0x7f0c0010;
        @IdRes
        public static final int LEFT_RIGHT = 0x7f0c0011;
        @IdRes
        public static final int LoadingView = 0x7f0c0012;
        @IdRes
        public static final int MultiplePulse = 0x7f0c0013;
        @IdRes
        public static final int MultiplePulseRing = 0x7f0c0014;
        @IdRes
        public static final int NONE = 0x7f0c0015;
        @IdRes
        public static final int NORMAL = 0x7f0c0016;
        @IdRes
        public static final int Pulse = 0x7f0c0017;
        @IdRes
        public static final int PulseRing = 0x7f0c0018;
        @IdRes
        public static final int RIGHT = 0x7f0c0019;
        @IdRes
        public static final int RIGHT_LEFT = 0x7f0c001a;
        @IdRes
        public static final int RotatingCircle = 0x7f0c001b;
        @IdRes
        public static final int RotatingPlane = 0x7f0c001c;
        @IdRes
        public static final int SELECT = 0x7f0c001d;
        @IdRes
        public static final int Select_City_Cancel = 0x7f0c001e;
        @IdRes
        public static final int Select_City_Ok = 0x7f0c001f;
        @IdRes
        public static final int TL_BR = 0x7f0c0020;
        @IdRes
        public static final int TOP = 0x7f0c0021;
        @IdRes
        public static final int TOP_BOTTOM = 0x7f0c0022;
        @IdRes
        public static final int TRIANGLE = 0x7f0c0023;
        @IdRes
        public static final int TR_BL = 0x7f0c0024;
        @IdRes
        public static final int ThreeBounce = 0x7f0c0025;
        @IdRes
        public static final int VideoView = 0x7f0c0026;
        @IdRes
        public static final int WanderingCubes = 0x7f0c0027;
        @IdRes
        public static final int Wave = 0x7f0c0028;
        /**
         * First lower-case name, at entry 0x0029. The 40 upper-case and mixed-case names above it
         * fill entries 0x0001 to 0x0028.
         */
        @IdRes
        public static final int action0 = 0x7f0c0029;
        @IdRes
        public static final int action_bar = 0x7f0c002a;
        @IdRes
        public static final int action_bar_activity_content = 0x7f0c002b;
        @IdRes
        public static final int action_bar_container = 0x7f0c002c;
        @IdRes
        public static final int action_bar_root = 0x7f0c002d;
        @IdRes
        public static final int action_bar_spinner = 0x7f0c002e;
        @IdRes
        public static final int action_bar_subtitle = 0x7f0c002f;
        @IdRes
        public static final int action_bar_title = 0x7f0c0030;
        @IdRes
        public static final int action_container = 0x7f0c0031;
        @IdRes
        public static final int action_context_bar = 0x7f0c0032;
        @IdRes
        public static final int action_divider = 0x7f0c0033;
        @IdRes
        public static final int action_image = 0x7f0c0034;
        @IdRes
        public static final int action_menu_divider = 0x7f0c0035;
        @IdRes
        public static final int action_menu_presenter = 0x7f0c0036;
        @IdRes
        public static final int action_mode_bar = 0x7f0c0037;
        @IdRes
        public static final int action_mode_bar_stub = 0x7f0c0038;
        @IdRes
        public static final int action_mode_close_button = 0x7f0c0039;
        @IdRes
        public static final int action_text = 0x7f0c003a;
        @IdRes
        public static final int actions = 0x7f0c003b;
        @IdRes
        public static final int activity_chooser_view_content = 0x7f0c003c;
        @IdRes
        public static final int ad_full_id = 0x7f0c003d;
        @IdRes
        public static final int ad_small_id = 0x7f0c003e;
        @IdRes
        public static final int ad_time = 0x7f0c003f;
        @IdRes
        public static final int add = 0x7f0c0040;
        @IdRes
        public static final int add_feedback = 0x7f0c0041;
        @IdRes
        public static final int adjust_height = 0x7f0c0042;
        @IdRes
        public static final int adjust_width = 0x7f0c0043;
        @IdRes
        public static final int album_cover = 0x7f0c0044;
        @IdRes
        public static final int album_media_count = 0x7f0c0045;
        @IdRes
        public static final int album_name = 0x7f0c0046;
        @IdRes
        public static final int alertTitle = 0x7f0c0047;
        @IdRes
        public static final int all = 0x7f0c0048;
        @IdRes
        public static final int always = 0x7f0c0049;
        @IdRes
        public static final int android_pay = 0x7f0c004a;
        @IdRes
        public static final int android_pay_dark = 0x7f0c004b;
        @IdRes
        public static final int android_pay_light = 0x7f0c004c;
        @IdRes
        public static final int android_pay_light_with_border = 0x7f0c004d;
        @IdRes
        public static final int app_video_brightness = 0x7f0c004e;
        @IdRes
        public static final int app_video_brightness_box = 0x7f0c004f;
        @IdRes
        public static final int app_video_brightness_icon = 0x7f0c0050;
        @IdRes
        public static final int appbar = 0x7f0c0051;
        @IdRes
        public static final int async = 0x7f0c0052;
        @IdRes
        public static final int audioTimeTv = 0x7f0c0053;
        @IdRes
        public static final int audio_artitst = 0x7f0c0054;
        @IdRes
        public static final int audio_head = 0x7f0c0055;
        @IdRes
        public static final int audio_info = 0x7f0c0056;
        @IdRes
        public static final int audio_paragraph = 0x7f0c0057;
        @IdRes
        public static final int audio_pause = 0x7f0c0058;
        @IdRes
        public static final int audio_play_pause = 0x7f0c0059;
        @IdRes
        public static final int audio_seekBar = 0x7f0c005a;
        @IdRes
        public static final int audio_time = 0x7f0c005b;
        @IdRes
        public static final int audio_title = 0x7f0c005c;
        @IdRes
        public static final int audio_view = 0x7f0c005d;
        @IdRes
        public static final int auto = 0x7f0c005e;
        @IdRes
        public static final int avi = 0x7f0c005f;
        @IdRes
        public static final int back = 0x7f0c0060;
        @IdRes
        public static final int backIv = 0x7f0c0061;
        @IdRes
        public static final int back_tiny = 0x7f0c0062;
        @IdRes
        public static final int base_bottom_tv = 0x7f0c0063;
        @IdRes
        public static final int base_center_tv = 0x7f0c0064;
        @IdRes
        public static final int base_top_tv = 0x7f0c0065;
        @IdRes
        public static final int baseline = 0x7f0c0066;
        @IdRes
        public static final int basic = 0x7f0c0067;
        @IdRes
        public static final int beginning = 0x7f0c0068;
        @IdRes
        public static final int below_error = 0x7f0c0069;
        @IdRes
        public static final int blank = 0x7f0c006a;
        @IdRes
        public static final int blocking = 0x7f0c006b;
        @IdRes
        public static final int book_now = 0x7f0c006c;
        /**
         * Same spelling as BOTH apart from case, but a different number.
         */
        @IdRes
        public static final int both = 0x7f0c006d;
        /**
         * Distinct from BOTTOM; see the note on BOTH.
         */
        @IdRes
        public static final int bottom = 0x7f0c006e;
        @IdRes
        public static final int bottom_progressbar = 0x7f0c006f;
        @IdRes
        public static final int bottom_toolbar = 0x7f0c0070;
        @IdRes
        public static final int boyRb = 0x7f0c0071;
        @IdRes
        public static final int brightness_ll = 0x7f0c0072;
        @IdRes
        public static final int brightness_tv = 0x7f0c0073;
        @IdRes
        public static final int btn = 0x7f0c0074;
        @IdRes
        public static final int btnCancel = 0x7f0c0075;
        @IdRes
        public static final int btnPay = 0x7f0c0076;
        @IdRes
        public static final int btnSubmit = 0x7f0c0077;
        @IdRes
        public static final int btn_add_address = 0x7f0c0078;
        @IdRes
        public static final int btn_binding = 0x7f0c0079;
        @IdRes
        public static final int btn_buy = 0x7f0c007a;
        @IdRes
        public static final int btn_cancel = 0x7f0c007b;
        @IdRes
        public static final int btn_commit = 0x7f0c007c;
        @IdRes
        public static final int btn_complete_register = 0x7f0c007d;
        @IdRes
        public static final int btn_copy = 0x7f0c007e;
        @IdRes
        public static final int btn_deal_problem = 0x7f0c007f;
        @IdRes
        public static final int btn_login = 0x7f0c0080;
        @IdRes
        public static final int btn_modify_nickname = 0x7f0c0081;
        @IdRes
        public static final int btn_next = 0x7f0c0082;
        @IdRes
        public static final int btn_next_question = 0x7f0c0083;
        @IdRes
        public static final int btn_pick_photo = 0x7f0c0084;
        @IdRes
        public static final int btn_pre_question = 0x7f0c0085;
        @IdRes
        public static final int btn_register = 0x7f0c0086;
        @IdRes
        public static final int btn_save = 0x7f0c0087;
        @IdRes
        public static final int btn_send_password = 0x7f0c0088;
        @IdRes
        public static final int btn_share = 0x7f0c0089;
        @IdRes
        public static final int btn_start_answer = 0x7f0c008a;
        @IdRes
        public static final int btn_start_topic = 0x7f0c008b;
        @IdRes
        public static final int btn_take_photo = 0x7f0c008c;
        /**
         * Last ID entry, 0x008d, which is 141 in decimal and matches the field count of this
         * class.
         */
        @IdRes
        public static final int btn_upload = 0x7f0c008d;
    }

}
