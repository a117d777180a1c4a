/*
 * Holds Android resource IDs as int constants, with one nested class per resource type: string,
 * integer, id, drawable, color, dimen, attr, bool and array. There are no methods, no mutable
 * state and no required call order. Every member is a static final int set from a literal, so
 * javac inlines each value into the code that reads it, and the constants can appear in annotation
 * attributes and switch case labels. Each value is only a key: the framework's Resources and View
 * lookups turn it into text, a view, a drawable or a number. Within each nested class the values
 * rise by one per declaration.
 */
package com.cytedor.train;

import android.support.annotation.StringRes;
import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.ArrayRes;

/**
 * Outer holder for the nested per-type classes. It declares no fields of its own, so code reaches
 * a constant through a two-part name such as R2.id.title. A name only has to be unique inside one
 * nested class. For example, title appears in id as 0x7f0c038b and in attr as 0x7f0403ab. All
 * eight imported annotation types are used below. They come from android.support.annotation, only
 * inform static checks and never change a stored value.
 */
public final class R2 {
    /**
     * String resource keys. Every value has 0x7f in the top byte and 0x15 in the next, with the
     * entry index in the low 16 bits. The block runs from 0x7f150172 to 0x7f150242: 209 keys, each
     * one more than the last. A caller turns a key into text with Resources.getString or
     * Context.getString; the int itself is never the text.
     */
    public static final class string {
        /**
         * First string key. Its entry index is 0x0172, which is 370 in decimal, so indexes here
         * start well above 1, unlike the other nested classes, which start at 0x0001.
         */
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
        /**
         * The eight plugin_router_* keys run from 0x7f150185 to 0x7f15018c. Each differs from its
         * neighbour by one, so an off-by-one key still resolves: the lookup quietly returns the
         * neighbouring message instead of failing.
         */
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
        /**
         * The seven pull_to_refresh_* keys take 0x7f150196 through 0x7f15019c. The three
         * from_bottom variants come first because "_f" sorts before "_p", "_r" and "_t" in the
         * names.
         */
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
        /**
         * re_not_empty (0x7f1501a0) comes before read_less (0x7f1501a1) because '_' (0x5f) sorts
         * before 'a' (0x61) in ASCII. The values follow that declaration order.
         */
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
        /**
         * share here is 0x7f1501b6. R2.id.share is 0x7f0c0336 and R2.drawable.share is 0x7f090232.
         * The three constants share a name but are keys of three different resource types.
         */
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
         * Names are case-sensitive Java identifiers, so timeInterval (0x7f1501c6) is a separate
         * key from time (0x7f1501c5), one entry above it.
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
         * Last string key, 0x7f150242. The last entry 0x242 minus the first entry 0x172 is 0xd0
         * (208); adding one gives the 209 keys in this class. year also exists in R2.id as
         * 0x7f0c04ce, an unrelated resource with the same name.
         */
        @StringRes
        public static final int year = 0x7f150242;
    }

    /**
     * Integer resource keys, second byte 0x0d, entries 0x0001 through 0x000e (14 keys).
     * Resources.getInteger(key) reads the number stored in the resource. The constant itself, such
     * as 0x7f0d0004 for animation_default_duration, is not a duration or a count.
     */
    public static final class integer {
        @IntegerRes
        public static final int abc_config_activityDefaultDur = 0x7f0d0001;
        @IntegerRes
        public static final int abc_config_activityShortDur = 0x7f0d0002;
        /**
         * abc_max_action_buttons is the key 0x7f0d0003. The number of buttons it stands for is
         * only known after Resources.getInteger reads it.
         */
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
        /**
         * hide_password_duration (0x7f0d000b) and show_password_duration (0x7f0d000c) are adjacent
         * keys. Swapping them at a call site would swap which stored duration each caller reads,
         * and nothing would fail at compile time, since both are plain ints.
         */
        @IntegerRes
        public static final int hide_password_duration = 0x7f0d000b;
        @IntegerRes
        public static final int show_password_duration = 0x7f0d000c;
        @IntegerRes
        public static final int status_bar_notification_info_maxnum = 0x7f0d000d;
        /**
         * Last integer key, 0x7f0d000e, entry 14. The block starts at entry 1 and rises by one, so
         * the entry equals the count.
         */
        @IntegerRes
        public static final int ucrop_progress_loading_anim_time = 0x7f0d000e;
    }

    /**
     * View and item ID keys, second byte 0x0c, entries 0x0001 through 0x04d0: 1232 keys, each one
     * more than the last. Code finds views with findViewById. Because these are compile-time
     * constants, a click handler can switch on view.getId() with R2.id constants as case labels,
     * and no two labels collide.
     */
    public static final class id {
        /**
         * The all-capital and capitalised names take the lowest entries, 0x0001 (BLOCK) through
         * 0x0028 (Wave), because upper-case letters sort before lower-case ones in ASCII.
         * Lower-case names start at action0, 0x0029.
         */
        @IdRes
        public static final int BLOCK = 0x7f0c0001;
        /**
         * BL_TR (0x7f0c0002) follows BLOCK (0x7f0c0001) because 'O' (0x4f) sorts before '_'
         * (0x5f).
         */
        @IdRes
        public static final int BL_TR = 0x7f0c0002;
        @IdRes
        public static final int BOTH = 0x7f0c0003;
        @IdRes
        public static final int BOTTOM = 0x7f0c0004;
        @IdRes
        public static final int BOTTOM_TOP = 0x7f0c0005;
        @IdRes
        public static final int BR_TL = 0x7f0c0006;
        /**
         * CW270 (0x7f0c0007) comes before CW90 (0x7f0c0008) because names sort as text, digit by
         * digit: '2' sorts before '9' regardless of numeric size.
         */
        @IdRes
        public static final int CW270 = 0x7f0c0007;
        @IdRes
        public static final int CW90 = 0x7f0c0008;
        /**
         * ChasingDots (0x7f0c0009) sorts after CW90 because 'W' (0x57) comes before 'h' (0x68) in
         * ASCII.
         */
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
        /**
         * NONE (0x7f0c0015) and none (0x7f0c025b) are two different keys. The same holds for
         * NORMAL/normal, LEFT/left, RIGHT/right, TOP/top and BOTTOM/bottom. Choosing the wrong
         * case still compiles but refers to a different ID.
         */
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
         * First lower-case id, 0x7f0c0029, entry 41, right after the 40 capitalised names.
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
         * both is 0x7f0c006d and BOTH is 0x7f0c0003. Like the other upper/lower pairs, they are
         * separate constants, and a view tagged with one is not found by the other.
         */
        @IdRes
        public static final int both = 0x7f0c006d;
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
        @IdRes
        public static final int btn_upload = 0x7f0c008d;
        /**
         * From here to md_content, the initializers drop the spaces around "="; that spacing does
         * not affect the value. buttonPanel is 0x7f0c008e, one past btn_upload.
         */
        @IdRes
        public static final int buttonPanel=0x7f0c008e;
        @IdRes
        public static final int button_apply=0x7f0c008f;
        @IdRes
        public static final int button_back=0x7f0c0090;
        @IdRes
        public static final int button_preview=0x7f0c0091;
        @IdRes
        public static final int buyButton=0x7f0c0092;
        @IdRes
        public static final int buy_now=0x7f0c0093;
        @IdRes
        public static final int buy_with=0x7f0c0094;
        @IdRes
        public static final int buy_with_google=0x7f0c0095;
        /**
         * The cCenter/cLeft/cRight IDs take 0x7f0c0096 through 0x7f0c00a1. Constants with similar
         * prefixes in R2.attr, such as cCenterTextColor, are attribute keys of another type and
         * cannot be used in place of these view IDs.
         */
        @IdRes
        public static final int cCenterBaseLineId=0x7f0c0096;
        @IdRes
        public static final int cCenterBottomTextId=0x7f0c0097;
        @IdRes
        public static final int cCenterTextId=0x7f0c0098;
        @IdRes
        public static final int cCenterTopTextId=0x7f0c0099;
        @IdRes
        public static final int cLeftBottomTextId=0x7f0c009a;
        @IdRes
        public static final int cLeftImageViewId=0x7f0c009b;
        @IdRes
        public static final int cLeftTextId=0x7f0c009c;
        @IdRes
        public static final int cLeftTopTextId=0x7f0c009d;
        @IdRes
        public static final int cRightBottomTextId=0x7f0c009e;
        @IdRes
        public static final int cRightImageViewId=0x7f0c009f;
        @IdRes
        public static final int cRightTextId=0x7f0c00a0;
        @IdRes
        public static final int cRightTopTextId=0x7f0c00a1;
        @IdRes
        public static final int camera=0x7f0c00a2;
        @IdRes
        public static final int cancel=0x7f0c00a3;
        @IdRes
        public static final int cancel_action=0x7f0c00a4;
        @IdRes
        public static final int card_view=0x7f0c00a5;
        @IdRes
        public static final int card_view_course_container=0x7f0c00a6;
        @IdRes
        public static final int card_view_exercise_container=0x7f0c00a7;
        @IdRes
        public static final int cast_notification_id=0x7f0c00a8;
        @IdRes
        public static final int cbLoopViewPager=0x7f0c00a9;
        @IdRes
        public static final int cb_item_tag=0x7f0c00aa;
        @IdRes
        public static final int cb_tv_banner=0x7f0c00ab;
        @IdRes
        public static final int center=0x7f0c00ac;
        @IdRes
        public static final int chains=0x7f0c00ad;
        @IdRes
        public static final int change_gift=0x7f0c00ae;
        @IdRes
        public static final int change_mail=0x7f0c00af;
        @IdRes
        public static final int change_major=0x7f0c00b0;
        @IdRes
        public static final int change_nickname=0x7f0c00b1;
        @IdRes
        public static final int change_phone=0x7f0c00b2;
        @IdRes
        public static final int change_school=0x7f0c00b3;
        @IdRes
        public static final int change_speed=0x7f0c00b4;
        @IdRes
        public static final int chat_listview=0x7f0c00b5;
        @IdRes
        public static final int check=0x7f0c00b6;
        @IdRes
        public static final int check_view=0x7f0c00b7;
        @IdRes
        public static final int checkbox=0x7f0c00b8;
        @IdRes
        public static final int chronometer=0x7f0c00b9;
        @IdRes
        public static final int circular=0x7f0c00ba;
        @IdRes
        public static final int city=0x7f0c00bb;
        @IdRes
        public static final int citypicker=0x7f0c00bc;
        @IdRes
        public static final int clamp=0x7f0c00bd;
        @IdRes
        public static final int classic=0x7f0c00be;
        @IdRes
        public static final int collapseActionView=0x7f0c00bf;
        @IdRes
        public static final int collect=0x7f0c00c0;
        @IdRes
        public static final int collection=0x7f0c00c1;
        @IdRes
        public static final int collection_list=0x7f0c00c2;
        @IdRes
        public static final int column=0x7f0c00c3;
        @IdRes
        public static final int column_reverse=0x7f0c00c4;
        @IdRes
        public static final int commentTv=0x7f0c00c5;
        @IdRes
        public static final int comment_count_tv=0x7f0c00c6;
        @IdRes
        public static final int comment_forbid=0x7f0c00c7;
        @IdRes
        public static final int comment_icon=0x7f0c00c8;
        @IdRes
        public static final int comment_list=0x7f0c00c9;
        @IdRes
        public static final int comment_num=0x7f0c00ca;
        @IdRes
        public static final int common_detail_bottom_bar=0x7f0c00cb;
        @IdRes
        public static final int confirm_password=0x7f0c00cc;
        @IdRes
        public static final int constraintLayout=0x7f0c00cd;
        @IdRes
        public static final int container=0x7f0c00ce;
        @IdRes
        public static final int content=0x7f0c00cf;
        @IdRes
        public static final int contentActivityTv=0x7f0c00d0;
        @IdRes
        public static final int contentPanel=0x7f0c00d1;
        @IdRes
        public static final int content_container=0x7f0c00d2;
        @IdRes
        public static final int controlIv=0x7f0c00d3;
        @IdRes
        public static final int controller_blank=0x7f0c00d4;
        @IdRes
        public static final int controller_blank_top=0x7f0c00d5;
        @IdRes
        public static final int convenientBanner=0x7f0c00d6;
        @IdRes
        public static final int coordinator=0x7f0c00d7;
        @IdRes
        public static final int correction_info=0x7f0c00d8;
        @IdRes
        public static final int courseRecyclerView=0x7f0c00d9;
        @IdRes
        public static final int cover=0x7f0c00da;
        @IdRes
        public static final int cover2=0x7f0c00db;
        @IdRes
        public static final int cover3=0x7f0c00dc;
        @IdRes
        public static final int coverIv=0x7f0c00dd;
        @IdRes
        public static final int current=0x7f0c00de;
        @IdRes
        public static final int current_scene=0x7f0c00df;
        @IdRes
        public static final int custom=0x7f0c00e0;
        @IdRes
        public static final int customPanel=0x7f0c00e1;
        @IdRes
        public static final int dark=0x7f0c00e2;
        @IdRes
        public static final int day=0x7f0c00e3;
        @IdRes
        public static final int decor_content_parent=0x7f0c00e4;
        @IdRes
        public static final int default_activity_button=0x7f0c00e5;
        @IdRes
        public static final int depth_list=0x7f0c00e6;
        @IdRes
        public static final int design_bottom_sheet=0x7f0c00e7;
        @IdRes
        public static final int design_menu_item_action_area=0x7f0c00e8;
        @IdRes
        public static final int design_menu_item_action_area_stub=0x7f0c00e9;
        @IdRes
        public static final int design_menu_item_text=0x7f0c00ea;
        @IdRes
        public static final int design_navigation_view=0x7f0c00eb;
        @IdRes
        public static final int detailAnchorIv=0x7f0c00ec;
        @IdRes
        public static final int detail_player=0x7f0c00ed;
        @IdRes
        public static final int dialog=0x7f0c00ee;
        @IdRes
        public static final int dialog_layout=0x7f0c00ef;
        @IdRes
        public static final int disableHome=0x7f0c00f0;
        @IdRes
        public static final int divider=0x7f0c00f1;
        @IdRes
        public static final int divider1=0x7f0c00f2;
        @IdRes
        public static final int divider2=0x7f0c00f3;
        @IdRes
        public static final int divider3=0x7f0c00f4;
        @IdRes
        public static final int donate_with=0x7f0c00f5;
        @IdRes
        public static final int donate_with_google=0x7f0c00f6;
        @IdRes
        public static final int downloadGreyIv=0x7f0c00f7;
        @IdRes
        public static final int downloadIv=0x7f0c00f8;
        @IdRes
        public static final int download_course=0x7f0c00f9;
        @IdRes
        public static final int download_list=0x7f0c00fa;
        @IdRes
        public static final int dp_linearLayout=0x7f0c00fb;
        @IdRes
        public static final int dp_ll_image_container=0x7f0c00fc;
        @IdRes
        public static final int dp_loading_page_empty=0x7f0c00fd;
        @IdRes
        public static final int draft_view=0x7f0c00fe;
        @IdRes
        public static final int dropdown=0x7f0c00ff;
        @IdRes
        public static final int duration_image_tip=0x7f0c0100;
        @IdRes
        public static final int duration_progressbar=0x7f0c0101;
        @IdRes
        public static final int dynamic=0x7f0c0102;
        @IdRes
        public static final int editTextBodyLl=0x7f0c0103;
        @IdRes
        public static final int edit_query=0x7f0c0104;
        @IdRes
        public static final int edit_text=0x7f0c0105;
        @IdRes
        public static final int empty=0x7f0c0106;
        @IdRes
        public static final int empty_view=0x7f0c0107;
        @IdRes
        public static final int empty_view_content=0x7f0c0108;
        @IdRes
        public static final int end=0x7f0c0109;
        @IdRes
        public static final int end_padder=0x7f0c010a;
        @IdRes
        public static final int et_check_pwd=0x7f0c010b;
        @IdRes
        public static final int et_comment=0x7f0c010c;
        @IdRes
        public static final int et_confirm_password=0x7f0c010d;
        @IdRes
        public static final int et_content=0x7f0c010e;
        @IdRes
        public static final int et_detail_address=0x7f0c010f;
        @IdRes
        public static final int et_mobile=0x7f0c0110;
        @IdRes
        public static final int et_modify_nickname=0x7f0c0111;
        @IdRes
        public static final int et_name=0x7f0c0112;
        @IdRes
        public static final int et_new_password=0x7f0c0113;
        @IdRes
        public static final int et_old_password=0x7f0c0114;
        @IdRes
        public static final int et_pwd=0x7f0c0115;
        @IdRes
        public static final int et_search=0x7f0c0116;
        @IdRes
        public static final int exam_right=0x7f0c0117;
        @IdRes
        public static final int exo_artwork=0x7f0c0118;
        @IdRes
        public static final int exo_buffering=0x7f0c0119;
        @IdRes
        public static final int exo_content_frame=0x7f0c011a;
        @IdRes
        public static final int exo_controller=0x7f0c011b;
        @IdRes
        public static final int exo_controller_placeholder=0x7f0c011c;
        @IdRes
        public static final int exo_duration=0x7f0c011d;
        @IdRes
        public static final int exo_error_message=0x7f0c011e;
        @IdRes
        public static final int exo_ffwd=0x7f0c011f;
        @IdRes
        public static final int exo_next=0x7f0c0120;
        @IdRes
        public static final int exo_overlay=0x7f0c0121;
        @IdRes
        public static final int exo_pause=0x7f0c0122;
        @IdRes
        public static final int exo_play=0x7f0c0123;
        @IdRes
        public static final int exo_position=0x7f0c0124;
        @IdRes
        public static final int exo_prev=0x7f0c0125;
        @IdRes
        public static final int exo_progress=0x7f0c0126;
        @IdRes
        public static final int exo_repeat_toggle=0x7f0c0127;
        @IdRes
        public static final int exo_rew=0x7f0c0128;
        @IdRes
        public static final int exo_shuffle=0x7f0c0129;
        @IdRes
        public static final int exo_shutter=0x7f0c012a;
        @IdRes
        public static final int exo_subtitles=0x7f0c012b;
        @IdRes
        public static final int exo_track_selection_view=0x7f0c012c;
        @IdRes
        public static final int expand_activities_button=0x7f0c012d;
        @IdRes
        public static final int expand_collapse=0x7f0c012e;
        @IdRes
        public static final int expand_text_view=0x7f0c012f;
        @IdRes
        public static final int expand_text_view2=0x7f0c0130;
        @IdRes
        public static final int expand_text_view3=0x7f0c0131;
        @IdRes
        public static final int expandable_text=0x7f0c0132;
        @IdRes
        public static final int expanded_menu=0x7f0c0133;
        /**
         * fade_in (0x7f0c0134), fade_in_out (0x7f0c0135) and fade_out (0x7f0c0136) sort with the
         * shorter prefix first, which sets their order and values.
         */
        @IdRes
        public static final int fade_in=0x7f0c0134;
        @IdRes
        public static final int fade_in_out=0x7f0c0135;
        @IdRes
        public static final int fade_out=0x7f0c0136;
        @IdRes
        public static final int fast_forward_ll=0x7f0c0137;
        @IdRes
        public static final int fast_forward_tv=0x7f0c0138;
        @IdRes
        public static final int fbl_answer_container=0x7f0c0139;
        @IdRes
        public static final int fbl_points=0x7f0c013a;
        @IdRes
        public static final int fbl_record=0x7f0c013b;
        @IdRes
        public static final int ffwd=0x7f0c013c;
        @IdRes
        public static final int fill=0x7f0c013d;
        @IdRes
        public static final int find_password=0x7f0c013e;
        @IdRes
        public static final int first_image=0x7f0c013f;
        @IdRes
        public static final int fit=0x7f0c0140;
        @IdRes
        public static final int fiv=0x7f0c0141;
        @IdRes
        public static final int fixed=0x7f0c0142;
        @IdRes
        public static final int fixed_height=0x7f0c0143;
        @IdRes
        public static final int fixed_width=0x7f0c0144;
        @IdRes
        public static final int fl_content=0x7f0c0145;
        @IdRes
        public static final int fl_inner=0x7f0c0146;
        @IdRes
        public static final int flb_index_container=0x7f0c0147;
        @IdRes
        public static final int flb_label_container=0x7f0c0148;
        @IdRes
        public static final int flb_teacher_label_container=0x7f0c0149;
        @IdRes
        public static final int flexBoxLayout=0x7f0c014a;
        @IdRes
        public static final int flex_end=0x7f0c014b;
        @IdRes
        public static final int flex_start=0x7f0c014c;
        @IdRes
        public static final int folder_list=0x7f0c014d;
        @IdRes
        public static final int forever=0x7f0c014e;
        @IdRes
        public static final int fragment_container=0x7f0c014f;
        @IdRes
        public static final int frameLayout=0x7f0c0150;
        @IdRes
        public static final int full_id=0x7f0c0151;
        @IdRes
        public static final int full_videoView=0x7f0c0152;
        @IdRes
        public static final int fullscreen=0x7f0c0153;
        @IdRes
        public static final int get_sheng=0x7f0c0154;
        @IdRes
        public static final int get_shi=0x7f0c0155;
        @IdRes
        public static final int ghost_view=0x7f0c0156;
        @IdRes
        public static final int gif=0x7f0c0157;
        @IdRes
        public static final int girlRb=0x7f0c0158;
        @IdRes
        public static final int google_wallet_classic=0x7f0c0159;
        @IdRes
        public static final int google_wallet_grayscale=0x7f0c015a;
        @IdRes
        public static final int google_wallet_monochrome=0x7f0c015b;
        @IdRes
        public static final int grayscale=0x7f0c015c;
        @IdRes
        public static final int gridview=0x7f0c015d;
        @IdRes
        public static final int group_layouttransition_backup=0x7f0c015e;
        @IdRes
        public static final int group_tags=0x7f0c015f;
        @IdRes
        public static final int gsy_cancel=0x7f0c0160;
        @IdRes
        public static final int gsy_install=0x7f0c0161;
        @IdRes
        public static final int gsy_setUp=0x7f0c0162;
        @IdRes
        public static final int headBarOfFullScreen=0x7f0c0163;
        @IdRes
        public static final int headIv=0x7f0c0164;
        @IdRes
        public static final int header=0x7f0c0165;
        @IdRes
        public static final int hint=0x7f0c0166;
        @IdRes
        public static final int hintTv=0x7f0c0167;
        @IdRes
        public static final int holo_dark=0x7f0c0168;
        @IdRes
        public static final int holo_light=0x7f0c0169;
        @IdRes
        public static final int home=0x7f0c016a;
        @IdRes
        public static final int homeAsUp=0x7f0c016b;
        @IdRes
        public static final int home_refresh_scrollview=0x7f0c016c;
        @IdRes
        public static final int horizontal=0x7f0c016d;
        @IdRes
        public static final int horizontalScrollView=0x7f0c016e;
        @IdRes
        public static final int hour=0x7f0c016f;
        @IdRes
        public static final int html_course_synopsis=0x7f0c0170;
        @IdRes
        public static final int html_evaluation_factors=0x7f0c0171;
        @IdRes
        public static final int html_material_content=0x7f0c0172;
        @IdRes
        public static final int html_material_question=0x7f0c0173;
        @IdRes
        public static final int html_mind_mapping=0x7f0c0174;
        @IdRes
        public static final int html_question_solution=0x7f0c0175;
        @IdRes
        public static final int html_question_thinking=0x7f0c0176;
        @IdRes
        public static final int html_refer_parse=0x7f0c0177;
        @IdRes
        public static final int html_score_reference=0x7f0c0178;
        @IdRes
        public static final int hybrid=0x7f0c0179;
        @IdRes
        public static final int icon=0x7f0c017a;
        @IdRes
        public static final int icon_group=0x7f0c017b;
        @IdRes
        public static final int icon_only=0x7f0c017c;
        @IdRes
        public static final int id_ll_ok=0x7f0c017d;
        @IdRes
        public static final int id_ll_root=0x7f0c017e;
        @IdRes
        public static final int id_titleBar=0x7f0c017f;
        @IdRes
        public static final int ifRoom=0x7f0c0180;
        @IdRes
        public static final int image=0x7f0c0181;
        @IdRes
        public static final int image_num=0x7f0c0182;
        @IdRes
        public static final int image_view=0x7f0c0183;
        @IdRes
        public static final int image_view_crop=0x7f0c0184;
        @IdRes
        public static final int image_view_state_aspect_ratio=0x7f0c0185;
        @IdRes
        public static final int image_view_state_rotate=0x7f0c0186;
        @IdRes
        public static final int image_view_state_scale=0x7f0c0187;
        @IdRes
        public static final int imageview=0x7f0c0188;
        @IdRes
        public static final int img_consult=0x7f0c0189;
        @IdRes
        public static final int info=0x7f0c018a;
        @IdRes
        public static final int info_text=0x7f0c018b;
        @IdRes
        public static final int input=0x7f0c018c;
        @IdRes
        public static final int input_cancel=0x7f0c018d;
        @IdRes
        public static final int input_left=0x7f0c018e;
        @IdRes
        public static final int input_sure=0x7f0c018f;
        @IdRes
        public static final int input_title=0x7f0c0190;
        @IdRes
        public static final int insideInset=0x7f0c0191;
        @IdRes
        public static final int insideOverlay=0x7f0c0192;
        @IdRes
        public static final int is_full_screen=0x7f0c0193;
        @IdRes
        public static final int italic=0x7f0c0194;
        @IdRes
        public static final int item_touch_helper_previous_elevation=0x7f0c0195;
        @IdRes
        public static final int item_upload=0x7f0c0196;
        @IdRes
        public static final int iv_arrow=0x7f0c0197;
        @IdRes
        public static final int iv_avatar=0x7f0c0198;
        @IdRes
        public static final int iv_back=0x7f0c0199;
        @IdRes
        public static final int iv_banner=0x7f0c019a;
        @IdRes
        public static final int iv_bottom1=0x7f0c019b;
        @IdRes
        public static final int iv_bottom2=0x7f0c019c;
        @IdRes
        public static final int iv_bottom3=0x7f0c019d;
        @IdRes
        public static final int iv_bottom4=0x7f0c019e;
        @IdRes
        public static final int iv_bottom5=0x7f0c019f;
        @IdRes
        public static final int iv_bottom6=0x7f0c01a0;
        @IdRes
        public static final int iv_cancel=0x7f0c01a1;
        @IdRes
        public static final int iv_close=0x7f0c01a2;
        @IdRes
        public static final int iv_collection=0x7f0c01a3;
        @IdRes
        public static final int iv_course_banner=0x7f0c01a4;
        @IdRes
        public static final int iv_del=0x7f0c01a5;
        @IdRes
        public static final int iv_delete=0x7f0c01a6;
        @IdRes
        public static final int iv_delete_text=0x7f0c01a7;
        @IdRes
        public static final int iv_dot=0x7f0c01a8;
        @IdRes
        public static final int iv_download=0x7f0c01a9;
        @IdRes
        public static final int iv_draft=0x7f0c01aa;
        @IdRes
        public static final int iv_fluctuate=0x7f0c01ab;
        @IdRes
        public static final int iv_image=0x7f0c01ac;
        @IdRes
        public static final int iv_install=0x7f0c01ad;
        @IdRes
        public static final int iv_listing=0x7f0c01ae;
        @IdRes
        public static final int iv_photo=0x7f0c01af;
        @IdRes
        public static final int iv_picture=0x7f0c01b0;
        @IdRes
        public static final int iv_play=0x7f0c01b1;
        @IdRes
        public static final int iv_player=0x7f0c01b2;
        @IdRes
        public static final int iv_recover=0x7f0c01b3;
        @IdRes
        public static final int iv_right_arrow=0x7f0c01b4;
        @IdRes
        public static final int iv_search_delete_record=0x7f0c01b5;
        @IdRes
        public static final int iv_share=0x7f0c01b6;
        @IdRes
        public static final int iv_study_group=0x7f0c01b7;
        @IdRes
        public static final int iv_tab_icon=0x7f0c01b8;
        @IdRes
        public static final int iv_teacher_head=0x7f0c01b9;
        @IdRes
        public static final int iv_titile_bg=0x7f0c01ba;
        @IdRes
        public static final int iv_title=0x7f0c01bb;
        @IdRes
        public static final int iv_title_name=0x7f0c01bc;
        @IdRes
        public static final int iv_topic_selection=0x7f0c01bd;
        @IdRes
        public static final int iv_touxiang=0x7f0c01be;
        @IdRes
        public static final int iv_trashcan=0x7f0c01bf;
        @IdRes
        public static final int iv_video_start=0x7f0c01c0;
        @IdRes
        public static final int iv_weixin=0x7f0c01c1;
        @IdRes
        public static final int iv_weixin_qr=0x7f0c01c2;
        @IdRes
        public static final int iv_wrong=0x7f0c01c3;
        @IdRes
        public static final int jump_ad=0x7f0c01c4;
        @IdRes
        public static final int largeLabel=0x7f0c01c5;
        @IdRes
        public static final int lay_down=0x7f0c01c6;
        @IdRes
        public static final int layout_aspect_ratio=0x7f0c01c7;
        @IdRes
        public static final int layout_bottom=0x7f0c01c8;
        @IdRes
        public static final int layout_rotate_wheel=0x7f0c01c9;
        @IdRes
        public static final int layout_scale_wheel=0x7f0c01ca;
        @IdRes
        public static final int layout_top=0x7f0c01cb;
        @IdRes
        public static final int lecturer=0x7f0c01cc;
        @IdRes
        public static final int left=0x7f0c01cd;
        @IdRes
        public static final int left_back=0x7f0c01ce;
        @IdRes
        public static final int left_center=0x7f0c01cf;
        @IdRes
        public static final int length=0x7f0c01d0;
        @IdRes
        public static final int light=0x7f0c01d1;
        @IdRes
        public static final int line=0x7f0c01d2;
        @IdRes
        public static final int line1=0x7f0c01d3;
        @IdRes
        public static final int line3=0x7f0c01d4;
        @IdRes
        public static final int linear=0x7f0c01d5;
        @IdRes
        public static final int linearlayout=0x7f0c01d6;
        @IdRes
        public static final int listMode=0x7f0c01d7;
        @IdRes
        public static final int list_item=0x7f0c01d8;
        @IdRes
        public static final int list_loading=0x7f0c01d9;
        @IdRes
        public static final int list_online_course=0x7f0c01da;
        @IdRes
        public static final int live_status=0x7f0c01db;
        @IdRes
        public static final int ll=0x7f0c01dc;
        @IdRes
        public static final int llAddress=0x7f0c01dd;
        @IdRes
        public static final int llNotAddress=0x7f0c01de;
        @IdRes
        public static final int ll_address=0x7f0c01df;
        @IdRes
        public static final int ll_allCourse_item=0x7f0c01e0;
        @IdRes
        public static final int ll_all_tv=0x7f0c01e1;
        @IdRes
        public static final int ll_answer=0x7f0c01e2;
        @IdRes
        public static final int ll_check=0x7f0c01e3;
        @IdRes
        public static final int ll_check_pwd=0x7f0c01e4;
        @IdRes
        public static final int ll_container=0x7f0c01e5;
        @IdRes
        public static final int ll_content=0x7f0c01e6;
        @IdRes
        public static final int ll_course_container=0x7f0c01e7;
        @IdRes
        public static final int ll_del=0x7f0c01e8;
        @IdRes
        public static final int ll_evaluation_factors_content=0x7f0c01e9;
        @IdRes
        public static final int ll_evaluation_factors_title=0x7f0c01ea;
        @IdRes
        public static final int ll_exercise_container=0x7f0c01eb;
        @IdRes
        public static final int ll_expand=0x7f0c01ec;
        @IdRes
        public static final int ll_fallibility_answer=0x7f0c01ed;
        @IdRes
        public static final int ll_hide_view=0x7f0c01ee;
        @IdRes
        public static final int ll_image_container=0x7f0c01ef;
        @IdRes
        public static final int ll_intelligent_learning_do_exercise=0x7f0c01f0;
        @IdRes
        public static final int ll_intelligent_learning_easy_wrong_topic=0x7f0c01f1;
        @IdRes
        public static final int ll_item=0x7f0c01f2;
        @IdRes
        public static final int ll_main=0x7f0c01f3;
        @IdRes
        public static final int ll_method_content=0x7f0c01f4;
        @IdRes
        public static final int ll_method_title=0x7f0c01f5;
        @IdRes
        public static final int ll_mind_mapping_content=0x7f0c01f6;
        @IdRes
        public static final int ll_mind_mapping_title=0x7f0c01f7;
        @IdRes
        public static final int ll_pointer=0x7f0c01f8;
        @IdRes
        public static final int ll_points=0x7f0c01f9;
        @IdRes
        public static final int ll_product=0x7f0c01fa;
        @IdRes
        public static final int ll_pwd=0x7f0c01fb;
        @IdRes
        public static final int ll_ques_explain=0x7f0c01fc;
        @IdRes
        public static final int ll_questionAnalysis=0x7f0c01fd;
        @IdRes
        public static final int ll_question_num=0x7f0c01fe;
        @IdRes
        public static final int ll_recommend_item=0x7f0c01ff;
        @IdRes
        public static final int ll_record=0x7f0c0200;
        @IdRes
        public static final int ll_refer_parse_content=0x7f0c0201;
        @IdRes
        public static final int ll_refer_parse_title=0x7f0c0202;
        @IdRes
        public static final int ll_root=0x7f0c0203;
        @IdRes
        public static final int ll_score_reference_content=0x7f0c0204;
        @IdRes
        public static final int ll_score_reference_title=0x7f0c0205;
        @IdRes
        public static final int ll_setting=0x7f0c0206;
        @IdRes
        public static final int ll_share=0x7f0c0207;
        @IdRes
        public static final int ll_share_check_answer=0x7f0c0208;
        @IdRes
        public static final int ll_share_program=0x7f0c0209;
        @IdRes
        public static final int ll_share_view=0x7f0c020a;
        @IdRes
        public static final int ll_solution_content=0x7f0c020b;
        @IdRes
        public static final int ll_solution_title=0x7f0c020c;
        @IdRes
        public static final int ll_source=0x7f0c020d;
        @IdRes
        public static final int ll_tap=0x7f0c020e;
        @IdRes
        public static final int ll_title=0x7f0c020f;
        @IdRes
        public static final int ll_title_right=0x7f0c0210;
        @IdRes
        public static final int ll_tv_item=0x7f0c0211;
        @IdRes
        public static final int ll_user=0x7f0c0212;
        @IdRes
        public static final int ll_verify=0x7f0c0213;
        @IdRes
        public static final int ll_view=0x7f0c0214;
        @IdRes
        public static final int ll_weixin=0x7f0c0215;
        @IdRes
        public static final int ll_wrongTopic_collection=0x7f0c0216;
        @IdRes
        public static final int loPageTurningPoint=0x7f0c0217;
        @IdRes
        public static final int loading=0x7f0c0218;
        @IdRes
        public static final int loading_empty=0x7f0c0219;
        @IdRes
        public static final int loading_error=0x7f0c021a;
        @IdRes
        public static final int loading_page_empty=0x7f0c021b;
        @IdRes
        public static final int loading_page_error=0x7f0c021c;
        @IdRes
        public static final int loading_page_loading=0x7f0c021d;
        @IdRes
        public static final int loading_view=0x7f0c021e;
        @IdRes
        public static final int lockIv=0x7f0c021f;
        @IdRes
        public static final int lock_screen=0x7f0c0220;
        @IdRes
        public static final int log=0x7f0c0221;
        @IdRes
        public static final int login=0x7f0c0222;
        @IdRes
        public static final int login_password=0x7f0c0223;
        @IdRes
        public static final int login_userid=0x7f0c0224;
        @IdRes
        public static final int login_verify=0x7f0c0225;
        @IdRes
        public static final int logo_only=0x7f0c0226;
        @IdRes
        public static final int longImg=0x7f0c0227;
        @IdRes
        public static final int mail_label=0x7f0c0228;
        @IdRes
        public static final int mail_text=0x7f0c0229;
        @IdRes
        public static final int majorEt=0x7f0c022a;
        @IdRes
        public static final int masked=0x7f0c022b;
        @IdRes
        public static final int masterEt=0x7f0c022c;
        @IdRes
        public static final int match_parent=0x7f0c022d;
        @IdRes
        public static final int md_buttonDefaultNegative=0x7f0c022e;
        @IdRes
        public static final int md_buttonDefaultNeutral=0x7f0c022f;
        @IdRes
        public static final int md_buttonDefaultPositive=0x7f0c0230;
        @IdRes
        public static final int md_content=0x7f0c0231;
        /**
         * Spaces around "=" come back from here on, with no effect on values.
         * md_contentListViewFrame is 0x7f0c0232, which is entry 562 of the id block.
         */
        @IdRes
        public static final int md_contentListViewFrame = 0x7f0c0232;
        @IdRes
        public static final int md_contentRecyclerView = 0x7f0c0233;
        @IdRes
        public static final int md_contentScrollView = 0x7f0c0234;
        @IdRes
        public static final int md_control = 0x7f0c0235;
        @IdRes
        public static final int md_customViewFrame = 0x7f0c0236;
        @IdRes
        public static final int md_icon = 0x7f0c0237;
        @IdRes
        public static final int md_label = 0x7f0c0238;
        @IdRes
        public static final int md_minMax = 0x7f0c0239;
        @IdRes
        public static final int md_promptCheckbox = 0x7f0c023a;
        @IdRes
        public static final int md_root = 0x7f0c023b;
        @IdRes
        public static final int md_title = 0x7f0c023c;
        @IdRes
        public static final int md_titleFrame = 0x7f0c023d;
        @IdRes
        public static final int media_actions = 0x7f0c023e;
        @IdRes
        public static final int media_thumbnail = 0x7f0c023f;
        @IdRes
        public static final int mediacontroller_progress = 0x7f0c0240;
        @IdRes
        public static final int menu_crop = 0x7f0c0241;
        @IdRes
        public static final int menu_loader = 0x7f0c0242;
        @IdRes
        public static final int message = 0x7f0c0243;
        @IdRes
        public static final int mht_html = 0x7f0c0244;
        @IdRes
        public static final int middle = 0x7f0c0245;
        @IdRes
        public static final int min = 0x7f0c0246;
        @IdRes
        public static final int mini = 0x7f0c0247;
        @IdRes
        public static final int mirror = 0x7f0c0248;
        @IdRes
        public static final int mobileIv = 0x7f0c0249;
        @IdRes
        public static final int mode_in = 0x7f0c024a;
        @IdRes
        public static final int mode_out = 0x7f0c024b;
        @IdRes
        public static final int monochrome = 0x7f0c024c;
        @IdRes
        public static final int month = 0x7f0c024d;
        @IdRes
        public static final int more_progress = 0x7f0c024e;
        @IdRes
        public static final int msg_text = 0x7f0c024f;
        @IdRes
        public static final int multiply = 0x7f0c0250;
        @IdRes
        public static final int musicSeekBar = 0x7f0c0251;
        @IdRes
        public static final int mySeekBar = 0x7f0c0252;
        @IdRes
        public static final int my_course = 0x7f0c0253;
        @IdRes
        public static final int nameEt = 0x7f0c0254;
        @IdRes
        public static final int navigation_header_container = 0x7f0c0255;
        @IdRes
        public static final int never = 0x7f0c0256;
        @IdRes
        public static final int new_password = 0x7f0c0257;
        @IdRes
        public static final int next = 0x7f0c0258;
        @IdRes
        public static final int nextBt = 0x7f0c0259;
        @IdRes
        public static final int nickNameTv = 0x7f0c025a;
        @IdRes
        public static final int none = 0x7f0c025b;
        @IdRes
        public static final int normal = 0x7f0c025c;
        @IdRes
        public static final int not_found = 0x7f0c025d;
        @IdRes
        public static final int notice = 0x7f0c025e;
        @IdRes
        public static final int notification_background = 0x7f0c025f;
        @IdRes
        public static final int notification_bar_image = 0x7f0c0260;
        @IdRes
        public static final int notification_large_icon1 = 0x7f0c0261;
        @IdRes
        public static final int notification_large_icon2 = 0x7f0c0262;
        @IdRes
        public static final int notification_main_column = 0x7f0c0263;
        @IdRes
        public static final int notification_main_column_container = 0x7f0c0264;
        @IdRes
        public static final int notification_text = 0x7f0c0265;
        @IdRes
        public static final int notification_title = 0x7f0c0266;
        @IdRes
        public static final int nowrap = 0x7f0c0267;
        @IdRes
        public static final int old_password = 0x7f0c0268;
        @IdRes
        public static final int online_course_tab_layout = 0x7f0c0269;
        @IdRes
        public static final int online_course_view_pager = 0x7f0c026a;
        @IdRes
        public static final int options1 = 0x7f0c026b;
        @IdRes
        public static final int options2 = 0x7f0c026c;
        @IdRes
        public static final int options3 = 0x7f0c026d;
        @IdRes
        public static final int optionspicker = 0x7f0c026e;
        @IdRes
        public static final int original = 0x7f0c026f;
        @IdRes
        public static final int originalLayout = 0x7f0c0270;
        @IdRes
        public static final int outmost_container = 0x7f0c0271;
        @IdRes
        public static final int outsideInset = 0x7f0c0272;
        @IdRes
        public static final int outsideOverlay = 0x7f0c0273;
        @IdRes
        public static final int oval = 0x7f0c0274;
        @IdRes
        public static final int over_layer = 0x7f0c0275;
        @IdRes
        public static final int overlay_layout_params_backup = 0x7f0c0276;
        @IdRes
        public static final int overlay_view = 0x7f0c0277;
        @IdRes
        public static final int packed = 0x7f0c0278;
        @IdRes
        public static final int pager = 0x7f0c0279;
        @IdRes
        public static final int parallax = 0x7f0c027a;
        @IdRes
        public static final int parent = 0x7f0c027b;
        @IdRes
        public static final int parentMatrix = 0x7f0c027c;
        @IdRes
        public static final int parentPanel = 0x7f0c027d;
        @IdRes
        public static final int parent_matrix = 0x7f0c027e;
        @IdRes
        public static final int passwordEt = 0x7f0c027f;
        @IdRes
        public static final int pause = 0x7f0c0280;
        @IdRes
        public static final int pdfView = 0x7f0c0281;
        @IdRes
        public static final int phoneEt = 0x7f0c0282;
        @IdRes
        public static final int phone_label = 0x7f0c0283;
        @IdRes
        public static final int phone_text = 0x7f0c0284;
        @IdRes
        public static final int picture_id_preview = 0x7f0c0285;
        @IdRes
        public static final int picture_left_back = 0x7f0c0286;
        @IdRes
        public static final int picture_recycler = 0x7f0c0287;
        @IdRes
        public static final int picture_right = 0x7f0c0288;
        @IdRes
        public static final int picture_title = 0x7f0c0289;
        @IdRes
        public static final int picture_tv_cancel = 0x7f0c028a;
        @IdRes
        public static final int picture_tv_img_num = 0x7f0c028b;
        @IdRes
        public static final int picture_tv_ok = 0x7f0c028c;
        @IdRes
        public static final int picture_tv_photo = 0x7f0c028d;
        @IdRes
        public static final int picture_tv_video = 0x7f0c028e;
        @IdRes
        public static final int pin = 0x7f0c028f;
        @IdRes
        public static final int place_autocomplete_clear_button = 0x7f0c0290;
        @IdRes
        public static final int place_autocomplete_powered_by_google = 0x7f0c0291;
        @IdRes
        public static final int place_autocomplete_prediction_primary_text = 0x7f0c0292;
        @IdRes
        public static final int place_autocomplete_prediction_secondary_text = 0x7f0c0293;
        @IdRes
        public static final int place_autocomplete_progress = 0x7f0c0294;
        @IdRes
        public static final int place_autocomplete_search_button = 0x7f0c0295;
        @IdRes
        public static final int place_autocomplete_search_input = 0x7f0c0296;
        @IdRes
        public static final int place_autocomplete_separator = 0x7f0c0297;
        @IdRes
        public static final int play = 0x7f0c0298;
        @IdRes
        public static final int player_parent = 0x7f0c0299;
        @IdRes
        public static final int prev = 0x7f0c029a;
        @IdRes
        public static final int preview_image = 0x7f0c029b;
        @IdRes
        public static final int preview_layout = 0x7f0c029c;
        @IdRes
        public static final int preview_pager = 0x7f0c029d;
        @IdRes
        public static final int production = 0x7f0c029e;
        @IdRes
        public static final int progress = 0x7f0c029f;
        @IdRes
        public static final int progressBar = 0x7f0c02a0;
        @IdRes
        public static final int progressSb = 0x7f0c02a1;
        @IdRes
        public static final int progress_bar_parent = 0x7f0c02a2;
        @IdRes
        public static final int progress_circular = 0x7f0c02a3;
        @IdRes
        public static final int progress_container = 0x7f0c02a4;
        @IdRes
        public static final int progress_horizontal = 0x7f0c02a5;
        @IdRes
        public static final int province = 0x7f0c02a6;
        @IdRes
        public static final int ptr_layout = 0x7f0c02a7;
        @IdRes
        public static final int pull_out = 0x7f0c02a8;
        @IdRes
        public static final int pull_refresh_webView = 0x7f0c02a9;
        @IdRes
        public static final int pull_to_refresh_image = 0x7f0c02aa;
        @IdRes
        public static final int pull_to_refresh_progress = 0x7f0c02ab;
        @IdRes
        public static final int pull_to_refresh_sub_text = 0x7f0c02ac;
        @IdRes
        public static final int pull_to_refresh_text = 0x7f0c02ad;
        @IdRes
        public static final int push_comment_bar = 0x7f0c02ae;
        @IdRes
        public static final int qq = 0x7f0c02af;
        @IdRes
        public static final int qq_zone = 0x7f0c02b0;
        @IdRes
        public static final int questionDescriptionTv = 0x7f0c02b1;
        @IdRes
        public static final int radial = 0x7f0c02b2;
        @IdRes
        public static final int radio = 0x7f0c02b3;
        @IdRes
        public static final int radioAliBtn = 0x7f0c02b4;
        @IdRes
        public static final int radioWeixinBtn = 0x7f0c02b5;
        @IdRes
        public static final int realtabcontent = 0x7f0c02b6;
        @IdRes
        public static final int recommend_icon = 0x7f0c02b7;
        @IdRes
        public static final int reconnect = 0x7f0c02b8;
        @IdRes
        public static final int rectangle = 0x7f0c02b9;
        /**
         * Similar names map to different keys: recyclerView 0x7f0c02ba, recycler_view 0x7f0c02bb
         * and recyclerview 0x7f0c02bd. A lookup with one of them finds only the view given that
         * exact ID.
         */
        @IdRes
        public static final int recyclerView = 0x7f0c02ba;
        @IdRes
        public static final int recycler_view = 0x7f0c02bb;
        @IdRes
        public static final int recycler_view_point = 0x7f0c02bc;
        @IdRes
        public static final int recyclerview = 0x7f0c02bd;
        @IdRes
        public static final int recyclerview_swipe = 0x7f0c02be;
        @IdRes
        public static final int red_dot = 0x7f0c02bf;
        @IdRes
        public static final int refresh_page = 0x7f0c02c0;
        @IdRes
        public static final int regionTv = 0x7f0c02c1;
        @IdRes
        public static final int register_password = 0x7f0c02c2;
        @IdRes
        public static final int register_phone = 0x7f0c02c3;
        @IdRes
        public static final int register_repassword = 0x7f0c02c4;
        @IdRes
        public static final int registered = 0x7f0c02c5;
        @IdRes
        public static final int related_header = 0x7f0c02c6;
        @IdRes
        public static final int related_list = 0x7f0c02c7;
        @IdRes
        public static final int relativelayout = 0x7f0c02c8;
        @IdRes
        public static final int repeat = 0x7f0c02c9;
        @IdRes
        public static final int replyTv = 0x7f0c02ca;
        @IdRes
        public static final int resolution1 = 0x7f0c02cb;
        @IdRes
        public static final int resolution2 = 0x7f0c02cc;
        @IdRes
        public static final int resolution3 = 0x7f0c02cd;
        @IdRes
        public static final int resolutionLL = 0x7f0c02ce;
        @IdRes
        public static final int resolutionTv = 0x7f0c02cf;
        @IdRes
        public static final int rew = 0x7f0c02d0;
        @IdRes
        public static final int right = 0x7f0c02d1;
        @IdRes
        public static final int right_center = 0x7f0c02d2;
        @IdRes
        public static final int right_icon = 0x7f0c02d3;
        @IdRes
        public static final int right_side = 0x7f0c02d4;
        @IdRes
        public static final int ring = 0x7f0c02d5;
        @IdRes
        public static final int rl = 0x7f0c02d6;
        @IdRes
        public static final int rl_arrow = 0x7f0c02d7;
        @IdRes
        public static final int rl_background = 0x7f0c02d8;
        @IdRes
        public static final int rl_bottom = 0x7f0c02d9;
        @IdRes
        public static final int rl_category = 0x7f0c02da;
        @IdRes
        public static final int rl_choose_avatar = 0x7f0c02db;
        @IdRes
        public static final int rl_collection = 0x7f0c02dc;
        @IdRes
        public static final int rl_comment = 0x7f0c02dd;
        @IdRes
        public static final int rl_container = 0x7f0c02de;
        @IdRes
        public static final int rl_course = 0x7f0c02df;
        @IdRes
        public static final int rl_course_share = 0x7f0c02e0;
        @IdRes
        public static final int rl_exercise = 0x7f0c02e1;
        @IdRes
        public static final int rl_first_image = 0x7f0c02e2;
        @IdRes
        public static final int rl_item = 0x7f0c02e3;
        @IdRes
        public static final int rl_item_knowledge_point_root = 0x7f0c02e4;
        @IdRes
        public static final int rl_list = 0x7f0c02e5;
        @IdRes
        public static final int rl_login = 0x7f0c02e6;
        @IdRes
        public static final int rl_modify_nickname = 0x7f0c02e7;
        @IdRes
        public static final int rl_modify_password = 0x7f0c02e8;
        @IdRes
        public static final int rl_period_classCount = 0x7f0c02e9;
        @IdRes
        public static final int rl_picture_title = 0x7f0c02ea;
        @IdRes
        public static final int rl_point = 0x7f0c02eb;
        @IdRes
        public static final int rl_receiving_address = 0x7f0c02ec;
        @IdRes
        public static final int rl_root = 0x7f0c02ed;
        @IdRes
        public static final int rl_shareAndCollect = 0x7f0c02ee;
        @IdRes
        public static final int rl_sina = 0x7f0c02ef;
        @IdRes
        public static final int rl_title = 0x7f0c02f0;
        @IdRes
        public static final int rl_video_explain = 0x7f0c02f1;
        @IdRes
        public static final int rl_wechat = 0x7f0c02f2;
        @IdRes
        public static final int rl_wechat_circle = 0x7f0c02f3;
        @IdRes
        public static final int root = 0x7f0c02f4;
        @IdRes
        public static final int root_material_content = 0x7f0c02f5;
        @IdRes
        public static final int root_view = 0x7f0c02f6;
        @IdRes
        public static final int rotate_scroll_wheel = 0x7f0c02f7;
        @IdRes
        public static final int row = 0x7f0c02f8;
        @IdRes
        public static final int row_reverse = 0x7f0c02f9;
        @IdRes
        public static final int rtv_msg_tip = 0x7f0c02fa;
        @IdRes
        public static final int runningTransitions = 0x7f0c02fb;
        @IdRes
        public static final int rv_topbar = 0x7f0c02fc;
        @IdRes
        public static final int sCenterViewId = 0x7f0c02fd;
        @IdRes
        public static final int sLeftImgId = 0x7f0c02fe;
        @IdRes
        public static final int sLeftViewId = 0x7f0c02ff;
        @IdRes
        public static final int sRightCheckBoxId = 0x7f0c0300;
        @IdRes
        public static final int sRightImgId = 0x7f0c0301;
        @IdRes
        public static final int sRightSwitchId = 0x7f0c0302;
        @IdRes
        public static final int sRightViewId = 0x7f0c0303;
        @IdRes
        public static final int sandbox = 0x7f0c0304;
        @IdRes
        public static final int satellite = 0x7f0c0305;
        @IdRes
        public static final int save_image_matrix = 0x7f0c0306;
        @IdRes
        public static final int save_non_transition_alpha = 0x7f0c0307;
        @IdRes
        public static final int save_scale_type = 0x7f0c0308;
        @IdRes
        public static final int scale_scroll_wheel = 0x7f0c0309;
        @IdRes
        public static final int scene_layoutid_cache = 0x7f0c030a;
        @IdRes
        public static final int schoolEt = 0x7f0c030b;
        @IdRes
        public static final int schoolIv = 0x7f0c030c;
        @IdRes
        public static final int screen = 0x7f0c030d;
        @IdRes
        public static final int scrollIndicatorDown = 0x7f0c030e;
        @IdRes
        public static final int scrollIndicatorUp = 0x7f0c030f;
        /**
         * scrollView (0x7f0c0310), scroll_view (0x7f0c0311) and scrollview (0x7f0c0313) are three
         * distinct keys. The exact spelling decides which view a lookup returns.
         */
        @IdRes
        public static final int scrollView = 0x7f0c0310;
        @IdRes
        public static final int scroll_view = 0x7f0c0311;
        @IdRes
        public static final int scrollable = 0x7f0c0312;
        @IdRes
        public static final int scrollview = 0x7f0c0313;
        @IdRes
        public static final int search_badge = 0x7f0c0314;
        @IdRes
        public static final int search_bar = 0x7f0c0315;
        @IdRes
        public static final int search_button = 0x7f0c0316;
        @IdRes
        public static final int search_close_btn = 0x7f0c0317;
        @IdRes
        public static final int search_course_tab_layout = 0x7f0c0318;
        @IdRes
        public static final int search_course_view_pager = 0x7f0c0319;
        @IdRes
        public static final int search_edit_frame = 0x7f0c031a;
        @IdRes
        public static final int search_go_btn = 0x7f0c031b;
        @IdRes
        public static final int search_mag_icon = 0x7f0c031c;
        @IdRes
        public static final int search_plate = 0x7f0c031d;
        @IdRes
        public static final int search_record = 0x7f0c031e;
        @IdRes
        public static final int search_src_text = 0x7f0c031f;
        @IdRes
        public static final int search_voice_btn = 0x7f0c0320;
        @IdRes
        public static final int second = 0x7f0c0321;
        @IdRes
        public static final int seeting_swtich = 0x7f0c0322;
        @IdRes
        public static final int select_bar_layout = 0x7f0c0323;
        @IdRes
        public static final int select_city_layout = 0x7f0c0324;
        @IdRes
        public static final int select_dialog_listview = 0x7f0c0325;
        @IdRes
        public static final int selected_album = 0x7f0c0326;
        @IdRes
        public static final int selectionDetails = 0x7f0c0327;
        @IdRes
        public static final int send_feedback = 0x7f0c0328;
        @IdRes
        public static final int send_gift = 0x7f0c0329;
        @IdRes
        public static final int send_mail = 0x7f0c032a;
        @IdRes
        public static final int send_major = 0x7f0c032b;
        @IdRes
        public static final int send_nickname = 0x7f0c032c;
        @IdRes
        public static final int send_password = 0x7f0c032d;
        @IdRes
        public static final int send_phone = 0x7f0c032e;
        @IdRes
        public static final int send_school = 0x7f0c032f;
        @IdRes
        public static final int send_verify = 0x7f0c0330;
        @IdRes
        public static final int send_verify_code = 0x7f0c0331;
        @IdRes
        public static final int sequential = 0x7f0c0332;
        @IdRes
        public static final int sexIv = 0x7f0c0333;
        @IdRes
        public static final int sexRg = 0x7f0c0334;
        @IdRes
        public static final int shape_id = 0x7f0c0335;
        /**
         * share here is 0x7f0c0336, an id key. String and drawable keys with the same name live in
         * R2.string and R2.drawable with different values.
         */
        @IdRes
        public static final int share = 0x7f0c0336;
        @IdRes
        public static final int share_pyq = 0x7f0c0337;
        @IdRes
        public static final int share_qq = 0x7f0c0338;
        @IdRes
        public static final int share_wb = 0x7f0c0339;
        @IdRes
        public static final int share_wx = 0x7f0c033a;
        @IdRes
        public static final int shortcut = 0x7f0c033b;
        @IdRes
        public static final int shot = 0x7f0c033c;
        @IdRes
        public static final int showCustom = 0x7f0c033d;
        @IdRes
        public static final int showDetailContainer = 0x7f0c033e;
        @IdRes
        public static final int showHome = 0x7f0c033f;
        @IdRes
        public static final int showTitle = 0x7f0c0340;
        @IdRes
        public static final int size = 0x7f0c0341;
        @IdRes
        public static final int slide = 0x7f0c0342;
        @IdRes
        public static final int smallLabel = 0x7f0c0343;
        @IdRes
        public static final int small_close = 0x7f0c0344;
        @IdRes
        public static final int small_id = 0x7f0c0345;
        @IdRes
        public static final int smillingIv = 0x7f0c0346;
        @IdRes
        public static final int snackbar_action = 0x7f0c0347;
        @IdRes
        public static final int snackbar_container = 0x7f0c0348;
        @IdRes
        public static final int snackbar_text = 0x7f0c0349;
        @IdRes
        public static final int space_around = 0x7f0c034a;
        @IdRes
        public static final int space_between = 0x7f0c034b;
        @IdRes
        public static final int spacer = 0x7f0c034c;
        @IdRes
        public static final int speakerTv = 0x7f0c034d;
        @IdRes
        public static final int speed_info = 0x7f0c034e;
        @IdRes
        public static final int spin_kit = 0x7f0c034f;
        @IdRes
        public static final int split_action_bar = 0x7f0c0350;
        @IdRes
        public static final int spread = 0x7f0c0351;
        @IdRes
        public static final int spread_inside = 0x7f0c0352;
        @IdRes
        public static final int src_atop = 0x7f0c0353;
        @IdRes
        public static final int src_in = 0x7f0c0354;
        @IdRes
        public static final int src_over = 0x7f0c0355;
        @IdRes
        public static final int standard = 0x7f0c0356;
        @IdRes
        public static final int start = 0x7f0c0357;
        @IdRes
        public static final int state_aspect_ratio = 0x7f0c0358;
        @IdRes
        public static final int state_rotate = 0x7f0c0359;
        @IdRes
        public static final int state_scale = 0x7f0c035a;
        @IdRes
        public static final int status = 0x7f0c035b;
        @IdRes
        public static final int status_bar_latest_event_content = 0x7f0c035c;
        @IdRes
        public static final int stretch = 0x7f0c035d;
        @IdRes
        public static final int strict_sandbox = 0x7f0c035e;
        @IdRes
        public static final int studyGoalTv = 0x7f0c035f;
        @IdRes
        public static final int submenuarrow = 0x7f0c0360;
        @IdRes
        public static final int submit = 0x7f0c0361;
        @IdRes
        public static final int submit_area = 0x7f0c0362;
        @IdRes
        public static final int subtitle = 0x7f0c0363;
        @IdRes
        public static final int surface_container = 0x7f0c0364;
        @IdRes
        public static final int surface_view = 0x7f0c0365;
        @IdRes
        public static final int sweep = 0x7f0c0366;
        @IdRes
        public static final int swipe = 0x7f0c0367;
        @IdRes
        public static final int switchBtn = 0x7f0c0368;
        @IdRes
        public static final int tabMode = 0x7f0c0369;
        @IdRes
        public static final int tab_host = 0x7f0c036a;
        @IdRes
        public static final int tab_materials = 0x7f0c036b;
        @IdRes
        public static final int tab_question = 0x7f0c036c;
        @IdRes
        public static final int tabs = 0x7f0c036d;
        @IdRes
        public static final int tag_transition_group = 0x7f0c036e;
        @IdRes
        public static final int terrain = 0x7f0c036f;
        @IdRes
        public static final int test = 0x7f0c0370;
        @IdRes
        public static final int test_plan_list = 0x7f0c0371;
        @IdRes
        public static final int text = 0x7f0c0372;
        @IdRes
        public static final int text2 = 0x7f0c0373;
        @IdRes
        public static final int textSpacerNoButtons = 0x7f0c0374;
        @IdRes
        public static final int textSpacerNoTitle = 0x7f0c0375;
        /**
         * textView (0x7f0c0376), textView2 and textView3 sort before textview (0x7f0c0380) because
         * 'V' (0x56) precedes 'v' (0x76).
         */
        @IdRes
        public static final int textView = 0x7f0c0376;
        @IdRes
        public static final int textView2 = 0x7f0c0377;
        @IdRes
        public static final int textView3 = 0x7f0c0378;
        @IdRes
        public static final int text_input_password_toggle = 0x7f0c0379;
        @IdRes
        public static final int text_mode = 0x7f0c037a;
        @IdRes
        public static final int text_view_rotate = 0x7f0c037b;
        @IdRes
        public static final int text_view_scale = 0x7f0c037c;
        @IdRes
        public static final int textinput_counter = 0x7f0c037d;
        @IdRes
        public static final int textinput_error = 0x7f0c037e;
        @IdRes
        public static final int texture_view = 0x7f0c037f;
        @IdRes
        public static final int textview = 0x7f0c0380;
        @IdRes
        public static final int thumb = 0x7f0c0381;
        /**
         * This time is the id key 0x7f0c0382. The string named time is 0x7f1501c5 in R2.string, so
         * the two are never interchangeable even though the names match.
         */
        @IdRes
        public static final int time = 0x7f0c0382;
        @IdRes
        public static final int timeEt = 0x7f0c0383;
        @IdRes
        public static final int time_current = 0x7f0c0384;
        @IdRes
        public static final int time_line = 0x7f0c0385;
        @IdRes
        public static final int timeline_title = 0x7f0c0386;
        @IdRes
        public static final int timepicker = 0x7f0c0387;
        @IdRes
        public static final int timer_final = 0x7f0c0388;
        @IdRes
        public static final int timer_progress = 0x7f0c0389;
        /**
         * titile (0x7f0c038a) and title (0x7f0c038b) are separate keys one apart. Each matches
         * only the view declared with that exact name.
         */
        @IdRes
        public static final int titile = 0x7f0c038a;
        @IdRes
        public static final int title = 0x7f0c038b;
        @IdRes
        public static final int titleDividerNoCustom = 0x7f0c038c;
        @IdRes
        public static final int titleTv = 0x7f0c038d;
        @IdRes
        public static final int title_bar_back = 0x7f0c038e;
        @IdRes
        public static final int title_bar_favourites = 0x7f0c038f;
        @IdRes
        public static final int title_bar_plus = 0x7f0c0390;
        @IdRes
        public static final int title_bar_share = 0x7f0c0391;
        @IdRes
        public static final int title_bar_title = 0x7f0c0392;
        @IdRes
        public static final int title_class_arrangement = 0x7f0c0393;
        @IdRes
        public static final int title_template = 0x7f0c0394;
        @IdRes
        public static final int together = 0x7f0c0395;
        @IdRes
        public static final int tool_bar_image = 0x7f0c0396;
        @IdRes
        public static final int tool_bar_title = 0x7f0c0397;
        @IdRes
        public static final int toolbar = 0x7f0c0398;
        @IdRes
        public static final int toolbar_title = 0x7f0c0399;
        @IdRes
        public static final int top = 0x7f0c039a;
        @IdRes
        public static final int topPanel = 0x7f0c039b;
        @IdRes
        public static final int total = 0x7f0c039c;
        @IdRes
        public static final int touch_outside = 0x7f0c039d;
        @IdRes
        public static final int transfer = 0x7f0c039e;
        @IdRes
        public static final int transitionAlpha = 0x7f0c039f;
        @IdRes
        public static final int transitionName = 0x7f0c03a0;
        @IdRes
        public static final int transitionPosition = 0x7f0c03a1;
        @IdRes
        public static final int transitionTransform = 0x7f0c03a2;
        @IdRes
        public static final int transition_current_scene = 0x7f0c03a3;
        @IdRes
        public static final int transition_layout_save = 0x7f0c03a4;
        @IdRes
        public static final int transition_position = 0x7f0c03a5;
        @IdRes
        public static final int transition_scene_layoutid_cache = 0x7f0c03a6;
        @IdRes
        public static final int transition_transform = 0x7f0c03a7;
        @IdRes
        public static final int triangle = 0x7f0c03a8;
        @IdRes
        public static final int trimModeLength = 0x7f0c03a9;
        @IdRes
        public static final int trimModeLine = 0x7f0c03aa;
        @IdRes
        public static final int tv0 = 0x7f0c03ab;
        @IdRes
        public static final int tvAliTitle = 0x7f0c03ac;
        @IdRes
        public static final int tvCourseDataEnd = 0x7f0c03ad;
        @IdRes
        public static final int tvCourseDatastart = 0x7f0c03ae;
        @IdRes
        public static final int tvCoursePrice = 0x7f0c03af;
        @IdRes
        public static final int tvEachQuestionTime = 0x7f0c03b0;
        @IdRes
        public static final int tvFullAddress = 0x7f0c03b1;
        @IdRes
        public static final int tvNamePhone = 0x7f0c03b2;
        @IdRes
        public static final int tvPercent = 0x7f0c03b3;
        @IdRes
        public static final int tvPrice = 0x7f0c03b4;
        @IdRes
        public static final int tvProgress = 0x7f0c03b5;
        @IdRes
        public static final int tvQuestionNumber = 0x7f0c03b6;
        @IdRes
        public static final int tvSize = 0x7f0c03b7;
        @IdRes
        public static final int tvTitle = 0x7f0c03b8;
        @IdRes
        public static final int tvTitleName = 0x7f0c03b9;
        @IdRes
        public static final int tvWeixinTitle = 0x7f0c03ba;
        @IdRes
        public static final int tv_PlayPause = 0x7f0c03bb;
        @IdRes
        public static final int tv_Quit = 0x7f0c03bc;
        @IdRes
        public static final int tv_Stop = 0x7f0c03bd;
        @IdRes
        public static final int tv_about = 0x7f0c03be;
        @IdRes
        public static final int tv_accuracy = 0x7f0c03bf;
        @IdRes
        public static final int tv_accuracy_ranking = 0x7f0c03c0;
        @IdRes
        public static final int tv_add_comment = 0x7f0c03c1;
        @IdRes
        public static final int tv_address = 0x7f0c03c2;
        @IdRes
        public static final int tv_album = 0x7f0c03c3;
        @IdRes
        public static final int tv_all_course = 0x7f0c03c4;
        @IdRes
        public static final int tv_all_exercise = 0x7f0c03c5;
        @IdRes
        public static final int tv_all_parse = 0x7f0c03c6;
        @IdRes
        public static final int tv_allcourse = 0x7f0c03c7;
        @IdRes
        public static final int tv_answer = 0x7f0c03c8;
        @IdRes
        public static final int tv_answer_info = 0x7f0c03c9;
        @IdRes
        public static final int tv_area = 0x7f0c03ca;
        @IdRes
        public static final int tv_arena = 0x7f0c03cb;
        @IdRes
        public static final int tv_author = 0x7f0c03cc;
        @IdRes
        public static final int tv_author_time = 0x7f0c03cd;
        @IdRes
        public static final int tv_average_time = 0x7f0c03ce;
        @IdRes
        public static final int tv_back = 0x7f0c03cf;
        @IdRes
        public static final int tv_big_text_size = 0x7f0c03d0;
        @IdRes
        public static final int tv_bought_course = 0x7f0c03d1;
        @IdRes
        public static final int tv_button = 0x7f0c03d2;
        @IdRes
        public static final int tv_call = 0x7f0c03d3;
        @IdRes
        public static final int tv_call_me = 0x7f0c03d4;
        @IdRes
        public static final int tv_camera = 0x7f0c03d5;
        @IdRes
        public static final int tv_cancel = 0x7f0c03d6;
        @IdRes
        public static final int tv_capture = 0x7f0c03d7;
        @IdRes
        public static final int tv_category = 0x7f0c03d8;
        /**
         * tv_categoryName (0x7f0c03d9) precedes tv_category_name because 'N' (0x4e) sorts before
         * '_' (0x5f).
         */
        @IdRes
        public static final int tv_categoryName = 0x7f0c03d9;

        /**
         * tv_category_name is 0x7f0c03da, directly after tv_categoryName. The blank line above
         * breaks neither the sequence nor the class.
         */
        @IdRes
        public static final int tv_category_name = 0x7f0c03da;
        @IdRes
        public static final int tv_category_title = 0x7f0c03db;
        @IdRes
        public static final int tv_check_answer = 0x7f0c03dc;
        @IdRes
        public static final int tv_class_name = 0x7f0c03dd;
        @IdRes
        public static final int tv_class_type = 0x7f0c03de;
        @IdRes
        public static final int tv_classification_test = 0x7f0c03df;
        @IdRes
        public static final int tv_collection = 0x7f0c03e0;
        @IdRes
        public static final int tv_comment = 0x7f0c03e1;
        @IdRes
        public static final int tv_comment_content = 0x7f0c03e2;
        @IdRes
        public static final int tv_content = 0x7f0c03e3;
        @IdRes
        public static final int tv_copy1 = 0x7f0c03e4;
        @IdRes
        public static final int tv_copy2 = 0x7f0c03e5;
        @IdRes
        public static final int tv_copy_red_packet_code = 0x7f0c03e6;
        @IdRes
        public static final int tv_correct_answer = 0x7f0c03e7;
        @IdRes
        public static final int tv_correct_num = 0x7f0c03e8;
        @IdRes
        public static final int tv_course_area = 0x7f0c03e9;
        @IdRes
        public static final int tv_course_class_count = 0x7f0c03ea;
        @IdRes
        public static final int tv_course_name = 0x7f0c03eb;
        @IdRes
        public static final int tv_course_num = 0x7f0c03ec;
        @IdRes
        public static final int tv_course_people_count = 0x7f0c03ed;
        @IdRes
        public static final int tv_course_period = 0x7f0c03ee;
        @IdRes
        public static final int tv_course_price = 0x7f0c03ef;
        @IdRes
        public static final int tv_course_synopsis = 0x7f0c03f0;
        @IdRes
        public static final int tv_course_title = 0x7f0c03f1;
        @IdRes
        public static final int tv_current = 0x7f0c03f2;
        @IdRes
        public static final int tv_current_position = 0x7f0c03f3;
        @IdRes
        public static final int tv_daily_exercise = 0x7f0c03f4;
        @IdRes
        public static final int tv_daily_morning_reading = 0x7f0c03f5;
        @IdRes
        public static final int tv_date = 0x7f0c03f6;
        @IdRes
        public static final int tv_do_exercise = 0x7f0c03f7;
        @IdRes
        public static final int tv_download = 0x7f0c03f8;
        @IdRes
        public static final int tv_duration = 0x7f0c03f9;
        @IdRes
        public static final int tv_edit_address = 0x7f0c03fa;
        @IdRes
        public static final int tv_empty = 0x7f0c03fb;
        @IdRes
        public static final int tv_error_parse = 0x7f0c03fc;
        @IdRes
        public static final int tv_essay_bank = 0x7f0c03fd;
        @IdRes
        public static final int tv_essay_quotes = 0x7f0c03fe;
        @IdRes
        public static final int tv_exclusive_training = 0x7f0c03ff;
        @IdRes
        public static final int tv_fallibility_answer = 0x7f0c0400;
        @IdRes
        public static final int tv_fallibility_item = 0x7f0c0401;
        @IdRes
        public static final int tv_fault_answer = 0x7f0c0402;
        @IdRes
        public static final int tv_feedback = 0x7f0c0403;
        @IdRes
        public static final int tv_folder_name = 0x7f0c0404;
        @IdRes
        public static final int tv_fractions = 0x7f0c0405;
        @IdRes
        public static final int tv_hand_in = 0x7f0c0406;
        @IdRes
        public static final int tv_img_num = 0x7f0c0407;
        @IdRes
        public static final int tv_indicator = 0x7f0c0408;
        @IdRes
        public static final int tv_intelligence_test = 0x7f0c0409;
        @IdRes
        public static final int tv_interview = 0x7f0c040a;
        @IdRes
        public static final int tv_interview_quotes = 0x7f0c040b;
        @IdRes
        public static final int tv_isGif = 0x7f0c040c;
        @IdRes
        public static final int tv_label = 0x7f0c040d;
        @IdRes
        public static final int tv_load = 0x7f0c040e;
        @IdRes
        public static final int tv_loading_title = 0x7f0c040f;
        @IdRes
        public static final int tv_login_type = 0x7f0c0410;
        @IdRes
        public static final int tv_login_username = 0x7f0c0411;
        @IdRes
        public static final int tv_logout = 0x7f0c0412;
        @IdRes
        public static final int tv_long_chart = 0x7f0c0413;
        @IdRes
        public static final int tv_middle_text_size = 0x7f0c0414;
        @IdRes
        public static final int tv_mobile = 0x7f0c0415;
        @IdRes
        public static final int tv_mode = 0x7f0c0416;
        @IdRes
        public static final int tv_more = 0x7f0c0417;
        @IdRes
        public static final int tv_more_course = 0x7f0c0418;
        @IdRes
        public static final int tv_more_tv = 0x7f0c0419;
        @IdRes
        public static final int tv_musicStatus = 0x7f0c041a;
        @IdRes
        public static final int tv_musicTime = 0x7f0c041b;
        @IdRes
        public static final int tv_musicTotal = 0x7f0c041c;
        @IdRes
        public static final int tv_my_homework = 0x7f0c041d;
        @IdRes
        public static final int tv_my_record = 0x7f0c041e;
        @IdRes
        public static final int tv_name = 0x7f0c041f;
        @IdRes
        public static final int tv_notes = 0x7f0c0420;
        @IdRes
        public static final int tv_notice = 0x7f0c0421;
        @IdRes
        public static final int tv_num = 0x7f0c0422;
        @IdRes
        public static final int tv_number = 0x7f0c0423;
        @IdRes
        public static final int tv_ok = 0x7f0c0424;
        @IdRes
        public static final int tv_ordinal = 0x7f0c0425;
        @IdRes
        public static final int tv_past_exam = 0x7f0c0426;
        @IdRes
        public static final int tv_past_exam_share = 0x7f0c0427;
        @IdRes
        public static final int tv_pdf = 0x7f0c0428;
        @IdRes
        public static final int tv_percent = 0x7f0c0429;
        @IdRes
        public static final int tv_person_info = 0x7f0c042a;
        @IdRes
        public static final int tv_pick_photo_phone = 0x7f0c042b;
        @IdRes
        public static final int tv_price = 0x7f0c042c;
        @IdRes
        public static final int tv_ques_explain = 0x7f0c042d;
        @IdRes
        public static final int tv_question_content = 0x7f0c042e;
        @IdRes
        public static final int tv_question_have_done = 0x7f0c042f;
        @IdRes
        public static final int tv_question_history = 0x7f0c0430;
        @IdRes
        public static final int tv_question_num = 0x7f0c0431;
        @IdRes
        public static final int tv_ranking = 0x7f0c0432;
        @IdRes
        public static final int tv_record = 0x7f0c0433;
        @IdRes
        public static final int tv_red_packet = 0x7f0c0434;
        @IdRes
        public static final int tv_red_packet_code = 0x7f0c0435;
        @IdRes
        public static final int tv_remark = 0x7f0c0436;
        @IdRes
        public static final int tv_resolution = 0x7f0c0437;
        @IdRes
        public static final int tv_right_arrow = 0x7f0c0438;
        @IdRes
        public static final int tv_search = 0x7f0c0439;
        @IdRes
        public static final int tv_search_Result = 0x7f0c043a;
        @IdRes
        public static final int tv_search_content = 0x7f0c043b;
        @IdRes
        public static final int tv_setting = 0x7f0c043c;
        @IdRes
        public static final int tv_share_app = 0x7f0c043d;
        @IdRes
        public static final int tv_shixue = 0x7f0c043e;
        @IdRes
        public static final int tv_sign = 0x7f0c043f;
        @IdRes
        public static final int tv_small_text_size = 0x7f0c0440;
        @IdRes
        public static final int tv_source = 0x7f0c0441;
        @IdRes
        public static final int tv_speed_training = 0x7f0c0442;
        @IdRes
        public static final int tv_speed_training_ranking = 0x7f0c0443;
        @IdRes
        public static final int tv_status = 0x7f0c0444;
        @IdRes
        public static final int tv_suitCrowds = 0x7f0c0445;
        @IdRes
        public static final int tv_switch = 0x7f0c0446;
        @IdRes
        public static final int tv_system = 0x7f0c0447;
        @IdRes
        public static final int tv_tab_title = 0x7f0c0448;
        @IdRes
        public static final int tv_teacher = 0x7f0c0449;
        @IdRes
        public static final int tv_teacher_name = 0x7f0c044a;
        @IdRes
        public static final int tv_test_paper = 0x7f0c044b;
        @IdRes
        public static final int tv_time = 0x7f0c044c;
        @IdRes
        public static final int tv_time_ranking = 0x7f0c044d;
        @IdRes
        public static final int tv_time_type = 0x7f0c044e;
        @IdRes
        public static final int tv_tip1 = 0x7f0c044f;
        @IdRes
        public static final int tv_tip2 = 0x7f0c0450;
        @IdRes
        public static final int tv_title = 0x7f0c0451;
        @IdRes
        public static final int tv_title_camera = 0x7f0c0452;
        @IdRes
        public static final int tv_total_size = 0x7f0c0453;
        @IdRes
        public static final int tv_training = 0x7f0c0454;
        @IdRes
        public static final int tv_trip = 0x7f0c0455;
        @IdRes
        public static final int tv_update = 0x7f0c0456;
        @IdRes
        public static final int tv_user_id = 0x7f0c0457;
        @IdRes
        public static final int tv_username = 0x7f0c0458;
        @IdRes
        public static final int tv_version = 0x7f0c0459;
        @IdRes
        public static final int tv_video_explain = 0x7f0c045a;
        @IdRes
        public static final int tv_video_length = 0x7f0c045b;
        @IdRes
        public static final int tv_video_watch_record = 0x7f0c045c;
        @IdRes
        public static final int tv_weibo = 0x7f0c045d;
        @IdRes
        public static final int tv_weixin = 0x7f0c045e;
        @IdRes
        public static final int tv_wrongTopic = 0x7f0c045f;
        @IdRes
        public static final int tv_wrongTopic_collection_accuracy = 0x7f0c0460;
        @IdRes
        public static final int type = 0x7f0c0461;
        @IdRes
        public static final int type_divider = 0x7f0c0462;
        @IdRes
        public static final int ucrop = 0x7f0c0463;
        @IdRes
        public static final int ucrop_frame = 0x7f0c0464;
        @IdRes
        public static final int ucrop_mulit_photobox = 0x7f0c0465;
        @IdRes
        public static final int ucrop_photobox = 0x7f0c0466;
        @IdRes
        public static final int umeng_socialize_alert_body = 0x7f0c0467;
        @IdRes
        public static final int umeng_socialize_alert_button = 0x7f0c0468;
        @IdRes
        public static final int umeng_socialize_alert_footer = 0x7f0c0469;
        @IdRes
        public static final int umeng_socialize_first_area = 0x7f0c046a;
        @IdRes
        public static final int umeng_socialize_first_area_title = 0x7f0c046b;
        @IdRes
        public static final int umeng_socialize_follow = 0x7f0c046c;
        @IdRes
        public static final int umeng_socialize_follow_check = 0x7f0c046d;
        @IdRes
        public static final int umeng_socialize_follow_layout = 0x7f0c046e;
        @IdRes
        public static final int umeng_socialize_full_alert_dialog_divider = 0x7f0c046f;
        @IdRes
        public static final int umeng_socialize_full_alert_dialog_item_icon = 0x7f0c0470;
        @IdRes
        public static final int umeng_socialize_full_alert_dialog_item_status = 0x7f0c0471;
        @IdRes
        public static final int umeng_socialize_full_alert_dialog_item_text = 0x7f0c0472;
        @IdRes
        public static final int umeng_socialize_location_ic = 0x7f0c0473;
        @IdRes
        public static final int umeng_socialize_location_progressbar = 0x7f0c0474;
        @IdRes
        public static final int umeng_socialize_second_area = 0x7f0c0475;
        @IdRes
        public static final int umeng_socialize_second_area_title = 0x7f0c0476;
        @IdRes
        public static final int umeng_socialize_share_at = 0x7f0c0477;
        @IdRes
        public static final int umeng_socialize_share_bottom_area = 0x7f0c0478;
        @IdRes
        public static final int umeng_socialize_share_edittext = 0x7f0c0479;
        @IdRes
        public static final int umeng_socialize_share_image = 0x7f0c047a;
        @IdRes
        public static final int umeng_socialize_share_location = 0x7f0c047b;
        @IdRes
        public static final int umeng_socialize_share_previewImg = 0x7f0c047c;
        @IdRes
        public static final int umeng_socialize_share_previewImg_progressbar = 0x7f0c047d;
        @IdRes
        public static final int umeng_socialize_share_previewImg_remove = 0x7f0c047e;
        @IdRes
        public static final int umeng_socialize_share_root = 0x7f0c047f;
        @IdRes
        public static final int umeng_socialize_share_titlebar = 0x7f0c0480;
        @IdRes
        public static final int umeng_socialize_share_word_num = 0x7f0c0481;
        @IdRes
        public static final int umeng_socialize_shareboard_image = 0x7f0c0482;
        @IdRes
        public static final int umeng_socialize_shareboard_pltform_name = 0x7f0c0483;
        @IdRes
        public static final int umeng_socialize_spinner_img = 0x7f0c0484;
        @IdRes
        public static final int umeng_socialize_spinner_txt = 0x7f0c0485;
        @IdRes
        public static final int umeng_socialize_tipinfo = 0x7f0c0486;
        @IdRes
        public static final int umeng_socialize_title = 0x7f0c0487;
        @IdRes
        public static final int umeng_socialize_title_bar_leftBt = 0x7f0c0488;
        @IdRes
        public static final int umeng_socialize_title_bar_middleTv = 0x7f0c0489;
        @IdRes
        public static final int umeng_socialize_title_bar_middle_tab = 0x7f0c048a;
        @IdRes
        public static final int umeng_socialize_title_bar_rightBt = 0x7f0c048b;
        @IdRes
        public static final int umeng_socialize_title_bar_rightBt_progress = 0x7f0c048c;
        @IdRes
        public static final int umeng_socialize_title_middle_left = 0x7f0c048d;
        @IdRes
        public static final int umeng_socialize_title_middle_right = 0x7f0c048e;
        @IdRes
        public static final int umeng_socialize_titlebar = 0x7f0c048f;
        @IdRes
        public static final int umeng_xp_ScrollView = 0x7f0c0490;
        @IdRes
        public static final int uniform = 0x7f0c0491;
        @IdRes
        public static final int unregistered = 0x7f0c0492;
        @IdRes
        public static final int up = 0x7f0c0493;
        @IdRes
        public static final int up_arrow = 0x7f0c0494;
        @IdRes
        public static final int update_progress_bar = 0x7f0c0495;
        @IdRes
        public static final int update_progress_text = 0x7f0c0496;
        @IdRes
        public static final int upush_notification1 = 0x7f0c0497;
        @IdRes
        public static final int upush_notification2 = 0x7f0c0498;
        @IdRes
        public static final int useLogo = 0x7f0c0499;
        @IdRes
        public static final int username = 0x7f0c049a;
        @IdRes
        public static final int verify_code = 0x7f0c049b;
        @IdRes
        public static final int version_text = 0x7f0c049c;
        @IdRes
        public static final int vertical = 0x7f0c049d;
        @IdRes
        public static final int videoHide = 0x7f0c049e;
        @IdRes
        public static final int videoTimeLabel = 0x7f0c049f;
        @IdRes
        public static final int videoTimeTv = 0x7f0c04a0;
        @IdRes
        public static final int videoView = 0x7f0c04a1;
        @IdRes
        public static final int video_cancel = 0x7f0c04a2;
        @IdRes
        public static final int video_duration = 0x7f0c04a3;
        @IdRes
        public static final int video_install = 0x7f0c04a4;
        @IdRes
        public static final int video_play_button = 0x7f0c04a5;
        @IdRes
        public static final int video_player = 0x7f0c04a6;
        @IdRes
        public static final int video_problem = 0x7f0c04a7;
        @IdRes
        public static final int video_return = 0x7f0c04a8;
        @IdRes
        public static final int video_setUp = 0x7f0c04a9;
        @IdRes
        public static final int video_speed = 0x7f0c04aa;
        @IdRes
        public static final int video_tv = 0x7f0c04ab;
        @IdRes
        public static final int video_view = 0x7f0c04ac;
        @IdRes
        public static final int video_with_control = 0x7f0c04ad;
        @IdRes
        public static final int view1 = 0x7f0c04ae;
        @IdRes
        public static final int view2 = 0x7f0c04af;
        @IdRes
        public static final int viewPager = 0x7f0c04b0;
        @IdRes
        public static final int view_delete = 0x7f0c04b1;
        @IdRes
        public static final int view_offset_helper = 0x7f0c04b2;
        @IdRes
        public static final int view_overlay = 0x7f0c04b3;
        @IdRes
        public static final int view_pager = 0x7f0c04b4;
        @IdRes
        public static final int view_video_margin_top = 0x7f0c04b5;
        @IdRes
        public static final int vipBt = 0x7f0c04b6;
        @IdRes
        public static final int visible = 0x7f0c04b7;
        @IdRes
        public static final int visitTimeTv = 0x7f0c04b8;
        @IdRes
        public static final int volume_ll = 0x7f0c04b9;
        @IdRes
        public static final int volume_progressbar = 0x7f0c04ba;
        @IdRes
        public static final int vvRl = 0x7f0c04bb;
        /**
         * webView (0x7f0c04bc) and webview (0x7f0c04bd) differ only in case and are one apart.
         * Each finds only the view declared with its own spelling.
         */
        @IdRes
        public static final int webView = 0x7f0c04bc;
        @IdRes
        public static final int webview = 0x7f0c04bd;
        @IdRes
        public static final int wechat = 0x7f0c04be;
        @IdRes
        public static final int wechat_circle = 0x7f0c04bf;
        @IdRes
        public static final int weibo = 0x7f0c04c0;
        @IdRes
        public static final int weixin = 0x7f0c04c1;
        @IdRes
        public static final int weixin_xiao = 0x7f0c04c2;
        @IdRes
        public static final int weixin_zone = 0x7f0c04c3;
        @IdRes
        public static final int wide = 0x7f0c04c4;
        @IdRes
        public static final int widget_container = 0x7f0c04c5;
        @IdRes
        public static final int withText = 0x7f0c04c6;
        @IdRes
        public static final int wrap = 0x7f0c04c7;
        @IdRes
        public static final int wrap_content = 0x7f0c04c8;
        @IdRes
        public static final int wrap_reverse = 0x7f0c04c9;
        @IdRes
        public static final int wrapper_controls = 0x7f0c04ca;
        @IdRes
        public static final int wrapper_reset_rotate = 0x7f0c04cb;
        @IdRes
        public static final int wrapper_rotate_by_angle = 0x7f0c04cc;
        @IdRes
        public static final int wrapper_states = 0x7f0c04cd;
        /**
         * year here (0x7f0c04ce) is an id key, unrelated to the string key year (0x7f150242)
         * except by name.
         */
        @IdRes
        public static final int year = 0x7f0c04ce;
        @IdRes
        public static final int zhou_default_image_tag_id = 0x7f0c04cf;
        /**
         * Last id key, 0x7f0c04d0. 0x4d0 is 1232, which equals the number of id constants, because
         * the block starts at entry 1 and rises by one.
         */
        @IdRes
        public static final int zoom = 0x7f0c04d0;

    }

    /**
     * Drawable keys, second byte 0x09, entries 0x0001 through 0x02dc: 732 keys, each one more than
     * the last. Resources.getDrawable or ContextCompat.getDrawable turns a key into a Drawable,
     * and ImageView.setImageResource takes the key directly.
     */
    public static final class drawable {
        /**
         * The abc_ entries are the first 96 drawable keys, 0x7f090001 through 0x7f090060
         * (abc_vector_test). add_img follows at 0x7f090061.
         */
        @DrawableRes
        public static final int abc_ab_share_pack_holo_dark = 0x7f090001;
        @DrawableRes
        public static final int abc_ab_share_pack_holo_light = 0x7f090002;
        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 0x7f090003;
        @DrawableRes
        public static final int abc_action_bar_item_background_material = 0x7f090004;
        @DrawableRes
        public static final int abc_btn_borderless_material = 0x7f090005;
        @DrawableRes
        public static final int abc_btn_check_material = 0x7f090006;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_000 = 0x7f090007;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_015 = 0x7f090008;
        @DrawableRes
        public static final int abc_btn_colored_material = 0x7f090009;
        @DrawableRes
        public static final int abc_btn_default_mtrl_shape = 0x7f09000a;
        @DrawableRes
        public static final int abc_btn_radio_material = 0x7f09000b;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f09000c;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f09000d;
        @DrawableRes
        public static final int abc_btn_rating_star_off_mtrl_alpha = 0x7f09000e;
        @DrawableRes
        public static final int abc_btn_rating_star_on_mtrl_alpha = 0x7f09000f;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f090010;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f090011;
        @DrawableRes
        public static final int abc_cab_background_internal_bg = 0x7f090012;
        @DrawableRes
        public static final int abc_cab_background_top_material = 0x7f090013;
        @DrawableRes
        public static final int abc_cab_background_top_mtrl_alpha = 0x7f090014;
        @DrawableRes
        public static final int abc_control_background_material = 0x7f090015;
        @DrawableRes
        public static final int abc_dialog_material_background = 0x7f090016;
        @DrawableRes
        public static final int abc_dialog_material_background_dark = 0x7f090017;
        @DrawableRes
        public static final int abc_dialog_material_background_light = 0x7f090018;
        @DrawableRes
        public static final int abc_edit_text_material = 0x7f090019;
        @DrawableRes
        public static final int abc_ic_ab_back_material = 0x7f09001a;
        @DrawableRes
        public static final int abc_ic_ab_back_mtrl_am_alpha = 0x7f09001b;
        @DrawableRes
        public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f09001c;
        @DrawableRes
        public static final int abc_ic_clear_material = 0x7f09001d;
        @DrawableRes
        public static final int abc_ic_clear_mtrl_alpha = 0x7f09001e;
        @DrawableRes
        public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f09001f;
        @DrawableRes
        public static final int abc_ic_go_search_api_material = 0x7f090020;
        @DrawableRes
        public static final int abc_ic_go_search_api_mtrl_alpha = 0x7f090021;
        @DrawableRes
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f090022;
        @DrawableRes
        public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f090023;
        @DrawableRes
        public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 0x7f090024;
        @DrawableRes
        public static final int abc_ic_menu_overflow_material = 0x7f090025;
        @DrawableRes
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f090026;
        @DrawableRes
        public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f090027;
        @DrawableRes
        public static final int abc_ic_menu_share_mtrl_alpha = 0x7f090028;
        @DrawableRes
        public static final int abc_ic_search_api_material = 0x7f090029;
        @DrawableRes
        public static final int abc_ic_search_api_mtrl_alpha = 0x7f09002a;
        @DrawableRes
        public static final int abc_ic_star_black_16dp = 0x7f09002b;
        @DrawableRes
        public static final int abc_ic_star_black_36dp = 0x7f09002c;
        @DrawableRes
        public static final int abc_ic_star_black_48dp = 0x7f09002d;
        @DrawableRes
        public static final int abc_ic_star_half_black_16dp = 0x7f09002e;
        @DrawableRes
        public static final int abc_ic_star_half_black_36dp = 0x7f09002f;
        @DrawableRes
        public static final int abc_ic_star_half_black_48dp = 0x7f090030;
        @DrawableRes
        public static final int abc_ic_voice_search_api_material = 0x7f090031;
        @DrawableRes
        public static final int abc_ic_voice_search_api_mtrl_alpha = 0x7f090032;
        @DrawableRes
        public static final int abc_item_background_holo_dark = 0x7f090033;
        @DrawableRes
        public static final int abc_item_background_holo_light = 0x7f090034;
        @DrawableRes
        public static final int abc_list_divider_mtrl_alpha = 0x7f090035;
        @DrawableRes
        public static final int abc_list_focused_holo = 0x7f090036;
        @DrawableRes
        public static final int abc_list_longpressed_holo = 0x7f090037;
        @DrawableRes
        public static final int abc_list_pressed_holo_dark = 0x7f090038;
        @DrawableRes
        public static final int abc_list_pressed_holo_light = 0x7f090039;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_dark = 0x7f09003a;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_light = 0x7f09003b;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_dark = 0x7f09003c;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_light = 0x7f09003d;
        @DrawableRes
        public static final int abc_list_selector_holo_dark = 0x7f09003e;
        @DrawableRes
        public static final int abc_list_selector_holo_light = 0x7f09003f;
        @DrawableRes
        public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f090040;
        @DrawableRes
        public static final int abc_popup_background_mtrl_mult = 0x7f090041;
        @DrawableRes
        public static final int abc_ratingbar_full_material = 0x7f090042;
        @DrawableRes
        public static final int abc_ratingbar_indicator_material = 0x7f090043;
        @DrawableRes
        public static final int abc_ratingbar_material = 0x7f090044;
        @DrawableRes
        public static final int abc_ratingbar_small_material = 0x7f090045;
        @DrawableRes
        public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f090046;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f090047;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f090048;
        @DrawableRes
        public static final int abc_scrubber_primary_mtrl_alpha = 0x7f090049;
        @DrawableRes
        public static final int abc_scrubber_track_mtrl_alpha = 0x7f09004a;
        @DrawableRes
        public static final int abc_seekbar_thumb_material = 0x7f09004b;
        @DrawableRes
        public static final int abc_seekbar_tick_mark_material = 0x7f09004c;
        @DrawableRes
        public static final int abc_seekbar_track_material = 0x7f09004d;
        @DrawableRes
        public static final int abc_spinner_mtrl_am_alpha = 0x7f09004e;
        @DrawableRes
        public static final int abc_spinner_textfield_background_material = 0x7f09004f;
        @DrawableRes
        public static final int abc_switch_thumb_material = 0x7f090050;
        @DrawableRes
        public static final int abc_switch_track_mtrl_alpha = 0x7f090051;
        @DrawableRes
        public static final int abc_tab_indicator_material = 0x7f090052;
        @DrawableRes
        public static final int abc_tab_indicator_mtrl_alpha = 0x7f090053;
        @DrawableRes
        public static final int abc_text_cursor_material = 0x7f090054;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_dark = 0x7f090055;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_light = 0x7f090056;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f090057;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_light = 0x7f090058;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_dark = 0x7f090059;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_light = 0x7f09005a;
        @DrawableRes
        public static final int abc_textfield_activated_mtrl_alpha = 0x7f09005b;
        @DrawableRes
        public static final int abc_textfield_default_mtrl_alpha = 0x7f09005c;
        @DrawableRes
        public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f09005d;
        @DrawableRes
        public static final int abc_textfield_search_default_mtrl_alpha = 0x7f09005e;
        @DrawableRes
        public static final int abc_textfield_search_material = 0x7f09005f;
        @DrawableRes
        public static final int abc_vector_test = 0x7f090060;
        /**
         * add_img is 0x7f090061, entry 97, the first drawable key after the abc_ run.
         */
        @DrawableRes
        public static final int add_img = 0x7f090061;
        @DrawableRes
        public static final int alram_clock = 0x7f090062;
        @DrawableRes
        public static final int answer_result_background = 0x7f090063;
        @DrawableRes
        public static final int answer_result_title_image = 0x7f090064;
        @DrawableRes
        public static final int arrow_down = 0x7f090065;
        @DrawableRes
        public static final int arrow_right = 0x7f090066;
        @DrawableRes
        public static final int arrow_up = 0x7f090067;
        @DrawableRes
        public static final int article_shape_tv_image = 0x7f090068;
        @DrawableRes
        public static final int audio_placeholder = 0x7f090069;
        @DrawableRes
        public static final int avd_hide_password = 0x7f09006a;
        /**
         * avd_show_password is 0x7f09006b. The next field, back_grey, is 0x7f09006c, and
         * back_white below is 0x7f09006d.
         */
        @DrawableRes
        public static final int avd_show_password = 0x7f09006b;

        /**
         * Resource-ID class. The nested drawable class maps drawable names to their numeric IDs.
         */
        @DrawableRes
        public static final int back_grey=0x7f09006c;
        @DrawableRes
        public static final int back_white=0x7f09006d;
        @DrawableRes
        public static final int banner_defaut=0x7f09006e;
        @DrawableRes
        public static final int below_error=0x7f09006f;
        @DrawableRes
        public static final int bg_dialog_left_white=0x7f090070;
        @DrawableRes
        public static final int bg_dialog_right_white=0x7f090071;
        @DrawableRes
        public static final int bg_multiple_omit_answer=0x7f090072;
        @DrawableRes
        public static final int bg_omit_answer=0x7f090073;
        @DrawableRes
        public static final int bg_problem_tv_left=0x7f090074;
        @DrawableRes
        public static final int bg_problem_tv_left2=0x7f090075;
        @DrawableRes
        public static final int bg_problem_tv_right=0x7f090076;
        @DrawableRes
        public static final int bg_problem_tv_right2=0x7f090077;
        @DrawableRes
        public static final int bg_round_white=0x7f090078;
        @DrawableRes
        public static final int bg_shape_titile_search=0x7f090079;
        @DrawableRes
        public static final int bk_cornor=0x7f09007a;
        @DrawableRes
        public static final int bk_darker_corner=0x7f09007b;
        @DrawableRes
        public static final int brightness=0x7f09007c;
        @DrawableRes
        public static final int btn_left_bottom_selector=0x7f09007d;
        @DrawableRes
        public static final int btn_left_false=0x7f09007e;
        @DrawableRes
        public static final int btn_left_true=0x7f09007f;
        @DrawableRes
        public static final int btn_right_bottom_selector=0x7f090080;
        @DrawableRes
        public static final int btn_right_false=0x7f090081;
        @DrawableRes
        public static final int btn_right_true=0x7f090082;
        @DrawableRes
        public static final int btn_toggle_download=0x7f090083;
        @DrawableRes
        public static final int buybuybuy=0x7f090084;
        /**
         * cancel here is the drawable key 0x7f090085. R2.id.cancel is 0x7f0c00a3, a different key
         * of a different type.
         */
        @DrawableRes
        public static final int cancel=0x7f090085;
        @DrawableRes
        public static final int cast_ic_notification_0=0x7f090086;
        @DrawableRes
        public static final int cast_ic_notification_1=0x7f090087;
        @DrawableRes
        public static final int cast_ic_notification_2=0x7f090088;
        @DrawableRes
        public static final int cast_ic_notification_connecting=0x7f090089;
        @DrawableRes
        public static final int cast_ic_notification_on=0x7f09008a;
        @DrawableRes
        public static final int circle_yuyan=0x7f09008b;
        @DrawableRes
        public static final int city_icon=0x7f09008c;
        @DrawableRes
        public static final int city_select_line=0x7f09008d;
        @DrawableRes
        public static final int collection_icon=0x7f09008e;
        @DrawableRes
        public static final int collection_icon_sel=0x7f09008f;
        @DrawableRes
        public static final int comment_icon=0x7f090090;
        @DrawableRes
        public static final int common_full_open_on_phone=0x7f090091;
        @DrawableRes
        public static final int common_google_signin_btn_icon_dark=0x7f090092;
        @DrawableRes
        public static final int common_google_signin_btn_icon_dark_disabled=0x7f090093;
        @DrawableRes
        public static final int common_google_signin_btn_icon_dark_focused=0x7f090094;
        @DrawableRes
        public static final int common_google_signin_btn_icon_dark_normal=0x7f090095;
        @DrawableRes
        public static final int common_google_signin_btn_icon_dark_pressed=0x7f090096;
        @DrawableRes
        public static final int common_google_signin_btn_icon_light=0x7f090097;
        @DrawableRes
        public static final int common_google_signin_btn_icon_light_disabled=0x7f090098;
        @DrawableRes
        public static final int common_google_signin_btn_icon_light_focused=0x7f090099;
        @DrawableRes
        public static final int common_google_signin_btn_icon_light_normal=0x7f09009a;
        @DrawableRes
        public static final int common_google_signin_btn_icon_light_pressed=0x7f09009b;
        @DrawableRes
        public static final int common_google_signin_btn_text_dark=0x7f09009c;
        @DrawableRes
        public static final int common_google_signin_btn_text_dark_disabled=0x7f09009d;
        @DrawableRes
        public static final int common_google_signin_btn_text_dark_focused=0x7f09009e;
        @DrawableRes
        public static final int common_google_signin_btn_text_dark_normal=0x7f09009f;
        @DrawableRes
        public static final int common_google_signin_btn_text_dark_pressed=0x7f0900a0;
        @DrawableRes
        public static final int common_google_signin_btn_text_light=0x7f0900a1;
        @DrawableRes
        public static final int common_google_signin_btn_text_light_disabled=0x7f0900a2;
        @DrawableRes
        public static final int common_google_signin_btn_text_light_focused=0x7f0900a3;
        @DrawableRes
        public static final int common_google_signin_btn_text_light_normal=0x7f0900a4;
        @DrawableRes
        public static final int common_google_signin_btn_text_light_pressed=0x7f0900a5;
        @DrawableRes
        public static final int common_ic_googleplayservices=0x7f0900a6;
        @DrawableRes
        public static final int common_plus_signin_btn_icon_dark=0x7f0900a7;
        @DrawableRes
        public static final int common_plus_signin_btn_icon_dark_disabled=0x7f0900a8;
        @DrawableRes
        public static final int common_plus_signin_btn_icon_dark_focused=0x7f0900a9;
        @DrawableRes
        public static final int common_plus_signin_btn_icon_dark_normal=0x7f0900aa;
        @DrawableRes
        public static final int common_plus_signin_btn_icon_dark_pressed=0x7f0900ab;
        @DrawableRes
        public static final int common_plus_signin_btn_icon_light=0x7f0900ac;
        @DrawableRes
        public static final int common_plus_signin_btn_icon_light_disabled=0x7f0900ad;
        @DrawableRes
        public static final int common_plus_signin_btn_icon_light_focused=0x7f0900ae;
        @DrawableRes
        public static final int common_plus_signin_btn_icon_light_normal=0x7f0900af;
        @DrawableRes
        public static final int common_plus_signin_btn_icon_light_pressed=0x7f0900b0;
        @DrawableRes
        public static final int common_plus_signin_btn_text_dark=0x7f0900b1;
        @DrawableRes
        public static final int common_plus_signin_btn_text_dark_disabled=0x7f0900b2;
        @DrawableRes
        public static final int common_plus_signin_btn_text_dark_focused=0x7f0900b3;
        @DrawableRes
        public static final int common_plus_signin_btn_text_dark_normal=0x7f0900b4;
        @DrawableRes
        public static final int common_plus_signin_btn_text_dark_pressed=0x7f0900b5;
        @DrawableRes
        public static final int common_plus_signin_btn_text_light=0x7f0900b6;
        @DrawableRes
        public static final int common_plus_signin_btn_text_light_disabled=0x7f0900b7;
        @DrawableRes
        public static final int common_plus_signin_btn_text_light_focused=0x7f0900b8;
        @DrawableRes
        public static final int common_plus_signin_btn_text_light_normal=0x7f0900b9;
        @DrawableRes
        public static final int common_plus_signin_btn_text_light_pressed=0x7f0900ba;
        @DrawableRes
        public static final int common_toobar_btn_bg_with_padding=0x7f0900bb;
        @DrawableRes
        public static final int course_right_arrow=0x7f0900bc;
        @DrawableRes
        public static final int custom_enlarge=0x7f0900bd;
        @DrawableRes
        public static final int custom_shrink=0x7f0900be;
        @DrawableRes
        public static final int def=0x7f0900bf;
        @DrawableRes
        public static final int def_qq=0x7f0900c0;
        @DrawableRes
        public static final int default_avatar=0x7f0900c1;
        @DrawableRes
        public static final int default_ptr_flip=0x7f0900c2;
        @DrawableRes
        public static final int default_ptr_rotate=0x7f0900c3;
        @DrawableRes
        public static final int default_scroll_handle_bottom=0x7f0900c4;
        @DrawableRes
        public static final int default_scroll_handle_left=0x7f0900c5;
        @DrawableRes
        public static final int default_scroll_handle_right=0x7f0900c6;
        @DrawableRes
        public static final int default_scroll_handle_top=0x7f0900c7;
        @DrawableRes
        public static final int delete=0x7f0900c8;
        @DrawableRes
        public static final int design_bottom_navigation_item_background=0x7f0900c9;
        @DrawableRes
        public static final int design_fab_background=0x7f0900ca;
        @DrawableRes
        public static final int design_ic_visibility=0x7f0900cb;
        @DrawableRes
        public static final int design_ic_visibility_off=0x7f0900cc;
        @DrawableRes
        public static final int design_password_eye=0x7f0900cd;
        @DrawableRes
        public static final int design_snackbar_background=0x7f0900ce;
        @DrawableRes
        public static final int dialog_custom_bg=0x7f0900cf;
        @DrawableRes
        public static final int dialog_shadow=0x7f0900d0;
        @DrawableRes
        public static final int down_arrow=0x7f0900d1;
        @DrawableRes
        public static final int download=0x7f0900d2;
        @DrawableRes
        public static final int download_grey=0x7f0900d3;
        @DrawableRes
        public static final int edit=0x7f0900d4;
        @DrawableRes
        public static final int empty_drawable=0x7f0900d5;
        @DrawableRes
        public static final int exo_controls_fastforward=0x7f0900d6;
        @DrawableRes
        public static final int exo_controls_fullscreen_enter=0x7f0900d7;
        @DrawableRes
        public static final int exo_controls_fullscreen_exit=0x7f0900d8;
        @DrawableRes
        public static final int exo_controls_next=0x7f0900d9;
        @DrawableRes
        public static final int exo_controls_pause=0x7f0900da;
        @DrawableRes
        public static final int exo_controls_play=0x7f0900db;
        @DrawableRes
        public static final int exo_controls_previous=0x7f0900dc;
        @DrawableRes
        public static final int exo_controls_repeat_all=0x7f0900dd;
        @DrawableRes
        public static final int exo_controls_repeat_off=0x7f0900de;
        @DrawableRes
        public static final int exo_controls_repeat_one=0x7f0900df;
        @DrawableRes
        public static final int exo_controls_rewind=0x7f0900e0;
        @DrawableRes
        public static final int exo_controls_shuffle=0x7f0900e1;
        @DrawableRes
        public static final int exo_edit_mode_logo=0x7f0900e2;
        @DrawableRes
        public static final int exo_icon_fastforward=0x7f0900e3;
        @DrawableRes
        public static final int exo_icon_next=0x7f0900e4;
        @DrawableRes
        public static final int exo_icon_pause=0x7f0900e5;
        @DrawableRes
        public static final int exo_icon_play=0x7f0900e6;
        @DrawableRes
        public static final int exo_icon_previous=0x7f0900e7;
        @DrawableRes
        public static final int exo_icon_rewind=0x7f0900e8;
        @DrawableRes
        public static final int exo_icon_stop=0x7f0900e9;
        @DrawableRes
        public static final int exo_notification_fastforward=0x7f0900ea;
        @DrawableRes
        public static final int exo_notification_next=0x7f0900eb;
        @DrawableRes
        public static final int exo_notification_pause=0x7f0900ec;
        @DrawableRes
        public static final int exo_notification_play=0x7f0900ed;
        @DrawableRes
        public static final int exo_notification_previous=0x7f0900ee;
        @DrawableRes
        public static final int exo_notification_rewind=0x7f0900ef;
        @DrawableRes
        public static final int exo_notification_small_icon=0x7f0900f0;
        @DrawableRes
        public static final int exo_notification_stop=0x7f0900f1;
        @DrawableRes
        public static final int fast_forward=0x7f0900f2;
        @DrawableRes
        public static final int favourites=0x7f0900f3;
        @DrawableRes
        public static final int full_screen=0x7f0900f4;
        @DrawableRes
        public static final int fullscreen_share_bg=0x7f0900f5;
        @DrawableRes
        public static final int gif_tag=0x7f0900f6;
        @DrawableRes
        public static final int gift_icon=0x7f0900f7;
        @DrawableRes
        public static final int gkvideo_top_image=0x7f0900f8;
        @DrawableRes
        public static final int hide_detail=0x7f0900f9;
        @DrawableRes
        public static final int home_shape_background_red=0x7f0900fa;
        @DrawableRes
        public static final int home_shape_list_time_text=0x7f0900fb;
        @DrawableRes
        public static final int ic_answe_caogao=0x7f0900fc;
        @DrawableRes
        public static final int ic_answe_list=0x7f0900fd;
        @DrawableRes
        public static final int ic_arrow_drop_down_black=0x7f0900fe;
        @DrawableRes
        public static final int ic_arrow_drop_down_white_24dp=0x7f0900ff;
        @DrawableRes
        public static final int ic_camera=0x7f090100;
        @DrawableRes
        public static final int ic_check=0x7f090101;
        @DrawableRes
        public static final int ic_check_white_18dp=0x7f090102;
        @DrawableRes
        public static final int ic_checked=0x7f090103;
        @DrawableRes
        public static final int ic_collapse_holo_light=0x7f090104;
        @DrawableRes
        public static final int ic_collapse_large_holo_light=0x7f090105;
        @DrawableRes
        public static final int ic_collapse_small_holo_light=0x7f090106;
        @DrawableRes
        public static final int ic_delete_photo=0x7f090107;
        @DrawableRes
        public static final int ic_empty_dracula=0x7f090108;
        @DrawableRes
        public static final int ic_empty_zhihu=0x7f090109;
        @DrawableRes
        public static final int ic_emtpy_light=0x7f09010a;
        @DrawableRes
        public static final int ic_essay_notice=0x7f09010b;
        @DrawableRes
        public static final int ic_essay_notice_focus=0x7f09010c;
        @DrawableRes
        public static final int ic_expand_holo_light=0x7f09010d;
        @DrawableRes
        public static final int ic_expand_large_holo_light=0x7f09010e;
        @DrawableRes
        public static final int ic_expand_small_holo_light=0x7f09010f;
        @DrawableRes
        public static final int ic_gif=0x7f090110;
        @DrawableRes
        public static final int ic_gsy_player=0x7f090111;
        @DrawableRes
        public static final int ic_home_tv_player=0x7f090112;
        @DrawableRes
        public static final int ic_page_indicator=0x7f090113;
        @DrawableRes
        public static final int ic_page_indicator_focused=0x7f090114;
        @DrawableRes
        public static final int ic_pay_img=0x7f090115;
        @DrawableRes
        public static final int ic_pay_location=0x7f090116;
        @DrawableRes
        public static final int ic_pay_right=0x7f090117;
        @DrawableRes
        public static final int ic_pay_weixin=0x7f090118;
        @DrawableRes
        public static final int ic_pay_zhifubao=0x7f090119;
        @DrawableRes
        public static final int ic_photo_camera_white_24dp=0x7f09011a;
        @DrawableRes
        public static final int ic_placeholder=0x7f09011b;
        @DrawableRes
        public static final int ic_play_circle_outline_white_48dp=0x7f09011c;
        @DrawableRes
        public static final int ic_plusone_medium_off_client=0x7f09011d;
        @DrawableRes
        public static final int ic_plusone_small_off_client=0x7f09011e;
        @DrawableRes
        public static final int ic_plusone_standard_off_client=0x7f09011f;
        @DrawableRes
        public static final int ic_plusone_tall_off_client=0x7f090120;
        @DrawableRes
        public static final int ic_preview_radio_off=0x7f090121;
        @DrawableRes
        public static final int ic_preview_radio_on=0x7f090122;
        @DrawableRes
        public static final int ic_tv_page_indicator=0x7f090123;
        @DrawableRes
        public static final int ic_tv_page_indicator_focused=0x7f090124;
        @DrawableRes
        public static final int ic_video_play=0x7f090125;
        @DrawableRes
        public static final int icon_answer_clock=0x7f090126;
        @DrawableRes
        public static final int icon_audio=0x7f090127;
        @DrawableRes
        public static final int icon_back_white=0x7f090128;
        @DrawableRes
        public static final int icon_bar=0x7f090129;
        @DrawableRes
        public static final int icon_bbs=0x7f09012a;
        @DrawableRes
        public static final int icon_call_me=0x7f09012b;
        @DrawableRes
        public static final int icon_call_phone=0x7f09012c;
        @DrawableRes
        public static final int icon_call_small=0x7f09012d;
        @DrawableRes
        public static final int icon_call_weixin=0x7f09012e;
        @DrawableRes
        public static final int icon_classification_test=0x7f09012f;
        @DrawableRes
        public static final int icon_close=0x7f090130;
        @DrawableRes
        public static final int icon_collection_hollow=0x7f090131;
        @DrawableRes
        public static final int icon_collection_nor=0x7f090132;
        @DrawableRes
        public static final int icon_collection_solid=0x7f090133;
        @DrawableRes
        public static final int icon_consult=0x7f090134;
        @DrawableRes
        public static final int icon_course_detail_course=0x7f090135;
        @DrawableRes
        public static final int icon_course_detail_exercise=0x7f090136;
        @DrawableRes
        public static final int icon_course_detail_introduce=0x7f090137;
        @DrawableRes
        public static final int icon_course_nor=0x7f090138;
        @DrawableRes
        public static final int icon_course_sel=0x7f090139;
        @DrawableRes
        public static final int icon_course_share=0x7f09013a;
        @DrawableRes
        public static final int icon_cup=0x7f09013b;
        @DrawableRes
        public static final int icon_draft_cancel=0x7f09013c;
        @DrawableRes
        public static final int icon_draft_recover=0x7f09013d;
        @DrawableRes
        public static final int icon_draft_trashcan=0x7f09013e;
        @DrawableRes
        public static final int icon_exam=0x7f09013f;
        @DrawableRes
        public static final int icon_flag=0x7f090140;
        @DrawableRes
        public static final int icon_fluctuate_down=0x7f090141;
        @DrawableRes
        public static final int icon_fluctuate_up=0x7f090142;
        @DrawableRes
        public static final int icon_good_course_image=0x7f090143;
        @DrawableRes
        public static final int icon_guojin=0x7f090144;
        @DrawableRes
        public static final int icon_home_more=0x7f090145;
        @DrawableRes
        public static final int icon_home_nor=0x7f090146;
        @DrawableRes
        public static final int icon_home_search=0x7f090147;
        @DrawableRes
        public static final int icon_home_sel=0x7f090148;
        /**
         * This entry breaks the name order of its neighbours, since "c" sorts before "s". The
         * values still rise by one in declaration order (0x7f090148, then 0x7f090149), so
         * declaration order, not name order, is what the numbers follow.
         */
        @DrawableRes
        public static final int icon_home_cytedor_tv=0x7f090149;
        @DrawableRes
        public static final int icon_huangrong=0x7f09014a;
        @DrawableRes
        public static final int icon_intelligence_test=0x7f09014b;
        @DrawableRes
        public static final int icon_intelligent_learning_nor=0x7f09014c;
        @DrawableRes
        public static final int icon_intelligent_learning_sel=0x7f09014d;
        @DrawableRes
        public static final int icon_list_coursetime=0x7f09014e;
        @DrawableRes
        public static final int icon_list_startcoursetime=0x7f09014f;
        @DrawableRes
        public static final int icon_list_white=0x7f090150;
        @DrawableRes
        public static final int icon_live=0x7f090151;
        @DrawableRes
        public static final int icon_logo=0x7f090152;
        @DrawableRes
        public static final int icon_logout=0x7f090153;
        @DrawableRes
        public static final int icon_medal=0x7f090154;
        @DrawableRes
        public static final int icon_minus=0x7f090155;
        @DrawableRes
        public static final int icon_my_cache=0x7f090156;
        @DrawableRes
        public static final int icon_my_collection=0x7f090157;
        @DrawableRes
        public static final int icon_my_course=0x7f090158;
        @DrawableRes
        public static final int icon_my_feedback=0x7f090159;
        @DrawableRes
        public static final int icon_my_problem=0x7f09015a;
        @DrawableRes
        public static final int icon_my_red_package=0x7f09015b;
        @DrawableRes
        public static final int icon_my_right=0x7f09015c;
        @DrawableRes
        public static final int icon_my_setting=0x7f09015d;
        @DrawableRes
        public static final int icon_my_share=0x7f09015e;
        @DrawableRes
        public static final int icon_my_task=0x7f09015f;
        @DrawableRes
        public static final int icon_my_title_bg=0x7f090160;
        @DrawableRes
        public static final int icon_my_user=0x7f090161;
        @DrawableRes
        public static final int icon_my_watch_record=0x7f090162;
        @DrawableRes
        public static final int icon_my_wrong_topic=0x7f090163;
        @DrawableRes
        public static final int icon_no_collection=0x7f090164;
        @DrawableRes
        public static final int icon_online_course=0x7f090165;
        @DrawableRes
        public static final int icon_open=0x7f090166;
        @DrawableRes
        public static final int icon_past_exam_correct=0x7f090167;
        @DrawableRes
        public static final int icon_past_exam_list_download=0x7f090168;
        @DrawableRes
        public static final int icon_past_exam_list_right_arrow=0x7f090169;
        @DrawableRes
        public static final int icon_past_exam_question=0x7f09016a;
        @DrawableRes
        public static final int icon_pen=0x7f09016b;
        @DrawableRes
        public static final int icon_plus=0x7f09016c;
        @DrawableRes
        public static final int icon_praise=0x7f09016d;
        @DrawableRes
        public static final int icon_program=0x7f09016e;
        @DrawableRes
        public static final int icon_qq=0x7f09016f;
        @DrawableRes
        public static final int icon_qq_zone=0x7f090170;
        @DrawableRes
        public static final int icon_ruige=0x7f090171;
        @DrawableRes
        public static final int icon_search_close=0x7f090172;
        @DrawableRes
        public static final int icon_search_delete_record=0x7f090173;
        @DrawableRes
        public static final int icon_selfinfo_nor=0x7f090174;
        @DrawableRes
        public static final int icon_selfinfo_sel=0x7f090175;
        @DrawableRes
        public static final int icon_setting=0x7f090176;
        @DrawableRes
        public static final int icon_shange=0x7f090177;
        @DrawableRes
        public static final int icon_share=0x7f090178;
        @DrawableRes
        public static final int icon_share_focus=0x7f090179;
        @DrawableRes
        public static final int icon_sns_img=0x7f09017a;
        @DrawableRes
        public static final int icon_study_group=0x7f09017b;
        @DrawableRes
        public static final int icon_title_head=0x7f09017c;
        @DrawableRes
        public static final int icon_video_problem=0x7f09017d;
        @DrawableRes
        public static final int icon_video_problem1=0x7f09017e;
        @DrawableRes
        public static final int icon_video_start=0x7f09017f;
        @DrawableRes
        public static final int icon_video_taiyang=0x7f090180;
        @DrawableRes
        public static final int icon_watch_record_player=0x7f090181;
        @DrawableRes
        public static final int icon_watch_right=0x7f090182;
        @DrawableRes
        public static final int icon_weibo_intelligent_learning=0x7f090183;
        @DrawableRes
        public static final int icon_weixin=0x7f090184;
        @DrawableRes
        public static final int icon_weixin_intelligent_learning=0x7f090185;
        @DrawableRes
        public static final int icon_weixin_small=0x7f090186;
        @DrawableRes
        public static final int icon_weixin_zone=0x7f090187;
        @DrawableRes
        public static final int icon_wrongtopic_nor=0x7f090188;
        @DrawableRes
        public static final int icon_wrongtopic_sel=0x7f090189;
        @DrawableRes
        public static final int icon_x=0x7f09018a;
        @DrawableRes
        public static final int icon_yangguo=0x7f09018b;
        @DrawableRes
        public static final int image_course_detail_share=0x7f09018c;
        @DrawableRes
        public static final int image_placeholder=0x7f09018d;
        @DrawableRes
        public static final int img_arena=0x7f09018e;
        @DrawableRes
        public static final int img_background_intelligent_learning_do_exercise=0x7f09018f;
        @DrawableRes
        public static final int img_background_intelligent_learning_easy_wrong_topic=0x7f090190;
        @DrawableRes
        public static final int img_daily_exercise=0x7f090191;
        @DrawableRes
        public static final int img_essay_bank=0x7f090192;
        @DrawableRes
        public static final int img_interview=0x7f090193;
        @DrawableRes
        public static final int img_past_exam=0x7f090194;
        @DrawableRes
        public static final int img_speed_training=0x7f090195;
        @DrawableRes
        public static final int img_topic_selection=0x7f090196;
        @DrawableRes
        public static final int img_video_explain=0x7f090197;
        @DrawableRes
        public static final int img_weibo_qr=0x7f090198;
        @DrawableRes
        public static final int img_weixin_qr=0x7f090199;
        @DrawableRes
        public static final int img_weixin_qr_0007=0x7f09019a;
        @DrawableRes
        public static final int indicator_arrow=0x7f09019b;
        @DrawableRes
        public static final int indicator_bg_bottom=0x7f09019c;
        @DrawableRes
        public static final int indicator_bg_top=0x7f09019d;
        @DrawableRes
        public static final int intelligent_learning_point_background=0x7f09019e;
        @DrawableRes
        public static final int item_select_bg=0x7f09019f;
        @DrawableRes
        public static final int kprogresshud_spinner=0x7f0901a0;
        /**
         * loading_10580, loading_336100 and loading_8070 sort as text ('1' < '3' < '8'), not by
         * numeric size. That order gives them 0x7f0901a1, 0x7f0901a2 and 0x7f0901a3.
         */
        @DrawableRes
        public static final int loading_10580=0x7f0901a1;
        @DrawableRes
        public static final int loading_336100=0x7f0901a2;
        @DrawableRes
        public static final int loading_8070=0x7f0901a3;
        @DrawableRes
        public static final int loading_progress=0x7f0901a4;
        @DrawableRes
        public static final int lock=0x7f0901a5;
        @DrawableRes
        public static final int logo=0x7f0901a6;
        @DrawableRes
        public static final int logo1=0x7f0901a7;
        @DrawableRes
        public static final int logo_about=0x7f0901a8;
        @DrawableRes
        public static final int mail_icon=0x7f0901a9;
        @DrawableRes
        public static final int marker=0x7f0901aa;
        @DrawableRes
        public static final int md_btn_selected=0x7f0901ab;
        @DrawableRes
        public static final int md_btn_selected_dark=0x7f0901ac;
        @DrawableRes
        public static final int md_btn_selector=0x7f0901ad;
        @DrawableRes
        public static final int md_btn_selector_dark=0x7f0901ae;
        @DrawableRes
        public static final int md_btn_selector_ripple=0x7f0901af;
        @DrawableRes
        public static final int md_btn_selector_ripple_dark=0x7f0901b0;
        @DrawableRes
        public static final int md_btn_shape=0x7f0901b1;
        @DrawableRes
        public static final int md_item_selected=0x7f0901b2;
        @DrawableRes
        public static final int md_item_selected_dark=0x7f0901b3;
        @DrawableRes
        public static final int md_nav_back=0x7f0901b4;
        @DrawableRes
        public static final int md_selector=0x7f0901b5;
        @DrawableRes
        public static final int md_selector_dark=0x7f0901b6;
        @DrawableRes
        public static final int md_transparent=0x7f0901b7;
        @DrawableRes
        public static final int medal=0x7f0901b8;
        @DrawableRes
        public static final int message_tip_bg=0x7f0901b9;
        @DrawableRes
        public static final int more_1x=0x7f0901ba;
        @DrawableRes
        public static final int navigation_empty_icon=0x7f0901bb;
        @DrawableRes
        public static final int new_loading_empty=0x7f0901bc;
        @DrawableRes
        public static final int new_loading_error=0x7f0901bd;
        @DrawableRes
        public static final int new_login_out=0x7f0901be;
        @DrawableRes
        public static final int next_question_background=0x7f0901bf;
        @DrawableRes
        public static final int nick_icon=0x7f0901c0;
        @DrawableRes
        public static final int no_full_screen=0x7f0901c1;
        @DrawableRes
        public static final int notification_action_background=0x7f0901c2;
        @DrawableRes
        public static final int notification_bg=0x7f0901c3;
        @DrawableRes
        public static final int notification_bg_low=0x7f0901c4;
        @DrawableRes
        public static final int notification_bg_low_normal=0x7f0901c5;
        @DrawableRes
        public static final int notification_bg_low_pressed=0x7f0901c6;
        @DrawableRes
        public static final int notification_bg_normal=0x7f0901c7;
        @DrawableRes
        public static final int notification_bg_normal_pressed=0x7f0901c8;
        @DrawableRes
        public static final int notification_icon_background=0x7f0901c9;
        @DrawableRes
        public static final int notification_template_icon_bg=0x7f0901ca;
        @DrawableRes
        public static final int notification_template_icon_low_bg=0x7f0901cb;
        @DrawableRes
        public static final int notification_tile_bg=0x7f0901cc;
        @DrawableRes
        public static final int notify_panel_notification_icon_bg=0x7f0901cd;
        @DrawableRes
        public static final int num_oval=0x7f0901ce;
        @DrawableRes
        public static final int orange_oval=0x7f0901cf;
        @DrawableRes
        public static final int p_seekbar_thumb_normal=0x7f0901d0;
        @DrawableRes
        public static final int p_seekbar_thumb_pressed=0x7f0901d1;
        @DrawableRes
        public static final int password_icon=0x7f0901d2;
        @DrawableRes
        public static final int pause=0x7f0901d3;
        @DrawableRes
        public static final int pause_thumb=0x7f0901d4;
        @DrawableRes
        public static final int phone=0x7f0901d5;
        @DrawableRes
        public static final int picture_audio=0x7f0901d6;
        public final static int picture_back=0x7f0901d7;

        public final static int picture_btn_music_shape=0x7f0901d8;

        public final static int picture_checkbox_selector=0x7f0901d9;

        public final static int picture_layer_progress=0x7f0901da;

        public final static int picture_sb_thumb=0x7f0901db;

        public final static int picture_warning=0x7f0901dc;

        public final static int places_ic_clear=0x7f0901dd;

        public final static int places_ic_search=0x7f0901de;

        public final static int play=0x7f0901df;

        public final static int play_thumb=0x7f0901e0;

        public final static int player_seekbar_style=0x7f0901e1;

        public final static int player_settings_thumb=0x7f0901e2;

        public final static int plus=0x7f0901e3;

        public final static int powered_by_google_dark=0x7f0901e4;

        public final static int powered_by_google_light=0x7f0901e5;

        public final static int pre_question_background=0x7f0901e6;

        public final static int progress=0x7f0901e7;

        public final static int qq_icon=0x7f0901e8;

        public final static int question_bg_check=0x7f0901e9;

        public final static int rect_gray=0x7f0901ea;

        public final static int rect_green=0x7f0901eb;

        public final static int reset_password_icon=0x7f0901ec;

        public final static int right_arrow=0x7f0901ed;

        public final static int search_shape_tv_image=0x7f0901ee;

        public final static int sel=0x7f0901ef;

        public final static int sel_qq=0x7f0901f0;

        public final static int select_photo_upload_button_background=0x7f0901f1;

        public final static int selector_background_course_buy=0x7f0901f2;

        public final static int selector_btn_background_gray=0x7f0901f3;

        public final static int selector_btn_background_login=0x7f0901f4;

        public final static int selector_course_detail_button=0x7f0901f5;

        public final static int selector_pickerview_btn=0x7f0901f6;

        public final static int selector_tab_background=0x7f0901f7;

        public final static int selector_textview_gray=0x7f0901f8;

        public final static int selector_white=0x7f0901f9;

        public final static int sex=0x7f0901fa;

        /**
         * shadow_bottom here is the drawable key 0x7f0901fb. R2.attr.shadow_bottom is the
         * attribute key 0x7f040350. They share a name only.
         */
        public final static int shadow_bottom=0x7f0901fb;

        public final static int shadow_left=0x7f0901fc;

        public final static int shadow_right=0x7f0901fd;

        public final static int shape_add=0x7f0901fe;

        public final static int shape_album=0x7f0901ff;

        public final static int shape_background_button_login_nor=0x7f090200;

        public final static int shape_background_button_login_sel=0x7f090201;

        public final static int shape_background_circle_gray=0x7f090202;

        public final static int shape_background_circle_gray1=0x7f090203;

        public final static int shape_background_circle_gray_red_c9=0x7f090204;

        public final static int shape_background_circle_gray_white=0x7f090205;

        public final static int shape_background_circle_lightblue_white=0x7f090206;

        public final static int shape_background_circle_orange=0x7f090207;

        public final static int shape_background_circle_red=0x7f090208;

        public final static int shape_background_circle_red_white=0x7f090209;

        public final static int shape_background_circle_white_blue=0x7f09020a;

        public final static int shape_background_circle_white_red=0x7f09020b;

        public final static int shape_background_course_consult=0x7f09020c;

        public final static int shape_background_essay=0x7f09020d;

        public final static int shape_background_gradient_gray=0x7f09020e;

        public final static int shape_background_gradient_red=0x7f09020f;

        public final static int shape_background_gradient_red_noradius=0x7f090210;

        public final static int shape_background_gray=0x7f090211;

        public final static int shape_background_intelligent_learning_weixin_weibo=0x7f090212;

        public final static int shape_background_item_intelligentlearning=0x7f090213;

        public final static int shape_background_multiple_option_checked=0x7f090214;

        public final static int shape_background_multiple_option_correct=0x7f090215;

        public final static int shape_background_multiple_option_minssing=0x7f090216;

        public final static int shape_background_multiple_option_nor=0x7f090217;

        public final static int shape_background_multiple_option_unchecked=0x7f090218;

        public final static int shape_background_multiple_result_default=0x7f090219;

        public final static int shape_background_pastexam_list=0x7f09021a;

        public final static int shape_background_pink=0x7f09021b;

        public final static int shape_background_red=0x7f09021c;

        public final static int shape_background_single_result_default=0x7f09021d;

        public final static int shape_background_speed_test=0x7f09021e;

        public final static int shape_background_topic_selection=0x7f09021f;

        public final static int shape_background_video_record=0x7f090220;

        public final static int shape_background_white=0x7f090221;

        public final static int shape_camera=0x7f090222;

        public final static int shape_cancel=0x7f090223;

        public final static int shape_circle_cancel=0x7f090224;

        public final static int shape_circle_red_cancel=0x7f090225;

        public final static int shape_course_detail_button_disable=0x7f090226;

        public final static int shape_course_detail_button_enable=0x7f090227;

        public final static int shape_essay_photo_upload_dialog=0x7f090228;

        public final static int shape_homework_finished=0x7f090229;

        public final static int shape_homework_unfinished=0x7f09022a;

        public final static int shape_red_packet_loading_background=0x7f09022b;

        public final static int shape_shenlun_remind=0x7f09022c;

        public final static int shape_solid_black=0x7f09022d;

        public final static int shape_speed_training_ranking=0x7f09022e;

        public final static int shape_triangle=0x7f09022f;

        public final static int shape_video_backgroud=0x7f090230;

        public final static int shape_watch_record_text_teacher=0x7f090231;

        /**
         * share here is 0x7f090232. The same name is the id 0x7f0c0336 and the string 0x7f1501b6,
         * each reached through its own nested class.
         */
        public final static int share=0x7f090232;

        public final static int share_icon=0x7f090233;

        public final static int share_normal=0x7f090234;

        public final static int share_pressed=0x7f090235;

        public final static int share_weibo=0x7f090236;

        public final static int show_detail=0x7f090237;

        /**
         * speed_1 (0x7f090238), speed_15, speed_17 and speed_2 (0x7f09023b) sort as text, so
         * speed_2 comes last even though 2 is smaller than 15.
         */
        public final static int speed_1=0x7f090238;

        public final static int speed_15=0x7f090239;

        public final static int speed_17=0x7f09023a;

        public final static int speed_2=0x7f09023b;

        public final static int tab_audio_sel=0x7f09023c;

        public final static int tab_bbs_sel=0x7f09023d;

        public final static int tab_course_btn=0x7f09023e;

        public final static int tab_doc_sel=0x7f09023f;

        public final static int tab_home_btn=0x7f090240;

        public final static int tab_intelligent_learning_btn=0x7f090241;

        public final static int tab_selfinfo_btn=0x7f090242;

        public final static int tooltip_frame_dark=0x7f090243;

        public final static int tooltip_frame_light=0x7f090244;

        public final static int ucrop_ic_angle=0x7f090245;

        public final static int ucrop_ic_crop=0x7f090246;

        public final static int ucrop_ic_cross=0x7f090247;

        public final static int ucrop_ic_delete_photo=0x7f090248;

        public final static int ucrop_ic_done=0x7f090249;

        public final static int ucrop_ic_next=0x7f09024a;

        public final static int ucrop_ic_reset=0x7f09024b;

        public final static int ucrop_ic_rotate=0x7f09024c;

        public final static int ucrop_ic_scale=0x7f09024d;

        public final static int ucrop_oval_true=0x7f09024e;

        public final static int ucrop_shadow_upside=0x7f09024f;

        public final static int ucrop_vector_ic_crop=0x7f090250;

        public final static int ucrop_vector_loader=0x7f090251;

        public final static int ucrop_vector_loader_animated=0x7f090252;

        public final static int umeng_push_notification_default_large_icon=0x7f090253;

        public final static int umeng_push_notification_default_small_icon=0x7f090254;

        public final static int umeng_socialize_at_button=0x7f090255;

        public final static int umeng_socialize_at_normal=0x7f090256;

        public final static int umeng_socialize_at_selected=0x7f090257;

        public final static int umeng_socialize_bind_bg=0x7f090258;

        public final static int umeng_socialize_button_blue=0x7f090259;

        public final static int umeng_socialize_button_grey=0x7f09025a;

        public final static int umeng_socialize_button_grey_blue=0x7f09025b;

        public final static int umeng_socialize_button_login=0x7f09025c;

        public final static int umeng_socialize_button_login_normal=0x7f09025d;

        public final static int umeng_socialize_button_login_pressed=0x7f09025e;

        public final static int umeng_socialize_button_red=0x7f09025f;

        public final static int umeng_socialize_button_red_blue=0x7f090260;

        public final static int umeng_socialize_button_white=0x7f090261;

        public final static int umeng_socialize_button_white_blue=0x7f090262;

        public final static int umeng_socialize_default_avatar=0x7f090263;

        public final static int umeng_socialize_douban_off=0x7f090264;

        public final static int umeng_socialize_douban_on=0x7f090265;

        public final static int umeng_socialize_facebook=0x7f090266;

        public final static int umeng_socialize_fetch_image=0x7f090267;

        public final static int umeng_socialize_follow_check=0x7f090268;

        public final static int umeng_socialize_follow_off=0x7f090269;

        public final static int umeng_socialize_follow_on=0x7f09026a;

        public final static int umeng_socialize_google=0x7f09026b;

        public final static int umeng_socialize_light_bar_bg=0x7f09026c;

        public final static int umeng_socialize_light_bar_bg_pad=0x7f09026d;

        public final static int umeng_socialize_location_ic=0x7f09026e;

        public final static int umeng_socialize_location_off=0x7f09026f;

        public final static int umeng_socialize_location_on=0x7f090270;

        public final static int umeng_socialize_nav_bar_bg=0x7f090271;

        public final static int umeng_socialize_nav_bar_bg_pad=0x7f090272;

        public final static int umeng_socialize_oauth_check=0x7f090273;

        public final static int umeng_socialize_oauth_check_off=0x7f090274;

        public final static int umeng_socialize_oauth_check_on=0x7f090275;

        public final static int umeng_socialize_qq_off=0x7f090276;

        public final static int umeng_socialize_qq_on=0x7f090277;

        public final static int umeng_socialize_qzone_off=0x7f090278;

        public final static int umeng_socialize_qzone_on=0x7f090279;

        public final static int umeng_socialize_refersh=0x7f09027a;

        public final static int umeng_socialize_renren_off=0x7f09027b;

        public final static int umeng_socialize_renren_on=0x7f09027c;

        public final static int umeng_socialize_search_icon=0x7f09027d;

        public final static int umeng_socialize_shape_solid_black=0x7f09027e;

        public final static int umeng_socialize_shape_solid_grey=0x7f09027f;

        public final static int umeng_socialize_share_music=0x7f090280;

        public final static int umeng_socialize_share_pic=0x7f090281;

        public final static int umeng_socialize_share_to_button=0x7f090282;

        public final static int umeng_socialize_share_transparent_corner=0x7f090283;

        public final static int umeng_socialize_share_video=0x7f090284;

        public final static int umeng_socialize_shareboard_item_background=0x7f090285;

        public final static int umeng_socialize_sidebar_normal=0x7f090286;

        public final static int umeng_socialize_sidebar_selected=0x7f090287;

        public final static int umeng_socialize_sidebar_selector=0x7f090288;

        public final static int umeng_socialize_sina_off=0x7f090289;

        public final static int umeng_socialize_sina_on=0x7f09028a;

        public final static int umeng_socialize_title_back_bt=0x7f09028b;

        public final static int umeng_socialize_title_back_bt_normal=0x7f09028c;

        public final static int umeng_socialize_title_back_bt_selected=0x7f09028d;

        public final static int umeng_socialize_title_right_bt=0x7f09028e;

        public final static int umeng_socialize_title_right_bt_normal=0x7f09028f;

        public final static int umeng_socialize_title_right_bt_selected=0x7f090290;

        public final static int umeng_socialize_title_tab_button_left=0x7f090291;

        public final static int umeng_socialize_title_tab_button_right=0x7f090292;

        public final static int umeng_socialize_title_tab_left_normal=0x7f090293;

        public final static int umeng_socialize_title_tab_left_pressed=0x7f090294;

        public final static int umeng_socialize_title_tab_right_normal=0x7f090295;

        public final static int umeng_socialize_title_tab_right_pressed=0x7f090296;

        public final static int umeng_socialize_twitter=0x7f090297;

        public final static int umeng_socialize_tx_off=0x7f090298;

        public final static int umeng_socialize_tx_on=0x7f090299;

        public final static int umeng_socialize_wechat=0x7f09029a;

        public final static int umeng_socialize_wechat_gray=0x7f09029b;

        public final static int umeng_socialize_window_shadow_pad=0x7f09029c;

        public final static int umeng_socialize_wxcircle=0x7f09029d;

        public final static int umeng_socialize_wxcircle_gray=0x7f09029e;

        public final static int umeng_socialize_x_button=0x7f09029f;

        public final static int unlock=0x7f0902a0;

        public final static int up_arow=0x7f0902a1;

        public final static int update_icon=0x7f0902a2;

        public final static int username_icon=0x7f0902a3;

        public final static int verify_icon=0x7f0902a4;

        public final static int video_back=0x7f0902a5;

        public final static int video_backward_icon=0x7f0902a6;

        public final static int video_backward_icon1=0x7f0902a7;

        public final static int video_brightness_6_white_36dp=0x7f0902a8;

        public final static int video_buttom_bg=0x7f0902a9;

        public final static int video_click_error_selector=0x7f0902aa;

        public final static int video_click_pause_selector=0x7f0902ab;

        public final static int video_click_play_selector=0x7f0902ac;

        public final static int video_dialog_progress=0x7f0902ad;

        public final static int video_dialog_progress_bg=0x7f0902ae;

        public final static int video_enlarge=0x7f0902af;

        public final static int video_error_normal=0x7f0902b0;

        public final static int video_error_pressed=0x7f0902b1;

        public final static int video_forward_icon=0x7f0902b2;

        public final static int video_forward_icon1=0x7f0902b3;

        public final static int video_full_screen=0x7f0902b4;

        public final static int video_icon=0x7f0902b5;

        public final static int video_jump_btn_bg=0x7f0902b6;

        public final static int video_loading=0x7f0902b7;

        public final static int video_loading_bg=0x7f0902b8;

        public final static int video_pause_normal=0x7f0902b9;

        public final static int video_pause_pressed=0x7f0902ba;

        public final static int video_play=0x7f0902bb;

        public final static int video_play_circle=0x7f0902bc;

        public final static int video_play_normal=0x7f0902bd;

        public final static int video_play_pressed=0x7f0902be;

        public final static int video_progress=0x7f0902bf;

        public final static int video_return=0x7f0902c0;

        public final static int video_return1=0x7f0902c1;

        public final static int video_seek_progress=0x7f0902c2;

        public final static int video_seek_thumb=0x7f0902c3;

        public final static int video_seek_thumb_normal=0x7f0902c4;

        public final static int video_seek_thumb_pressed=0x7f0902c5;

        public final static int video_shrink=0x7f0902c6;

        public final static int video_small_close=0x7f0902c7;

        public final static int video_speed_1=0x7f0902c8;

        public final static int video_speed_15=0x7f0902c9;

        public final static int video_stop=0x7f0902ca;

        public final static int video_stop_circle=0x7f0902cb;

        public final static int video_title_bg=0x7f0902cc;

        public final static int video_volume_icon=0x7f0902cd;

        public final static int video_volume_progress_bg=0x7f0902ce;

        public final static int volume=0x7f0902cf;

        public final static int vvc_ic_media_ff=0x7f0902d0;

        public final static int vvc_ic_media_next=0x7f0902d1;

        public final static int vvc_ic_media_pause=0x7f0902d2;

        public final static int vvc_ic_media_play=0x7f0902d3;

        public final static int vvc_ic_media_previous=0x7f0902d4;

        public final static int vvc_ic_media_rew=0x7f0902d5;

        public final static int weixin_icon=0x7f0902d6;

        public final static int welcome=0x7f0902d7;

        public final static int work_edittext_holo_white_none_grey=0x7f0902d8;

        public final static int work_list_common_green_bg=0x7f0902d9;

        public final static int work_list_common_pink_bg=0x7f0902da;

        public final static int work_list_common_white_bg=0x7f0902db;

        /**
         * Last drawable key, 0x7f0902dc. 0x2dc is 732, the count of drawable constants, since the
         * block starts at entry 1 and rises by one.
         */
        public final static int work_list_white_bg=0x7f0902dc;

    }

    /**
     * Resource id constants.
     */

    public static final class color {
        /**
         * First color key, 0x7f060001. Color keys carry 0x06 as the second byte.
         * ContextCompat.getColor or Resources.getColor turns a key into an ARGB int; the constant
         * is a lookup key, never a colour value itself.
         */
        public static final int Light_gray = 0x7f060001;

        public static final int abc_background_cache_hint_selector_material_dark = 0x7f060002;
        public static final int abc_background_cache_hint_selector_material_light = 0x7f060003;
        public static final int abc_btn_colored_borderless_text_material = 0x7f060004;
        public static final int abc_btn_colored_text_material = 0x7f060005;
        public static final int abc_color_highlight_material = 0x7f060006;
        public static final int abc_hint_foreground_material_dark = 0x7f060007;
        public static final int abc_hint_foreground_material_light = 0x7f060008;
        public static final int abc_input_method_navigation_guard = 0x7f060009;
        public static final int abc_primary_text_disable_only_material_dark = 0x7f06000a;
        public static final int abc_primary_text_disable_only_material_light = 0x7f06000b;
        public static final int abc_primary_text_material_dark = 0x7f06000c;
        public static final int abc_primary_text_material_light = 0x7f06000d;
        public static final int abc_search_url_text = 0x7f06000e;
        public static final int abc_search_url_text_normal = 0x7f06000f;
        public static final int abc_search_url_text_pressed = 0x7f060010;
        public static final int abc_search_url_text_selected = 0x7f060011;
        public static final int abc_secondary_text_material_dark = 0x7f060012;
        public static final int abc_secondary_text_material_light = 0x7f060013;
        public static final int abc_tint_btn_checkable = 0x7f060014;
        public static final int abc_tint_default = 0x7f060015;
        public static final int abc_tint_edittext = 0x7f060016;
        public static final int abc_tint_seek_thumb = 0x7f060017;
        public static final int abc_tint_spinner = 0x7f060018;
        public static final int abc_tint_switch_thumb = 0x7f060019;
        public static final int abc_tint_switch_track = 0x7f06001a;
        public static final int accent_material_dark = 0x7f06001b;
        public static final int accent_material_light = 0x7f06001c;
        public static final int activity = 0x7f06001d;
        public static final int advertising_content_color = 0x7f06001e;
        public static final int advertising_title_color = 0x7f06001f;
        public static final int audio = 0x7f060020;
        public static final int background_floating_material_dark = 0x7f060021;
        public static final int background_floating_material_light = 0x7f060022;
        public static final int background_material_dark = 0x7f060023;
        public static final int background_material_light = 0x7f060024;
        public static final int bar_grey = 0x7f060025;
        /**
         * bar_grey_90 is 0x7f060026, entry 38, the last color key written in hex.
         */
        public static final int bar_grey_90 = 0x7f060026;
        /**
         * From here on, the values are written in decimal. 2131100059 is 0x7f06019b: 0x7f060000 is
         * 2131099648, and 411 more is 0x19b. After bar_grey_90 at 0x7f060026 the entry index jumps
         * to 0x19b, so this class is not one contiguous run. Each value is still unique.
         */
        @ColorRes
        public static final int yellow = 2131100059;
        @ColorRes
        public static final int zhihu_album_dropdown_count_text = 2131100060;
        @ColorRes
        public static final int zhihu_album_dropdown_thumbnail_placeholder = 2131100061;
        @ColorRes
        public static final int zhihu_album_dropdown_title_text = 2131100062;
        @ColorRes
        public static final int zhihu_album_empty_view = 2131100063;
        @ColorRes
        public static final int zhihu_album_popup_bg = 2131100064;
        @ColorRes
        public static final int zhihu_bottom_toolbar_apply = 2131100065;
        @ColorRes
        public static final int zhihu_bottom_toolbar_apply_text = 2131100066;
        @ColorRes
        public static final int zhihu_bottom_toolbar_apply_text_disable = 2131100067;
        @ColorRes
        public static final int zhihu_bottom_toolbar_bg = 2131100068;
        @ColorRes
        public static final int zhihu_bottom_toolbar_preview = 2131100069;
        @ColorRes
        public static final int zhihu_bottom_toolbar_preview_text = 2131100070;
        @ColorRes
        public static final int zhihu_bottom_toolbar_preview_text_disable = 2131100071;
        @ColorRes
        public static final int zhihu_capture = 2131100072;
        @ColorRes
        public static final int zhihu_check_original_radio_disable = 2131100073;
        @ColorRes
        public static final int zhihu_item_checkCircle_backgroundColor = 2131100074;
        @ColorRes
        public static final int zhihu_item_checkCircle_borderColor = 2131100075;
        @ColorRes
        public static final int zhihu_item_placeholder = 2131100076;
        @ColorRes
        public static final int zhihu_page_bg = 2131100077;
        @ColorRes
        public static final int zhihu_preview_bottom_toolbar_apply = 2131100078;
        @ColorRes
        public static final int zhihu_preview_bottom_toolbar_apply_text = 2131100079;
        @ColorRes
        public static final int zhihu_preview_bottom_toolbar_apply_text_disable = 2131100080;
        @ColorRes
        public static final int zhihu_preview_bottom_toolbar_back_text = 2131100081;
        @ColorRes
        public static final int zhihu_primary = 2131100082;
        /**
         * Last color key. 2131100083 is 0x7f0601b3; the decimal run rises by one from yellow, 25
         * keys in all.
         */
        @ColorRes
        public static final int zhihu_primary_dark = 2131100083;
    }

    /**
     * Dimension keys, second byte 0x08, entries 0x0001 through 0x0122: 290 keys, each one more
     * than the last. None carries a resource-type annotation. Resources.getDimension returns the
     * scaled float, and getDimensionPixelSize the rounded pixel int.
     */
    public static final class dimen {

        /**
         * DefaultHeight is the key 0x7f080001. The height it names depends on the resource and
         * screen density and is only known after a Resources lookup.
         */
        public static final int DefaultHeight = 0x7f080001;
        public static final int DefaultTextSize = 0x7f080002;
        public static final int abc_action_bar_content_inset_material = 0x7f080003;
        public static final int abc_action_bar_content_inset_with_nav = 0x7f080004;
        public static final int abc_action_bar_default_height_material = 0x7f080005;
        public static final int abc_action_bar_default_padding_end_material = 0x7f080006;
        public static final int abc_action_bar_default_padding_material = 0x7f080007;
        public static final int abc_action_bar_default_padding_start_material = 0x7f080008;
        public static final int abc_action_bar_elevation_material = 0x7f080009;
        public static final int abc_action_bar_icon_vertical_padding_material = 0x7f08000a;
        public static final int abc_action_bar_overflow_padding_end_material = 0x7f08000b;
        public static final int abc_action_bar_overflow_padding_start_material = 0x7f08000c;
        public static final int abc_action_bar_progress_bar_size = 0x7f08000d;
        public static final int abc_action_bar_stacked_max_height = 0x7f08000e;
        public static final int abc_action_bar_stacked_tab_max_width = 0x7f08000f;
        public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f080010;
        public static final int abc_action_bar_subtitle_top_margin_material = 0x7f080011;
        public static final int abc_action_button_min_height_material = 0x7f080012;
        public static final int abc_action_button_min_width_material = 0x7f080013;
        public static final int abc_action_button_min_width_overflow_material = 0x7f080014;
        public static final int abc_alert_dialog_button_bar_height = 0x7f080015;
        public static final int abc_alert_dialog_button_dimen = 0x7f080016;
        public static final int abc_button_inset_horizontal_material = 0x7f080017;
        public static final int abc_button_inset_vertical_material = 0x7f080018;
        public static final int abc_button_padding_horizontal_material = 0x7f080019;
        public static final int abc_button_padding_vertical_material = 0x7f08001a;
        public static final int abc_cascading_menus_min_smallest_width = 0x7f08001b;
        public static final int abc_config_prefDialogWidth = 0x7f08001c;
        public static final int abc_control_corner_material = 0x7f08001d;
        public static final int abc_control_inset_material = 0x7f08001e;
        public static final int abc_control_padding_material = 0x7f08001f;
        public static final int abc_dialog_fixed_height_major = 0x7f080020;
        public static final int abc_dialog_fixed_height_minor = 0x7f080021;
        public static final int abc_dialog_fixed_width_major = 0x7f080022;
        public static final int abc_dialog_fixed_width_minor = 0x7f080023;
        public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f080024;
        public static final int abc_dialog_list_padding_top_no_title = 0x7f080025;
        public static final int abc_dialog_list_padding_vertical_material = 0x7f080026;
        public static final int abc_dialog_min_width_major = 0x7f080027;
        public static final int abc_dialog_min_width_minor = 0x7f080028;
        public static final int abc_dialog_padding_material = 0x7f080029;
        public static final int abc_dialog_padding_top_material = 0x7f08002a;
        public static final int abc_dialog_title_divider_material = 0x7f08002b;
        public static final int abc_disabled_alpha_material_dark = 0x7f08002c;
        public static final int abc_disabled_alpha_material_light = 0x7f08002d;
        public static final int abc_dropdownitem_icon_width = 0x7f08002e;
        public static final int abc_dropdownitem_text_padding_left = 0x7f08002f;
        public static final int abc_dropdownitem_text_padding_right = 0x7f080030;
        public static final int abc_edit_text_inset_bottom_material = 0x7f080031;
        public static final int abc_edit_text_inset_horizontal_material = 0x7f080032;
        public static final int abc_edit_text_inset_top_material = 0x7f080033;
        public static final int abc_floating_window_z = 0x7f080034;
        public static final int abc_list_item_padding_horizontal_material = 0x7f080035;
        public static final int abc_panel_menu_list_width = 0x7f080036;
        public static final int abc_progress_bar_height_material = 0x7f080037;
        public static final int abc_search_view_preferred_height = 0x7f080038;
        public static final int abc_search_view_preferred_width = 0x7f080039;
        public static final int abc_search_view_text_min_width = 0x7f08003a;
        public static final int abc_seekbar_track_background_height_material = 0x7f08003b;
        public static final int abc_seekbar_track_progress_height_material = 0x7f08003c;
        public static final int abc_select_dialog_padding_start_material = 0x7f08003d;
        public static final int abc_switch_padding = 0x7f08003e;
        public static final int abc_text_size_body_1_material = 0x7f08003f;
        public static final int abc_text_size_body_2_material = 0x7f080040;
        public static final int abc_text_size_button_material = 0x7f080041;
        public static final int abc_text_size_caption_material = 0x7f080042;
        public static final int abc_text_size_display_1_material = 0x7f080043;
        public static final int abc_text_size_display_2_material = 0x7f080044;
        public static final int abc_text_size_display_3_material = 0x7f080045;
        public static final int abc_text_size_display_4_material = 0x7f080046;
        public static final int abc_text_size_headline_material = 0x7f080047;
        public static final int abc_text_size_large_material = 0x7f080048;
        public static final int abc_text_size_medium_material = 0x7f080049;
        public static final int abc_text_size_menu_header_material = 0x7f08004a;
        public static final int abc_text_size_menu_material = 0x7f08004b;
        public static final int abc_text_size_small_material = 0x7f08004c;
        public static final int abc_text_size_subhead_material = 0x7f08004d;
        public static final int abc_text_size_subtitle_material_toolbar = 0x7f08004e;
        public static final int abc_text_size_title_material = 0x7f08004f;
        public static final int abc_text_size_title_material_toolbar = 0x7f080050;
        public static final int actionbar_height = 0x7f080051;
        public static final int actionbar_item_height = 0x7f080052;
        public static final int actionbar_item_width = 0x7f080053;
        public static final int activity_horizontal_margin = 0x7f080054;
        public static final int activity_vertical_margin = 0x7f080055;
        public static final int album_item_height = 0x7f080056;
        public static final int alphabet_size = 0x7f080057;
        public static final int body_padding_large = 0x7f080058;
        public static final int body_padding_medium = 0x7f080059;
        public static final int bootstrap_dropdown_default_edge_width = 0x7f08005a;
        public static final int brightness_icon = 0x7f08005b;
        public static final int btnDefaultSize = 0x7f08005c;
        public static final int cardview_compat_inset_shadow = 0x7f08005d;
        public static final int cardview_default_elevation = 0x7f08005e;
        public static final int cardview_default_radius = 0x7f08005f;
        public static final int circular_progress_border = 0x7f080060;
        public static final int compat_button_inset_horizontal_material = 0x7f080061;
        public static final int compat_button_inset_vertical_material = 0x7f080062;
        public static final int compat_button_padding_horizontal_material = 0x7f080063;
        public static final int compat_button_padding_vertical_material = 0x7f080064;
        public static final int compat_control_corner_material = 0x7f080065;
        public static final int cs_register_icon_size = 0x7f080066;
        public static final int cs_register_line_height = 0x7f080067;
        public static final int cs_register_line_padding = 0x7f080068;
        public static final int design_appbar_elevation = 0x7f080069;
        public static final int design_bottom_navigation_active_item_max_width = 0x7f08006a;
        public static final int design_bottom_navigation_active_text_size = 0x7f08006b;
        public static final int design_bottom_navigation_elevation = 0x7f08006c;
        public static final int design_bottom_navigation_height = 0x7f08006d;
        public static final int design_bottom_navigation_item_max_width = 0x7f08006e;
        public static final int design_bottom_navigation_item_min_width = 0x7f08006f;
        public static final int design_bottom_navigation_margin = 0x7f080070;
        public static final int design_bottom_navigation_shadow_height = 0x7f080071;
        public static final int design_bottom_navigation_text_size = 0x7f080072;
        public static final int design_bottom_sheet_modal_elevation = 0x7f080073;
        public static final int design_bottom_sheet_peek_height_min = 0x7f080074;
        public static final int design_fab_border_width = 0x7f080075;
        public static final int design_fab_elevation = 0x7f080076;
        public static final int design_fab_image_size = 0x7f080077;
        public static final int design_fab_size_mini = 0x7f080078;
        public static final int design_fab_size_normal = 0x7f080079;
        public static final int design_fab_translation_z_pressed = 0x7f08007a;
        public static final int design_navigation_elevation = 0x7f08007b;
        public static final int design_navigation_icon_padding = 0x7f08007c;
        public static final int design_navigation_icon_size = 0x7f08007d;
        public static final int design_navigation_max_width = 0x7f08007e;
        public static final int design_navigation_padding_bottom = 0x7f08007f;
        public static final int design_navigation_separator_vertical_padding = 0x7f080080;
        public static final int design_snackbar_action_inline_max_width = 0x7f080081;
        public static final int design_snackbar_background_corner_radius = 0x7f080082;
        public static final int design_snackbar_elevation = 0x7f080083;
        public static final int design_snackbar_extra_spacing_horizontal = 0x7f080084;
        public static final int design_snackbar_max_width = 0x7f080085;
        public static final int design_snackbar_min_width = 0x7f080086;
        public static final int design_snackbar_padding_horizontal = 0x7f080087;
        public static final int design_snackbar_padding_vertical = 0x7f080088;
        public static final int design_snackbar_padding_vertical_2lines = 0x7f080089;
        public static final int design_snackbar_text_size = 0x7f08008a;
        public static final int design_tab_max_width = 0x7f08008b;
        public static final int design_tab_scrollable_min_width = 0x7f08008c;
        public static final int design_tab_text_size = 0x7f08008d;
        public static final int design_tab_text_size_2line = 0x7f08008e;
        public static final int dialog_fixed_height_major = 0x7f08008f;
        public static final int dialog_fixed_height_minor = 0x7f080090;
        public static final int dialog_fixed_width_major = 0x7f080091;
        public static final int dialog_fixed_width_minor = 0x7f080092;
        public static final int disabled_alpha_material_dark = 0x7f080093;
        public static final int disabled_alpha_material_light = 0x7f080094;
        public static final int exo_media_button_height = 0x7f080095;
        public static final int exo_media_button_width = 0x7f080096;
        public static final int fastscroll_default_thickness = 0x7f080097;
        public static final int fastscroll_margin = 0x7f080098;
        public static final int fastscroll_minimum_range = 0x7f080099;
        /**
         * font_22, font_Eighteen, font_Sixteen, font_Twenty, font_TwentyFour, font_fourteen,
         * font_ten and font_twelve take 0x7f08009a through 0x7f0800a1. The digit name comes first
         * ('2' is 0x32), then the capitalised names, then the lower-case ones.
         */
        public static final int font_22 = 0x7f08009a;
        public static final int font_Eighteen = 0x7f08009b;
        public static final int font_Sixteen = 0x7f08009c;
        public static final int font_Twenty = 0x7f08009d;
        public static final int font_TwentyFour = 0x7f08009e;
        public static final int font_fourteen = 0x7f08009f;
        public static final int font_ten = 0x7f0800a0;
        public static final int font_twelve = 0x7f0800a1;
        public static final int header_footer_left_right_padding = 0x7f0800a2;
        public static final int header_footer_top_bottom_padding = 0x7f0800a3;
        public static final int highlight_alpha_material_colored = 0x7f0800a4;
        public static final int highlight_alpha_material_dark = 0x7f0800a5;
        public static final int highlight_alpha_material_light = 0x7f0800a6;
        public static final int hint_alpha_material_dark = 0x7f0800a7;
        public static final int hint_alpha_material_light = 0x7f0800a8;
        public static final int hint_pressed_alpha_material_dark = 0x7f0800a9;
        public static final int hint_pressed_alpha_material_light = 0x7f0800aa;
        public static final int home_work_media_grid_spacing = 0x7f0800ab;
        public static final int indicator_corner_radius = 0x7f0800ac;
        public static final int indicator_internal_padding = 0x7f0800ad;
        public static final int indicator_right_padding = 0x7f0800ae;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0800af;
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0800b0;
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f0800b1;
        public static final int margin_top = 0x7f0800b2;
        public static final int md_action_corner_radius = 0x7f0800b3;
        public static final int md_bg_corner_radius = 0x7f0800b4;
        public static final int md_button_frame_vertical_padding = 0x7f0800b5;
        public static final int md_button_height = 0x7f0800b6;
        public static final int md_button_inset_horizontal = 0x7f0800b7;
        public static final int md_button_inset_vertical = 0x7f0800b8;
        public static final int md_button_min_width = 0x7f0800b9;
        public static final int md_button_padding_frame_side = 0x7f0800ba;
        public static final int md_button_padding_horizontal = 0x7f0800bb;
        public static final int md_button_padding_horizontal_internalexternal = 0x7f0800bc;
        public static final int md_button_padding_vertical = 0x7f0800bd;
        public static final int md_button_textpadding_horizontal = 0x7f0800be;
        public static final int md_button_textsize = 0x7f0800bf;
        public static final int md_content_padding_bottom = 0x7f0800c0;
        public static final int md_content_padding_top = 0x7f0800c1;
        public static final int md_content_textsize = 0x7f0800c2;
        public static final int md_dialog_frame_margin = 0x7f0800c3;
        public static final int md_dialog_horizontal_margin = 0x7f0800c4;
        public static final int md_dialog_max_width = 0x7f0800c5;
        public static final int md_dialog_vertical_margin = 0x7f0800c6;
        public static final int md_divider_height = 0x7f0800c7;
        public static final int md_icon_margin = 0x7f0800c8;
        public static final int md_icon_max_size = 0x7f0800c9;
        public static final int md_listitem_control_margin = 0x7f0800ca;
        public static final int md_listitem_height = 0x7f0800cb;
        public static final int md_listitem_margin_left = 0x7f0800cc;
        public static final int md_listitem_textsize = 0x7f0800cd;
        public static final int md_listitem_vertical_margin = 0x7f0800ce;
        public static final int md_listitem_vertical_margin_choice = 0x7f0800cf;
        public static final int md_neutral_button_margin = 0x7f0800d0;
        public static final int md_notitle_vertical_padding = 0x7f0800d1;
        public static final int md_notitle_vertical_padding_more = 0x7f0800d2;
        public static final int md_simplelistitem_padding_top = 0x7f0800d3;
        public static final int md_title_frame_margin_bottom = 0x7f0800d4;
        public static final int md_title_frame_margin_bottom_less = 0x7f0800d5;
        public static final int md_title_textsize = 0x7f0800d6;
        public static final int media_grid_size = 0x7f0800d7;
        public static final int media_grid_spacing = 0x7f0800d8;
        public static final int notification_action_icon_size = 0x7f0800d9;
        public static final int notification_action_text_size = 0x7f0800da;
        public static final int notification_big_circle_margin = 0x7f0800db;
        public static final int notification_content_margin_start = 0x7f0800dc;
        public static final int notification_large_icon_height = 0x7f0800dd;
        public static final int notification_large_icon_width = 0x7f0800de;
        public static final int notification_main_column_padding_top = 0x7f0800df;
        public static final int notification_media_narrow_margin = 0x7f0800e0;
        public static final int notification_right_icon_size = 0x7f0800e1;
        public static final int notification_right_side_padding_top = 0x7f0800e2;
        public static final int notification_small_icon_background_padding = 0x7f0800e3;
        public static final int notification_small_icon_size_as_large = 0x7f0800e4;
        public static final int notification_subtext_size = 0x7f0800e5;
        public static final int notification_top_pad = 0x7f0800e6;
        public static final int notification_top_pad_large_text = 0x7f0800e7;
        public static final int pickerview_textsize = 0x7f0800e8;
        public static final int pickerview_topbar_btn_textsize = 0x7f0800e9;
        public static final int pickerview_topbar_height = 0x7f0800ea;
        public static final int pickerview_topbar_padding = 0x7f0800eb;
        public static final int pickerview_topbar_title_textsize = 0x7f0800ec;
        public static final int place_autocomplete_button_padding = 0x7f0800ed;
        public static final int place_autocomplete_powered_by_google_height = 0x7f0800ee;
        public static final int place_autocomplete_powered_by_google_start = 0x7f0800ef;
        public static final int place_autocomplete_prediction_height = 0x7f0800f0;
        public static final int place_autocomplete_prediction_horizontal_margin = 0x7f0800f1;
        public static final int place_autocomplete_prediction_primary_text = 0x7f0800f2;
        public static final int place_autocomplete_prediction_secondary_text = 0x7f0800f3;
        public static final int place_autocomplete_progress_horizontal_margin = 0x7f0800f4;
        public static final int place_autocomplete_progress_size = 0x7f0800f5;
        public static final int place_autocomplete_separator_start = 0x7f0800f6;
        /**
         * px1 is the key 0x7f0800f7, not a pixel count. The size it names is read through
         * Resources like every other dimen key.
         */
        public static final int px1 = 0x7f0800f7;
        public static final int seek_bar_image = 0x7f0800f8;
        public static final int select_text_size_width = 0x7f0800f9;
        public static final int shadow_width = 0x7f0800fa;
        public static final int slidingmenu_offset = 0x7f0800fb;
        public static final int speaker_image_padding = 0x7f0800fc;
        public static final int speaker_image_size = 0x7f0800fd;
        public static final int swipe_progress_bar_height = 0x7f0800fe;
        public static final int text_size_large = 0x7f0800ff;
        public static final int text_size_medium = 0x7f080100;
        public static final int text_size_small = 0x7f080101;
        public static final int text_size_xlarge = 0x7f080102;
        public static final int tooltip_corner_radius = 0x7f080103;
        public static final int tooltip_horizontal_padding = 0x7f080104;
        public static final int tooltip_margin = 0x7f080105;
        public static final int tooltip_precise_anchor_extra_offset = 0x7f080106;
        public static final int tooltip_precise_anchor_threshold = 0x7f080107;
        public static final int tooltip_vertical_padding = 0x7f080108;
        public static final int tooltip_y_offset_non_touch = 0x7f080109;
        public static final int tooltip_y_offset_touch = 0x7f08010a;
        public static final int ucrop_default_crop_frame_stoke_width = 0x7f08010b;
        public static final int ucrop_default_crop_grid_stoke_width = 0x7f08010c;
        public static final int ucrop_default_crop_rect_corner_touch_area_line_length = 0x7f08010d;
        public static final int ucrop_default_crop_rect_corner_touch_threshold = 0x7f08010e;
        public static final int ucrop_default_crop_rect_min_size = 0x7f08010f;
        public static final int ucrop_height_crop_aspect_ratio_text = 0x7f080110;
        public static final int ucrop_height_divider_shadow = 0x7f080111;
        public static final int ucrop_height_horizontal_wheel_progress_line = 0x7f080112;
        public static final int ucrop_height_wrapper_controls = 0x7f080113;
        public static final int ucrop_height_wrapper_states = 0x7f080114;
        public static final int ucrop_margin_horizontal_wheel_progress_line = 0x7f080115;
        public static final int ucrop_margit_top_widget_text = 0x7f080116;
        public static final int ucrop_padding_crop_frame = 0x7f080117;
        public static final int ucrop_progress_size = 0x7f080118;
        public static final int ucrop_size_dot_scale_text_view = 0x7f080119;
        public static final int ucrop_size_wrapper_rotate_button = 0x7f08011a;
        public static final int ucrop_text_size_widget_text = 0x7f08011b;
        public static final int ucrop_width_horizontal_wheel_progress_line = 0x7f08011c;
        public static final int umeng_socialize_pad_window_height = 0x7f08011d;
        public static final int umeng_socialize_pad_window_width = 0x7f08011e;
        public static final int vendor_image_size = 0x7f08011f;
        public static final int video_image_size = 0x7f080120;
        public static final int video_progress_dialog_margin_top = 0x7f080121;
        /**
         * Last dimen key, 0x7f080122. 0x122 is 290, matching the number of dimen constants from
         * DefaultHeight at entry 1.
         */
        public static final int video_volume_dialog_margin_left = 0x7f080122;
    }

    /**
     * Attribute keys, second byte 0x04, entries 0x0001 through 0x041b: 1051 keys, each one more
     * than the last. They name attributes rather than values. A theme or style maps each to a
     * value, which code reads with Theme.resolveAttribute or through obtainStyledAttributes.
     */
    public static final class attr {
        /**
         * This class mixes decimal and hex literals. 2130968577 is 0x7f040001: 0x7f040000 is
         * 2130968576, plus 1. Both notations give the same int, so the later switch to hex does
         * not break the sequence.
         */
        @AttrRes
        public static final int SingleLine = 2130968577;
        @AttrRes
        public static final int SpinKitViewStyle = 2130968578;
        @AttrRes
        public static final int SpinKit_Color = 2130968579;
        @AttrRes
        public static final int SpinKit_Style = 2130968580;
        @AttrRes
        public static final int SwipeBackLayoutStyle = 2130968581;
        @AttrRes
        public static final int actionBarDivider = 2130968582;
        @AttrRes
        public static final int actionBarItemBackground = 2130968583;
        @AttrRes
        public static final int actionBarPopupTheme = 2130968584;
        @AttrRes
        public static final int actionBarSize = 2130968585;
        @AttrRes
        public static final int actionBarSplitStyle = 2130968586;
        @AttrRes
        public static final int actionBarStyle = 2130968587;
        @AttrRes
        public static final int actionBarTabBarStyle = 2130968588;
        @AttrRes
        public static final int actionBarTabStyle = 2130968589;
        @AttrRes
        public static final int actionBarTabTextStyle = 2130968590;
        @AttrRes
        public static final int actionBarTheme = 2130968591;
        @AttrRes
        public static final int actionBarWidgetTheme = 2130968592;
        @AttrRes
        public static final int actionButtonStyle = 2130968593;
        @AttrRes
        public static final int actionDropDownStyle = 2130968594;
        @AttrRes
        public static final int actionLayout = 2130968595;
        @AttrRes
        public static final int actionMenuTextAppearance = 2130968596;
        @AttrRes
        public static final int actionMenuTextColor = 2130968597;
        @AttrRes
        public static final int actionModeBackground = 2130968598;
        @AttrRes
        public static final int actionModeCloseButtonStyle = 2130968599;
        @AttrRes
        public static final int actionModeCloseDrawable = 2130968600;
        @AttrRes
        public static final int actionModeCopyDrawable = 2130968601;
        @AttrRes
        public static final int actionModeCutDrawable = 2130968602;
        @AttrRes
        public static final int actionModeFindDrawable = 2130968603;
        @AttrRes
        public static final int actionModePasteDrawable = 2130968604;
        @AttrRes
        public static final int actionModePopupWindowStyle = 2130968605;
        @AttrRes
        public static final int actionModeSelectAllDrawable = 2130968606;
        @AttrRes
        public static final int actionModeShareDrawable = 2130968607;
        @AttrRes
        public static final int actionModeSplitBackground = 2130968608;
        @AttrRes
        public static final int actionModeStyle = 2130968609;
        @AttrRes
        public static final int actionModeWebSearchDrawable = 2130968610;
        @AttrRes
        public static final int actionOverflowButtonStyle = 2130968611;
        @AttrRes
        public static final int actionOverflowMenuStyle = 2130968612;
        @AttrRes
        public static final int actionProviderClass = 2130968613;
        @AttrRes
        public static final int actionViewClass = 2130968614;
        @AttrRes
        public static final int activityChooserViewStyle = 2130968615;
        @AttrRes
        public static final int adSize = 2130968616;
        @AttrRes
        public static final int adSizes = 2130968617;
        @AttrRes
        public static final int adUnitId = 2130968618;
        @AttrRes
        public static final int ad_marker_color = 2130968619;
        @AttrRes
        public static final int ad_marker_width = 2130968620;
        @AttrRes
        public static final int album_dropdown_count_color = 2130968621;
        @AttrRes
        public static final int album_dropdown_title_color = 2130968622;
        @AttrRes
        public static final int album_element_color = 2130968623;
        @AttrRes
        public static final int album_emptyView = 2130968624;
        @AttrRes
        public static final int album_emptyView_textColor = 2130968625;
        @AttrRes
        public static final int album_thumbnail_placeholder = 2130968626;
        @AttrRes
        public static final int alertDialogButtonGroupStyle = 2130968627;
        @AttrRes
        public static final int alertDialogCenterButtons = 2130968628;
        @AttrRes
        public static final int alertDialogStyle = 2130968629;
        @AttrRes
        public static final int alertDialogTheme = 2130968630;
        @AttrRes
        public static final int alignContent = 2130968631;
        @AttrRes
        public static final int alignItems = 2130968632;
        @AttrRes
        public static final int allowStacking = 2130968633;
        @AttrRes
        public static final int alpha = 2130968634;
        @AttrRes
        public static final int alphabeticModifiers = 2130968635;
        @AttrRes
        public static final int ambientEnabled = 2130968636;
        @AttrRes
        public static final int animAlphaStart = 2130968637;
        @AttrRes
        public static final int animDuration = 2130968638;
        @AttrRes
        public static final int appTheme = 2130968639;
        @AttrRes
        public static final int arrowHeadLength = 2130968640;
        @AttrRes
        public static final int arrowShaftLength = 2130968641;
        @AttrRes
        public static final int assetName = 2130968642;
        @AttrRes
        public static final int autoCompleteTextViewStyle = 2130968643;
        @AttrRes
        public static final int autoSizeMaxTextSize = 2130968644;
        @AttrRes
        public static final int autoSizeMinTextSize = 2130968645;
        @AttrRes
        public static final int autoSizePresetSizes = 2130968646;
        @AttrRes
        public static final int autoSizeStepGranularity = 2130968647;
        @AttrRes
        public static final int autoSizeTextType = 2130968648;
        @AttrRes
        public static final int auto_show = 2130968649;
        @AttrRes
        public static final int background = 2130968650;
        @AttrRes
        public static final int backgroundSplit = 2130968651;
        @AttrRes
        public static final int backgroundStacked = 2130968652;
        @AttrRes
        public static final int backgroundTint = 2130968653;
        @AttrRes
        public static final int backgroundTintMode = 2130968654;
        @AttrRes
        public static final int barLength = 2130968655;
        @AttrRes
        public static final int barSize = 2130968656;
        @AttrRes
        public static final int bar_height = 2130968657;
        @AttrRes
        public static final int behavior_autoHide = 2130968658;
        @AttrRes
        public static final int behavior_hideable = 2130968659;
        @AttrRes
        public static final int behavior_overlapTop = 2130968660;
        @AttrRes
        public static final int behavior_peekHeight = 2130968661;
        @AttrRes
        public static final int behavior_skipCollapsed = 2130968662;
        @AttrRes
        public static final int borderWidth = 2130968663;
        @AttrRes
        public static final int borderlessButtonStyle = 2130968664;
        @AttrRes
        public static final int bottomSheetDialogTheme = 2130968665;
        @AttrRes
        public static final int bottomSheetStyle = 2130968666;
        @AttrRes
        public static final int bottomToolbar_apply_textColor = 2130968667;
        @AttrRes
        public static final int bottomToolbar_bg = 2130968668;
        @AttrRes
        public static final int bottomToolbar_preview_textColor = 2130968669;
        @AttrRes
        public static final int buffered_color = 2130968670;
        @AttrRes
        public static final int buttonBarButtonStyle = 2130968671;
        @AttrRes
        public static final int buttonBarNegativeButtonStyle = 2130968672;
        @AttrRes
        public static final int buttonBarNeutralButtonStyle = 2130968673;
        @AttrRes
        public static final int buttonBarPositiveButtonStyle = 2130968674;
        @AttrRes
        public static final int buttonBarStyle = 2130968675;
        @AttrRes
        public static final int buttonGravity = 2130968676;
        @AttrRes
        public static final int buttonIconDimen = 2130968677;
        @AttrRes
        public static final int buttonPanelSideLayout = 2130968678;
        @AttrRes
        public static final int buttonSize = 2130968679;
        @AttrRes
        public static final int buttonStyle = 2130968680;
        @AttrRes
        public static final int buttonStyleSmall = 2130968681;
        @AttrRes
        public static final int buttonTint = 2130968682;
        @AttrRes
        public static final int buttonTintMode = 2130968683;
        @AttrRes
        public static final int buyButtonAppearance = 2130968684;
        @AttrRes
        public static final int buyButtonHeight = 2130968685;
        @AttrRes
        public static final int buyButtonText = 2130968686;
        @AttrRes
        public static final int buyButtonWidth = 2130968687;
        @AttrRes
        public static final int cBackgroundColor = 2130968688;
        @AttrRes
        public static final int cBackgroundDrawableRes = 2130968689;
        @AttrRes
        public static final int cBothDividerLineMarginLeft = 2130968690;
        @AttrRes
        public static final int cBothDividerLineMarginRight = 2130968691;
        @AttrRes
        public static final int cBottomDividerLineMarginLR = 2130968692;
        @AttrRes
        public static final int cBottomDividerLineMarginLeft = 2130968693;
        @AttrRes
        public static final int cBottomDividerLineMarginRight = 2130968694;
        @AttrRes
        public static final int cCenterBottomTextColor = 2130968695;
        @AttrRes
        public static final int cCenterBottomTextSize = 2130968696;
        @AttrRes
        public static final int cCenterBottomTextString = 2130968697;
        @AttrRes
        public static final int cCenterIconDrawablePadding = 2130968698;
        @AttrRes
        public static final int cCenterIconResForDrawableBottom = 2130968699;
        @AttrRes
        public static final int cCenterIconResForDrawableLeft = 2130968700;
        @AttrRes
        public static final int cCenterIconResForDrawableRight = 2130968701;
        @AttrRes
        public static final int cCenterIconResForDrawableTop = 2130968702;
        @AttrRes
        public static final int cCenterSpaceHeight = 2130968703;
        @AttrRes
        public static final int cCenterTextColor = 2130968704;
        @AttrRes
        public static final int cCenterTextSize = 2130968705;
        @AttrRes
        public static final int cCenterTextString = 2130968706;
        @AttrRes
        public static final int cCenterTextViewGravity = 2130968707;
        @AttrRes
        public static final int cCenterTextViewLineSpacingExtra = 2130968708;
        @AttrRes
        public static final int cCenterTopTextColor = 2130968709;
        @AttrRes
        public static final int cCenterTopTextSize = 2130968710;
        @AttrRes
        public static final int cCenterTopTextString = 2130968711;
        @AttrRes
        public static final int cCenterViewIsClickable = 2130968712;
        @AttrRes
        public static final int cCenterViewMarginLeft = 2130968713;
        @AttrRes
        public static final int cCenterViewPaddingLeft = 2130968714;
        @AttrRes
        public static final int cCenterViewPaddingRight = 2130968715;
        @AttrRes
        public static final int cDividerLineColor = 2130968716;
        @AttrRes
        public static final int cDividerLineHeight = 2130968717;
        @AttrRes
        public static final int cIsCenterAlignLeft = 2130968718;
        @AttrRes
        public static final int cLeftBottomTextColor = 2130968719;
        @AttrRes
        public static final int cLeftBottomTextSize = 2130968720;
        @AttrRes
        public static final int cLeftBottomTextString = 2130968721;
        @AttrRes
        public static final int cLeftIconDrawablePadding = 2130968722;
        @AttrRes
        public static final int cLeftIconResForDrawableBottom = 2130968723;
        @AttrRes
        public static final int cLeftIconResForDrawableLeft = 2130968724;
        @AttrRes
        public static final int cLeftIconResForDrawableRight = 2130968725;
        @AttrRes
        public static final int cLeftIconResForDrawableTop = 2130968726;
        @AttrRes
        public static final int cLeftImageViewDrawableRes = 2130968727;
        @AttrRes
        public static final int cLeftImageViewMarginLeft = 2130968728;
        @AttrRes
        public static final int cLeftTextColor = 2130968729;
        @AttrRes
        public static final int cLeftTextSize = 2130968730;
        @AttrRes
        public static final int cLeftTextString = 2130968731;
        @AttrRes
        public static final int cLeftTextViewGravity = 2130968732;
        @AttrRes
        public static final int cLeftTextViewLineSpacingExtra = 2130968733;
        @AttrRes
        public static final int cLeftTopTextColor = 2130968734;
        @AttrRes
        public static final int cLeftTopTextSize = 2130968735;
        @AttrRes
        public static final int cLeftTopTextString = 2130968736;
        @AttrRes
        public static final int cLeftViewIsClickable = 2130968737;
        @AttrRes
        public static final int cLeftViewPaddingLeft = 2130968738;
        @AttrRes
        public static final int cLeftViewPaddingRight = 2130968739;
        @AttrRes
        public static final int cRightBottomTextColor = 2130968740;
        @AttrRes
        public static final int cRightBottomTextSize = 2130968741;
        @AttrRes
        public static final int cRightBottomTextString = 2130968742;
        @AttrRes
        public static final int cRightIconDrawablePadding = 2130968743;
        @AttrRes
        public static final int cRightIconResForDrawableBottom = 2130968744;
        @AttrRes
        public static final int cRightIconResForDrawableLeft = 2130968745;
        @AttrRes
        public static final int cRightIconResForDrawableRight = 2130968746;
        @AttrRes
        public static final int cRightIconResForDrawableTop = 2130968747;
        @AttrRes
        public static final int cRightTextColor = 2130968748;
        @AttrRes
        public static final int cRightTextSize = 2130968749;
        @AttrRes
        public static final int cRightTextString = 2130968750;
        @AttrRes
        public static final int cRightTextViewGravity = 2130968751;
        @AttrRes
        public static final int cRightTextViewLineSpacingExtra = 2130968752;
        @AttrRes
        public static final int cRightTopTextColor = 2130968753;
        @AttrRes
        public static final int cRightTopTextSize = 2130968754;
        @AttrRes
        public static final int cRightTopTextString = 2130968755;
        @AttrRes
        public static final int cRightViewIsClickable = 2130968756;
        @AttrRes
        public static final int cRightViewPaddingLeft = 2130968757;
        @AttrRes
        public static final int cRightViewPaddingRight = 2130968758;
        @AttrRes
        public static final int cSetLines = 2130968759;
        @AttrRes
        public static final int cSetMaxEms = 2130968760;
        @AttrRes
        public static final int cSetSingleLine = 2130968761;
        @AttrRes
        public static final int cShowDividerLineType = 2130968762;
        @AttrRes
        public static final int cTopDividerLineMarginLR = 2130968763;
        @AttrRes
        public static final int cTopDividerLineMarginLeft = 2130968764;
        @AttrRes
        public static final int cTopDividerLineMarginRight = 2130968765;
        @AttrRes
        public static final int cUseRipple = 2130968766;
        @AttrRes
        public static final int cameraBearing = 2130968767;
        @AttrRes
        public static final int cameraTargetLat = 2130968768;
        @AttrRes
        public static final int cameraTargetLng = 2130968769;
        @AttrRes
        public static final int cameraTilt = 2130968770;
        @AttrRes
        public static final int cameraZoom = 2130968771;
        @AttrRes
        public static final int canLoop = 2130968772;
        @AttrRes
        public static final int cancelButtonSize = 2130968773;
        @AttrRes
        public static final int cancelButtonSrc = 2130968774;
        @AttrRes
        public static final int capture_textColor = 2130968775;
        @AttrRes
        public static final int cardBackgroundColor = 2130968776;
        @AttrRes
        public static final int cardCornerRadius = 2130968777;
        @AttrRes
        public static final int cardElevation = 2130968778;
        @AttrRes
        public static final int cardMaxElevation = 2130968779;
        @AttrRes
        public static final int cardPreventCornerOverlap = 2130968780;
        @AttrRes
        public static final int cardUseCompatPadding = 2130968781;
        @AttrRes
        public static final int cardViewStyle = 2130968782;
        @AttrRes
        public static final int checkboxStyle = 2130968783;
        @AttrRes
        public static final int checkedTextViewStyle = 2130968784;
        @AttrRes
        public static final int circleCrop = 2130968785;
        @AttrRes
        public static final int civ_border_color = 2130968786;
        @AttrRes
        public static final int civ_border_overlay = 2130968787;
        @AttrRes
        public static final int civ_border_width = 2130968788;
        @AttrRes
        public static final int civ_fill_color = 2130968789;
        @AttrRes
        public static final int closeIcon = 2130968790;
        @AttrRes
        public static final int closeItemLayout = 2130968791;
        @AttrRes
        public static final int collapseContentDescription = 2130968792;
        @AttrRes
        public static final int collapseDrawable = 2130968793;
        @AttrRes
        public static final int collapseIcon = 2130968794;
        @AttrRes
        public static final int collapsedTitleGravity = 2130968795;
        @AttrRes
        public static final int collapsedTitleTextAppearance = 2130968796;
        /**
         * The attribute named color (2130968797, which is 0x7f0400dd) is unrelated to the nested
         * class R2.color. R2.attr.color and the R2.color constants are reached by different
         * qualified names.
         */
        @AttrRes
        public static final int color = 2130968797;
        @AttrRes
        public static final int colorAccent = 2130968798;
        @AttrRes
        public static final int colorBackgroundFloating = 2130968799;
        @AttrRes
        public static final int colorButtonNormal = 2130968800;
        @AttrRes
        public static final int colorClickableText = 2130968801;
        @AttrRes
        public static final int colorControlActivated = 2130968802;
        @AttrRes
        public static final int colorControlHighlight = 2130968803;
        @AttrRes
        public static final int colorControlNormal = 2130968804;
        @AttrRes
        public static final int colorError = 2130968805;
        @AttrRes
        public static final int colorPrimary = 2130968806;
        @AttrRes
        public static final int colorPrimaryDark = 2130968807;
        @AttrRes
        public static final int colorScheme = 2130968808;
        @AttrRes
        public static final int colorSwitchThumbNormal = 2130968809;
        @AttrRes
        public static final int column = 2130968810;
        @AttrRes
        public static final int commitIcon = 2130968811;
        @AttrRes
        public static final int constraintSet = 2130968812;
        @AttrRes
        public static final int contentDescription = 2130968813;
        @AttrRes
        public static final int contentInsetEnd = 2130968814;
        @AttrRes
        public static final int contentInsetEndWithActions = 2130968815;
        @AttrRes
        public static final int contentInsetLeft = 2130968816;
        @AttrRes
        public static final int contentInsetRight = 2130968817;
        @AttrRes
        public static final int contentInsetStart = 2130968818;
        @AttrRes
        public static final int contentInsetStartWithNavigation = 2130968819;
        @AttrRes
        public static final int contentPadding = 2130968820;
        @AttrRes
        public static final int contentPaddingBottom = 2130968821;
        @AttrRes
        public static final int contentPaddingLeft = 2130968822;
        @AttrRes
        public static final int contentPaddingRight = 2130968823;
        @AttrRes
        public static final int contentPaddingTop = 2130968824;
        @AttrRes
        public static final int contentScrim = 2130968825;
        @AttrRes
        public static final int controlBackground = 2130968826;
        @AttrRes
        public static final int controller_layout_id = 2130968827;
        @AttrRes
        public static final int coordinatorLayoutStyle = 2130968828;
        @AttrRes
        public static final int counterEnabled = 2130968829;
        @AttrRes
        public static final int counterMaxLength = 2130968830;
        @AttrRes
        public static final int counterOverflowTextAppearance = 2130968831;
        @AttrRes
        public static final int counterTextAppearance = 2130968832;
        @AttrRes
        public static final int customNavigationLayout = 2130968833;
        @AttrRes
        public static final int defaultQueryHint = 2130968834;
        @AttrRes
        public static final int default_artwork = 2130968835;
        @AttrRes
        public static final int dialogPreferredPadding = 2130968836;
        @AttrRes
        public static final int dialogTheme = 2130968837;
        @AttrRes
        public static final int disableChildrenWhenDisabled = 2130968838;
        @AttrRes
        public static final int disappearedScale = 2130968839;
        @AttrRes
        public static final int displayOptions = 2130968840;
        @AttrRes
        public static final int divider = 2130968841;
        @AttrRes
        public static final int dividerDrawable = 2130968842;
        @AttrRes
        public static final int dividerDrawableHorizontal = 2130968843;
        @AttrRes
        public static final int dividerDrawableVertical = 2130968844;
        @AttrRes
        public static final int dividerHorizontal = 2130968845;
        @AttrRes
        public static final int dividerPadding = 2130968846;
        @AttrRes
        public static final int dividerVertical = 2130968847;
        @AttrRes
        public static final int dividerWidth = 2130968848;
        @AttrRes
        public static final int download_bg_line_color = 2130968849;
        @AttrRes
        public static final int download_bg_line_width = 2130968850;
        @AttrRes
        public static final int download_line_color = 2130968851;
        @AttrRes
        public static final int download_line_width = 2130968852;
        @AttrRes
        public static final int download_text_color = 2130968853;
        @AttrRes
        public static final int download_text_size = 2130968854;
        @AttrRes
        public static final int drag_edge = 2130968855;
        @AttrRes
        public static final int drawableSize = 2130968856;
        @AttrRes
        public static final int drawerArrowStyle = 2130968857;
        @AttrRes
        public static final int dropDownListViewStyle = 2130968858;
        @AttrRes
        public static final int dropdownListPreferredItemHeight = 2130968859;
        @AttrRes
        public static final int duration = 2130968860;
        @AttrRes
        public static final int edge_flag = 2130968861;
        @AttrRes
        public static final int edge_size = 2130968862;
        @AttrRes
        public static final int editTextBackground = 2130968863;
        @AttrRes
        public static final int editTextColor = 2130968864;
        @AttrRes
        public static final int editTextStyle = 2130968865;
        @AttrRes
        public static final int elevation = 2130968866;
        @AttrRes
        public static final int environment = 2130968867;
        @AttrRes
        public static final int errorEnabled = 2130968868;
        @AttrRes
        public static final int errorTextAppearance = 2130968869;
        @AttrRes
        public static final int excludeClass = 2130968870;
        @AttrRes
        public static final int excludeId = 2130968871;
        @AttrRes
        public static final int excludeName = 2130968872;
        @AttrRes
        public static final int expandActivityOverflowButtonDrawable = 2130968873;
        @AttrRes
        public static final int expandDrawable = 2130968874;
        @AttrRes
        public static final int expanded = 2130968875;
        @AttrRes
        public static final int expandedTitleGravity = 2130968876;
        @AttrRes
        public static final int expandedTitleMargin = 2130968877;
        @AttrRes
        public static final int expandedTitleMarginBottom = 2130968878;
        @AttrRes
        public static final int expandedTitleMarginEnd = 2130968879;
        @AttrRes
        public static final int expandedTitleMarginStart = 2130968880;
        @AttrRes
        public static final int expandedTitleMarginTop = 2130968881;
        @AttrRes
        public static final int expandedTitleTextAppearance = 2130968882;
        @AttrRes
        public static final int fabCustomSize = 2130968883;
        @AttrRes
        public static final int fabSize = 2130968884;
        @AttrRes
        public static final int fadingMode = 2130968885;
        @AttrRes
        public static final int fastScrollEnabled = 2130968886;
        @AttrRes
        public static final int fastScrollHorizontalThumbDrawable = 2130968887;
        @AttrRes
        public static final int fastScrollHorizontalTrackDrawable = 2130968888;
        @AttrRes
        public static final int fastScrollVerticalThumbDrawable = 2130968889;
        @AttrRes
        public static final int fastScrollVerticalTrackDrawable = 2130968890;
        @AttrRes
        public static final int fastforward_increment = 2130968891;
        @AttrRes
        public static final int flexDirection = 2130968892;
        @AttrRes
        public static final int flexWrap = 2130968893;
        @AttrRes
        public static final int font = 2130968894;
        @AttrRes
        public static final int fontFamily = 2130968895;
        @AttrRes
        public static final int fontProviderAuthority = 2130968896;
        /**
         * Last attribute written in decimal. 2130968897 is 0x7f040141, 321 past 0x7f040000, and
         * the next constant, written in hex as 0x7f040142, continues directly from it.
         */
        @AttrRes
        public static final int fontProviderCerts = 2130968897;

        public static final int fontProviderFetchStrategy=0x7f040142;

        public static final int fontProviderFetchTimeout=0x7f040143;

        public static final int fontProviderPackage=0x7f040144;

        public static final int fontProviderQuery=0x7f040145;

        public static final int fontStyle=0x7f040146;

        public static final int fontWeight=0x7f040147;

        public static final int foregroundInsidePadding=0x7f040148;

        public static final int fragmentMode=0x7f040149;

        public static final int fragmentStyle=0x7f04014a;

        public static final int fromScene=0x7f04014b;

        public static final int gapBetweenBars=0x7f04014c;

        public static final int goIcon=0x7f04014d;

        public static final int headerLayout=0x7f04014e;

        public static final int height=0x7f04014f;

        public static final int hideOnContentScroll=0x7f040150;

        public static final int hide_during_ads=0x7f040151;

        public static final int hide_on_touch=0x7f040152;

        public static final int hint=0x7f040153;

        public static final int hintAnimationEnabled=0x7f040154;

        public static final int hintColor=0x7f040155;

        public static final int hintEnabled=0x7f040156;

        public static final int hintTextAppearance=0x7f040157;

        public static final int homeAsUpIndicator=0x7f040158;

        public static final int homeLayout=0x7f040159;

        public static final int horizontalSwipeOffset=0x7f04015a;

        public static final int icon=0x7f04015b;

        public static final int iconTint=0x7f04015c;

        public static final int iconTintMode=0x7f04015d;

        public static final int iconifiedByDefault=0x7f04015e;

        public static final int imageAspectRatio=0x7f04015f;

        public static final int imageAspectRatioAdjust=0x7f040160;

        public static final int imageButtonStyle=0x7f040161;

        public static final int indeterminateProgressStyle=0x7f040162;

        public static final int indicatorColor=0x7f040163;

        public static final int indicatorName=0x7f040164;

        public static final int initialActivityCount=0x7f040165;

        public static final int inputNumber=0x7f040166;

        public static final int inputPassword=0x7f040167;

        public static final int insetForeground=0x7f040168;

        public static final int interpolator=0x7f040169;

        public static final int isEnable=0x7f04016a;

        public static final int isLightTheme=0x7f04016b;

        public static final int itemBackground=0x7f04016c;

        public static final int itemIconTint=0x7f04016d;

        public static final int itemNumber=0x7f04016e;

        public static final int itemPadding=0x7f04016f;

        public static final int itemTextAppearance=0x7f040170;

        public static final int itemTextColor=0x7f040171;

        public static final int item_checkCircle_backgroundColor=0x7f040172;

        public static final int item_checkCircle_borderColor=0x7f040173;

        public static final int item_color=0x7f040174;

        public static final int item_placeholder=0x7f040175;

        public static final int item_selector_color=0x7f040176;

        public static final int justifyContent=0x7f040177;

        public static final int keep_content_on_player_reset=0x7f040178;

        public static final int keylines=0x7f040179;

        public static final int layout=0x7f04017a;

        public static final int layoutManager=0x7f04017b;

        public static final int layout_alignSelf=0x7f04017c;

        public static final int layout_anchor=0x7f04017d;

        public static final int layout_anchorGravity=0x7f04017e;

        public static final int layout_behavior=0x7f04017f;

        public static final int layout_collapseMode=0x7f040180;

        public static final int layout_collapseParallaxMultiplier=0x7f040181;

        public static final int layout_constraintBaseline_creator=0x7f040182;

        public static final int layout_constraintBaseline_toBaselineOf=0x7f040183;

        public static final int layout_constraintBottom_creator=0x7f040184;

        public static final int layout_constraintBottom_toBottomOf=0x7f040185;

        public static final int layout_constraintBottom_toTopOf=0x7f040186;

        public static final int layout_constraintDimensionRatio=0x7f040187;

        public static final int layout_constraintEnd_toEndOf=0x7f040188;

        public static final int layout_constraintEnd_toStartOf=0x7f040189;

        public static final int layout_constraintGuide_begin=0x7f04018a;

        public static final int layout_constraintGuide_end=0x7f04018b;

        public static final int layout_constraintGuide_percent=0x7f04018c;

        public static final int layout_constraintHeight_default=0x7f04018d;

        public static final int layout_constraintHeight_max=0x7f04018e;

        public static final int layout_constraintHeight_min=0x7f04018f;

        public static final int layout_constraintHorizontal_bias=0x7f040190;

        public static final int layout_constraintHorizontal_chainStyle=0x7f040191;

        public static final int layout_constraintHorizontal_weight=0x7f040192;

        public static final int layout_constraintLeft_creator=0x7f040193;

        public static final int layout_constraintLeft_toLeftOf=0x7f040194;

        public static final int layout_constraintLeft_toRightOf=0x7f040195;

        public static final int layout_constraintRight_creator=0x7f040196;

        public static final int layout_constraintRight_toLeftOf=0x7f040197;

        public static final int layout_constraintRight_toRightOf=0x7f040198;

        public static final int layout_constraintStart_toEndOf=0x7f040199;

        public static final int layout_constraintStart_toStartOf=0x7f04019a;

        public static final int layout_constraintTop_creator=0x7f04019b;

        public static final int layout_constraintTop_toBottomOf=0x7f04019c;

        public static final int layout_constraintTop_toTopOf=0x7f04019d;

        public static final int layout_constraintVertical_bias=0x7f04019e;

        public static final int layout_constraintVertical_chainStyle=0x7f04019f;

        public static final int layout_constraintVertical_weight=0x7f0401a0;

        public static final int layout_constraintWidth_default=0x7f0401a1;

        public static final int layout_constraintWidth_max=0x7f0401a2;

        public static final int layout_constraintWidth_min=0x7f0401a3;

        public static final int layout_dodgeInsetEdges=0x7f0401a4;

        public static final int layout_editor_absoluteX=0x7f0401a5;

        public static final int layout_editor_absoluteY=0x7f0401a6;

        public static final int layout_empty=0x7f0401a7;

        public static final int layout_flexBasisPercent=0x7f0401a8;

        public static final int layout_flexGrow=0x7f0401a9;

        public static final int layout_flexShrink=0x7f0401aa;

        public static final int layout_goneMarginBottom=0x7f0401ab;

        public static final int layout_goneMarginEnd=0x7f0401ac;

        public static final int layout_goneMarginLeft=0x7f0401ad;

        public static final int layout_goneMarginRight=0x7f0401ae;

        public static final int layout_goneMarginStart=0x7f0401af;

        public static final int layout_goneMarginTop=0x7f0401b0;

        public static final int layout_insetEdge=0x7f0401b1;

        public static final int layout_keyline=0x7f0401b2;

        public static final int layout_maxHeight=0x7f0401b3;

        public static final int layout_maxWidth=0x7f0401b4;

        public static final int layout_minHeight=0x7f0401b5;

        public static final int layout_minWidth=0x7f0401b6;

        public static final int layout_moreProgress=0x7f0401b7;

        public static final int layout_optimizationLevel=0x7f0401b8;

        public static final int layout_order=0x7f0401b9;

        public static final int layout_progress=0x7f0401ba;

        public static final int layout_scrollFlags=0x7f0401bb;

        public static final int layout_scrollInterpolator=0x7f0401bc;

        public static final int layout_wrapBefore=0x7f0401bd;

        public static final int line=0x7f0401be;

        public static final int lineColor=0x7f0401bf;

        public static final int lineOrientation=0x7f0401c0;

        public static final int linePadding=0x7f0401c1;

        public static final int lineSize=0x7f0401c2;

        public static final int listChoiceBackgroundIndicator=0x7f0401c3;

        public static final int listDividerAlertDialog=0x7f0401c4;

        public static final int listItemLayout=0x7f0401c5;

        public static final int listLayout=0x7f0401c6;

        public static final int listMenuViewStyle=0x7f0401c7;

        public static final int listPopupWindowStyle=0x7f0401c8;

        public static final int listPreferredItemHeight=0x7f0401c9;

        public static final int listPreferredItemHeightLarge=0x7f0401ca;

        public static final int listPreferredItemHeightSmall=0x7f0401cb;

        public static final int listPreferredItemPaddingLeft=0x7f0401cc;

        public static final int listPreferredItemPaddingRight=0x7f0401cd;

        public static final int liteMode=0x7f0401ce;

        public static final int logo=0x7f0401cf;

        public static final int logoDescription=0x7f0401d0;

        public static final int mLeftViewWidth=0x7f0401d1;

        public static final int mainLayoutId=0x7f0401d2;

        public static final int mapType=0x7f0401d3;

        public static final int marker=0x7f0401d4;

        public static final int markerInCenter=0x7f0401d5;

        public static final int markerSize=0x7f0401d6;

        public static final int maskHight=0x7f0401d7;

        public static final int maskedWalletDetailsBackground=0x7f0401d8;

        public static final int maskedWalletDetailsButtonBackground=0x7f0401d9;

        public static final int maskedWalletDetailsButtonTextAppearance=0x7f0401da;

        public static final int maskedWalletDetailsHeaderTextAppearance=0x7f0401db;

        public static final int maskedWalletDetailsLogoImageType=0x7f0401dc;

        public static final int maskedWalletDetailsLogoTextColor=0x7f0401dd;

        public static final int maskedWalletDetailsTextAppearance=0x7f0401de;

        public static final int matchOrder=0x7f0401df;

        public static final int maxActionInlineWidth=0x7f0401e0;

        public static final int maxButtonHeight=0x7f0401e1;

        public static final int maxCollapsedLines=0x7f0401e2;

        public static final int maxHeight=0x7f0401e3;

        public static final int maxWidth=0x7f0401e4;

        public static final int maximumAngle=0x7f0401e5;

        public static final int md_background_color=0x7f0401e6;

        public static final int md_btn_negative_selector=0x7f0401e7;

        public static final int md_btn_neutral_selector=0x7f0401e8;

        public static final int md_btn_positive_selector=0x7f0401e9;

        public static final int md_btn_ripple_color=0x7f0401ea;

        public static final int md_btn_stacked_selector=0x7f0401eb;

        public static final int md_btnstacked_gravity=0x7f0401ec;

        public static final int md_buttons_gravity=0x7f0401ed;

        public static final int md_content_color=0x7f0401ee;

        public static final int md_content_gravity=0x7f0401ef;

        public static final int md_dark_theme=0x7f0401f0;

        public static final int md_divider=0x7f0401f1;

        public static final int md_divider_color=0x7f0401f2;

        public static final int md_icon=0x7f0401f3;

        public static final int md_icon_limit_icon_to_default_size=0x7f0401f4;

        public static final int md_icon_max_size=0x7f0401f5;

        public static final int md_item_color=0x7f0401f6;

        public static final int md_items_gravity=0x7f0401f7;

        public static final int md_link_color=0x7f0401f8;

        public static final int md_list_selector=0x7f0401f9;

        public static final int md_medium_font=0x7f0401fa;

        public static final int md_negative_color=0x7f0401fb;

        public static final int md_neutral_color=0x7f0401fc;

        public static final int md_positive_color=0x7f0401fd;

        public static final int md_reduce_padding_no_title_no_buttons=0x7f0401fe;

        public static final int md_regular_font=0x7f0401ff;

        public static final int md_title_color=0x7f040200;

        public static final int md_title_gravity=0x7f040201;

        public static final int md_widget_color=0x7f040202;

        public static final int measureWithLargestChild=0x7f040203;

        public static final int menu=0x7f040204;

        public static final int middleBarArrowSize=0x7f040205;

        public static final int minHeight=0x7f040206;

        public static final int minWidth=0x7f040207;

        public static final int minimumHorizontalAngle=0x7f040208;

        public static final int minimumVerticalAngle=0x7f040209;

        public static final int mpb_determinateCircularProgressStyle=0x7f04020a;

        public static final int mpb_indeterminateTint=0x7f04020b;

        public static final int mpb_indeterminateTintMode=0x7f04020c;

        public static final int mpb_progressBackgroundTint=0x7f04020d;

        public static final int mpb_progressBackgroundTintMode=0x7f04020e;

        public static final int mpb_progressStyle=0x7f04020f;

        public static final int mpb_progressTint=0x7f040210;

        public static final int mpb_progressTintMode=0x7f040211;

        public static final int mpb_secondaryProgressTint=0x7f040212;

        public static final int mpb_secondaryProgressTintMode=0x7f040213;

        public static final int mpb_setBothDrawables=0x7f040214;

        public static final int mpb_showProgressBackground=0x7f040215;

        public static final int mpb_useIntrinsicPadding=0x7f040216;

        public static final int multiChoiceItemLayout=0x7f040217;

        public static final int mv_backgroundColor=0x7f040218;

        public static final int mv_cornerRadius=0x7f040219;

        public static final int mv_isRadiusHalfHeight=0x7f04021a;

        public static final int mv_isWidthHeightEqual=0x7f04021b;

        public static final int mv_strokeColor=0x7f04021c;

        public static final int mv_strokeWidth=0x7f04021d;

        public static final int navigationContentDescription=0x7f04021e;

        public static final int navigationIcon=0x7f04021f;

        public static final int navigationMode=0x7f040220;

        public static final int noEmpty=0x7f040221;

        public static final int normalTextColor=0x7f040222;

        public static final int normalTextSize=0x7f040223;

        public static final int numericModifiers=0x7f040224;

        public static final int overlapAnchor=0x7f040225;

        public static final int paddingBottomNoButtons=0x7f040226;

        public static final int paddingEnd=0x7f040227;

        public static final int paddingStart=0x7f040228;

        public static final int paddingTopNoTitle=0x7f040229;

        public static final int page_bg=0x7f04022a;

        public static final int panEnabled=0x7f04022b;

        public static final int panelBackground=0x7f04022c;

        public static final int panelMenuListTheme=0x7f04022d;

        public static final int panelMenuListWidth=0x7f04022e;

        public static final int passwordToggleContentDescription=0x7f04022f;

        public static final int passwordToggleDrawable=0x7f040230;

        public static final int passwordToggleEnabled=0x7f040231;

        public static final int passwordToggleTint=0x7f040232;

        public static final int passwordToggleTintMode=0x7f040233;

        public static final int patternPathData=0x7f040234;

        public static final int pickerview_dividerColor=0x7f040235;

        public static final int pickerview_gravity=0x7f040236;

        public static final int pickerview_lineSpacingMultiplier=0x7f040237;

        public static final int pickerview_textColorCenter=0x7f040238;

        public static final int pickerview_textColorOut=0x7f040239;

        public static final int pickerview_textSize=0x7f04023a;

        public static final int picture_ac_preview_bottom_bg=0x7f04023b;

        public static final int picture_ac_preview_complete_textColor=0x7f04023c;

        public static final int picture_ac_preview_title_bg=0x7f04023d;

        public static final int picture_ac_preview_title_textColor=0x7f04023e;

        public static final int picture_arrow_down_icon=0x7f04023f;

        public static final int picture_arrow_up_icon=0x7f040240;

        public static final int picture_bottom_bg=0x7f040241;

        public static final int picture_checked_style=0x7f040242;

        public static final int picture_complete_textColor=0x7f040243;

        public static final int picture_crop_status_color=0x7f040244;

        public static final int picture_crop_title_color=0x7f040245;

        public static final int picture_crop_toolbar_bg=0x7f040246;

        public static final int picture_folder_checked_dot=0x7f040247;

        public static final int picture_leftBack_icon=0x7f040248;

        public static final int picture_num_style=0x7f040249;

        public static final int picture_preview_leftBack_icon=0x7f04024a;

        public static final int picture_preview_textColor=0x7f04024b;

        public static final int picture_right_textColor=0x7f04024c;

        public static final int picture_statusFontColor=0x7f04024d;

        public static final int picture_status_color=0x7f04024e;

        public static final int picture_style_checkNumMode=0x7f04024f;

        public static final int picture_style_numComplete=0x7f040250;

        public static final int picture_title_textColor=0x7f040251;

        public static final int play_bg_line_color=0x7f040252;

        public static final int play_bg_line_width=0x7f040253;

        public static final int play_line_color=0x7f040254;

        public static final int play_line_width=0x7f040255;

        public static final int played_ad_marker_color=0x7f040256;

        public static final int played_color=0x7f040257;

        public static final int player_layout_id=0x7f040258;

        public static final int popupMenuStyle=0x7f040259;

        public static final int popupPromptView=0x7f04025a;

        public static final int popupTheme=0x7f04025b;

        public static final int popupWindowStyle=0x7f04025c;

        public static final int preserveIconSpacing=0x7f04025d;

        public static final int pressedTranslationZ=0x7f04025e;

        public static final int preview_bottomToolbar_apply_textColor=0x7f04025f;

        public static final int preview_bottomToolbar_back_textColor=0x7f040260;

        public static final int progressBarPadding=0x7f040261;

        public static final int progressBarStyle=0x7f040262;

        public static final int prompt=0x7f040263;

        public static final int ptrAdapterViewBackground=0x7f040264;

        public static final int ptrAnimationStyle=0x7f040265;

        public static final int ptrDrawable=0x7f040266;

        public static final int ptrDrawableBottom=0x7f040267;

        public static final int ptrDrawableEnd=0x7f040268;

        public static final int ptrDrawableStart=0x7f040269;

        public static final int ptrDrawableTop=0x7f04026a;

        public static final int ptrHeaderBackground=0x7f04026b;

        public static final int ptrHeaderSubTextColor=0x7f04026c;

        public static final int ptrHeaderTextAppearance=0x7f04026d;

        public static final int ptrHeaderTextColor=0x7f04026e;

        public static final int ptrListViewExtrasEnabled=0x7f04026f;

        public static final int ptrMode=0x7f040270;

        public static final int ptrOverScroll=0x7f040271;

        public static final int ptrRefreshableViewBackground=0x7f040272;

        public static final int ptrRotateDrawableWhilePulling=0x7f040273;

        public static final int ptrScrollingWhileRefreshingEnabled=0x7f040274;

        public static final int ptrShowIndicator=0x7f040275;

        public static final int ptrSubHeaderTextAppearance=0x7f040276;

        public static final int queryBackground=0x7f040277;

        public static final int queryHint=0x7f040278;

        public static final int quickScaleEnabled=0x7f040279;

        public static final int radioButtonStyle=0x7f04027a;

        public static final int ratingBarStyle=0x7f04027b;

        public static final int ratingBarStyleIndicator=0x7f04027c;

        public static final int ratingBarStyleSmall=0x7f04027d;

        public static final int recyclerClipToPadding=0x7f04027e;

        public static final int recyclerPadding=0x7f04027f;

        public static final int recyclerPaddingBottom=0x7f040280;

        public static final int recyclerPaddingLeft=0x7f040281;

        public static final int recyclerPaddingRight=0x7f040282;

        public static final int recyclerPaddingTop=0x7f040283;

        public static final int reparent=0x7f040284;

        public static final int reparentWithOverlay=0x7f040285;

        public static final int repeat_toggle_modes=0x7f040286;

        public static final int resizeClip=0x7f040287;

        public static final int resize_mode=0x7f040288;

        public static final int reverseLayout=0x7f040289;

        public static final int rewind_increment=0x7f04028a;

        public static final int rippleColor=0x7f04028b;

        public static final int riv_border_color=0x7f04028c;

        public static final int riv_border_width=0x7f04028d;

        public static final int riv_corner_radius=0x7f04028e;

        public static final int riv_corner_radius_bottom_left=0x7f04028f;

        public static final int riv_corner_radius_bottom_right=0x7f040290;

        public static final int riv_corner_radius_top_left=0x7f040291;

        public static final int riv_corner_radius_top_right=0x7f040292;

        public static final int riv_mutate_background=0x7f040293;

        public static final int riv_oval=0x7f040294;

        public static final int riv_tile_mode=0x7f040295;

        public static final int riv_tile_mode_x=0x7f040296;

        public static final int riv_tile_mode_y=0x7f040297;

        /**
         * The sBackground/sCenter/sLeft/sRight attribute keys start here at 0x7f040298. The id
         * constants with similar names, such as sCenterViewId (0x7f0c02fd), are view IDs of
         * another type.
         */
        public static final int sBackgroundDrawableRes=0x7f040298;

        public static final int sBottomDividerLineMarginLR=0x7f040299;

        public static final int sBottomDividerLineMarginLeft=0x7f04029a;

        public static final int sBottomDividerLineMarginRight=0x7f04029b;

        public static final int sCenterBottomLines=0x7f04029c;

        public static final int sCenterBottomMaxEms=0x7f04029d;

        public static final int sCenterBottomTextBg=0x7f04029e;

        public static final int sCenterBottomTextColor=0x7f04029f;

        public static final int sCenterBottomTextIsBold=0x7f0402a0;

        public static final int sCenterBottomTextPadding=0x7f0402a1;

        public static final int sCenterBottomTextSize=0x7f0402a2;

        public static final int sCenterBottomTextString=0x7f0402a3;

        public static final int sCenterLines=0x7f0402a4;

        public static final int sCenterMaxEms=0x7f0402a5;

        public static final int sCenterSpaceHeight=0x7f0402a6;

        public static final int sCenterTextBg=0x7f0402a7;

        public static final int sCenterTextColor=0x7f0402a8;

        public static final int sCenterTextIsBold=0x7f0402a9;

        public static final int sCenterTextPadding=0x7f0402aa;

        /**
         * sCenterTextSize is 0x7f0402ab, the last unannotated attribute key. The field after the
         * block comment below continues at 0x7f0402ac.
         */
        public static final int sCenterTextSize=0x7f0402ab;
        /**
         * 来自于R文件中的资源ID定义
         */

        @AttrRes
        public static final int sCenterTextString = 0x7f0402ac;
        @AttrRes
        public static final int sCenterTopLines = 0x7f0402ad;
        @AttrRes
        public static final int sCenterTopMaxEms = 0x7f0402ae;
        @AttrRes
        public static final int sCenterTopTextBg = 0x7f0402af;
        @AttrRes
        public static final int sCenterTopTextColor = 0x7f0402b0;
        @AttrRes
        public static final int sCenterTopTextIsBold = 0x7f0402b1;
        @AttrRes
        public static final int sCenterTopTextPadding = 0x7f0402b2;
        @AttrRes
        public static final int sCenterTopTextSize = 0x7f0402b3;
        @AttrRes
        public static final int sCenterTopTextString = 0x7f0402b4;
        @AttrRes
        public static final int sCenterTvDrawableLeft = 0x7f0402b5;
        @AttrRes
        public static final int sCenterTvDrawableRight = 0x7f0402b6;
        @AttrRes
        public static final int sCenterViewGravity = 0x7f0402b7;
        @AttrRes
        public static final int sCenterViewMarginLeft = 0x7f0402b8;
        @AttrRes
        public static final int sCenterViewMarginRight = 0x7f0402b9;
        @AttrRes
        public static final int sCornersBottomLeftRadius = 0x7f0402ba;
        @AttrRes
        public static final int sCornersBottomRightRadius = 0x7f0402bb;
        @AttrRes
        public static final int sCornersRadius = 0x7f0402bc;
        @AttrRes
        public static final int sCornersTopLeftRadius = 0x7f0402bd;
        @AttrRes
        public static final int sCornersTopRightRadius = 0x7f0402be;
        @AttrRes
        public static final int sDividerLineColor = 0x7f0402bf;
        @AttrRes
        public static final int sDividerLineHeight = 0x7f0402c0;
        @AttrRes
        public static final int sDividerLineType = 0x7f0402c1;
        @AttrRes
        public static final int sGradientAngle = 0x7f0402c2;
        @AttrRes
        public static final int sGradientCenterColor = 0x7f0402c3;
        @AttrRes
        public static final int sGradientCenterX = 0x7f0402c4;
        @AttrRes
        public static final int sGradientCenterY = 0x7f0402c5;
        @AttrRes
        public static final int sGradientEndColor = 0x7f0402c6;
        @AttrRes
        public static final int sGradientGradientRadius = 0x7f0402c7;
        @AttrRes
        public static final int sGradientOrientation = 0x7f0402c8;
        @AttrRes
        public static final int sGradientStartColor = 0x7f0402c9;
        @AttrRes
        public static final int sGradientType = 0x7f0402ca;
        @AttrRes
        public static final int sGradientUseLevel = 0x7f0402cb;
        @AttrRes
        public static final int sGravity = 0x7f0402cc;
        @AttrRes
        public static final int sIsChecked = 0x7f0402cd;
        @AttrRes
        public static final int sLeftBottomLines = 0x7f0402ce;
        @AttrRes
        public static final int sLeftBottomMaxEms = 0x7f0402cf;
        @AttrRes
        public static final int sLeftBottomTextBg = 0x7f0402d0;
        @AttrRes
        public static final int sLeftBottomTextColor = 0x7f0402d1;
        @AttrRes
        public static final int sLeftBottomTextIsBold = 0x7f0402d2;
        @AttrRes
        public static final int sLeftBottomTextPadding = 0x7f0402d3;
        @AttrRes
        public static final int sLeftBottomTextSize = 0x7f0402d4;
        @AttrRes
        public static final int sLeftBottomTextString = 0x7f0402d5;
        @AttrRes
        public static final int sLeftIconHeight = 0x7f0402d6;
        @AttrRes
        public static final int sLeftIconMarginLeft = 0x7f0402d7;
        @AttrRes
        public static final int sLeftIconRes = 0x7f0402d8;
        @AttrRes
        public static final int sLeftIconWidth = 0x7f0402d9;
        @AttrRes
        public static final int sLeftLines = 0x7f0402da;
        @AttrRes
        public static final int sLeftMaxEms = 0x7f0402db;
        @AttrRes
        public static final int sLeftTextBg = 0x7f0402dc;
        @AttrRes
        public static final int sLeftTextColor = 0x7f0402dd;
        @AttrRes
        public static final int sLeftTextIsBold = 0x7f0402de;
        @AttrRes
        public static final int sLeftTextPadding = 0x7f0402df;
        @AttrRes
        public static final int sLeftTextSize = 0x7f0402e0;
        @AttrRes
        public static final int sLeftTextString = 0x7f0402e1;
        @AttrRes
        public static final int sLeftTopLines = 0x7f0402e2;
        @AttrRes
        public static final int sLeftTopMaxEms = 0x7f0402e3;
        @AttrRes
        public static final int sLeftTopTextBg = 0x7f0402e4;
        @AttrRes
        public static final int sLeftTopTextColor = 0x7f0402e5;
        @AttrRes
        public static final int sLeftTopTextIsBold = 0x7f0402e6;
        @AttrRes
        public static final int sLeftTopTextPadding = 0x7f0402e7;
        @AttrRes
        public static final int sLeftTopTextSize = 0x7f0402e8;
        @AttrRes
        public static final int sLeftTopTextString = 0x7f0402e9;
        @AttrRes
        public static final int sLeftTvDrawableLeft = 0x7f0402ea;
        @AttrRes
        public static final int sLeftTvDrawableRight = 0x7f0402eb;
        @AttrRes
        public static final int sLeftViewGravity = 0x7f0402ec;
        @AttrRes
        public static final int sLeftViewMarginLeft = 0x7f0402ed;
        @AttrRes
        public static final int sLeftViewMarginRight = 0x7f0402ee;
        @AttrRes
        public static final int sRightBottomLines = 0x7f0402ef;
        @AttrRes
        public static final int sRightBottomMaxEms = 0x7f0402f0;
        @AttrRes
        public static final int sRightBottomTextBg = 0x7f0402f1;
        @AttrRes
        public static final int sRightBottomTextColor = 0x7f0402f2;
        @AttrRes
        public static final int sRightBottomTextIsBold = 0x7f0402f3;
        @AttrRes
        public static final int sRightBottomTextPadding = 0x7f0402f4;
        @AttrRes
        public static final int sRightBottomTextSize = 0x7f0402f5;
        @AttrRes
        public static final int sRightBottomTextString = 0x7f0402f6;
        @AttrRes
        public static final int sRightCheckBoxMarginRight = 0x7f0402f7;
        @AttrRes
        public static final int sRightCheckBoxRes = 0x7f0402f8;
        @AttrRes
        public static final int sRightIconHeight = 0x7f0402f9;
        @AttrRes
        public static final int sRightIconMarginRight = 0x7f0402fa;
        @AttrRes
        public static final int sRightIconRes = 0x7f0402fb;
        @AttrRes
        public static final int sRightIconWidth = 0x7f0402fc;
        @AttrRes
        public static final int sRightLines = 0x7f0402fd;
        @AttrRes
        public static final int sRightMaxEms = 0x7f0402fe;
        @AttrRes
        public static final int sRightSwitchMarginRight = 0x7f0402ff;
        @AttrRes
        public static final int sRightTextBg = 0x7f040300;
        @AttrRes
        public static final int sRightTextColor = 0x7f040301;
        @AttrRes
        public static final int sRightTextIsBold = 0x7f040302;
        @AttrRes
        public static final int sRightTextPadding = 0x7f040303;
        @AttrRes
        public static final int sRightTextSize = 0x7f040304;
        @AttrRes
        public static final int sRightTextString = 0x7f040305;
        @AttrRes
        public static final int sRightTopLines = 0x7f040306;
        @AttrRes
        public static final int sRightTopMaxEms = 0x7f040307;
        @AttrRes
        public static final int sRightTopTextBg = 0x7f040308;
        @AttrRes
        public static final int sRightTopTextColor = 0x7f040309;
        @AttrRes
        public static final int sRightTopTextIsBold = 0x7f04030a;
        @AttrRes
        public static final int sRightTopTextPadding = 0x7f04030b;
        @AttrRes
        public static final int sRightTopTextSize = 0x7f04030c;
        @AttrRes
        public static final int sRightTopTextString = 0x7f04030d;
        @AttrRes
        public static final int sRightTvDrawableLeft = 0x7f04030e;
        @AttrRes
        public static final int sRightTvDrawableRight = 0x7f04030f;
        @AttrRes
        public static final int sRightViewGravity = 0x7f040310;
        @AttrRes
        public static final int sRightViewMarginLeft = 0x7f040311;
        @AttrRes
        public static final int sRightViewMarginRight = 0x7f040312;
        @AttrRes
        public static final int sRightViewType = 0x7f040313;
        @AttrRes
        public static final int sSelectorDisableColor = 0x7f040314;
        @AttrRes
        public static final int sSelectorNormalColor = 0x7f040315;
        @AttrRes
        public static final int sSelectorPressedColor = 0x7f040316;
        @AttrRes
        public static final int sShapeCornersBottomLeftRadius = 0x7f040317;
        @AttrRes
        public static final int sShapeCornersBottomRightRadius = 0x7f040318;
        @AttrRes
        public static final int sShapeCornersRadius = 0x7f040319;
        @AttrRes
        public static final int sShapeCornersTopLeftRadius = 0x7f04031a;
        @AttrRes
        public static final int sShapeCornersTopRightRadius = 0x7f04031b;
        @AttrRes
        public static final int sShapeSelectorNormalColor = 0x7f04031c;
        @AttrRes
        public static final int sShapeSelectorPressedColor = 0x7f04031d;
        @AttrRes
        public static final int sShapeSolidColor = 0x7f04031e;
        @AttrRes
        public static final int sShapeStrokeColor = 0x7f04031f;
        @AttrRes
        public static final int sShapeStrokeDashGap = 0x7f040320;
        @AttrRes
        public static final int sShapeStrokeDashWidth = 0x7f040321;
        @AttrRes
        public static final int sShapeStrokeWidth = 0x7f040322;
        @AttrRes
        public static final int sShapeType = 0x7f040323;
        @AttrRes
        public static final int sSizeHeight = 0x7f040324;
        @AttrRes
        public static final int sSizeWidth = 0x7f040325;
        @AttrRes
        public static final int sSolidColor = 0x7f040326;
        @AttrRes
        public static final int sStrokeColor = 0x7f040327;
        @AttrRes
        public static final int sStrokeDashGap = 0x7f040328;
        @AttrRes
        public static final int sStrokeDashWidth = 0x7f040329;
        @AttrRes
        public static final int sStrokeWidth = 0x7f04032a;
        @AttrRes
        public static final int sSwitchIsChecked = 0x7f04032b;
        @AttrRes
        public static final int sSwitchMinWidth = 0x7f04032c;
        @AttrRes
        public static final int sSwitchPadding = 0x7f04032d;
        @AttrRes
        public static final int sTextOff = 0x7f04032e;
        @AttrRes
        public static final int sTextOn = 0x7f04032f;
        @AttrRes
        public static final int sTextViewDrawablePadding = 0x7f040330;
        @AttrRes
        public static final int sThumbResource = 0x7f040331;
        @AttrRes
        public static final int sThumbTextPadding = 0x7f040332;
        @AttrRes
        public static final int sTopDividerLineMarginLR = 0x7f040333;
        @AttrRes
        public static final int sTopDividerLineMarginLeft = 0x7f040334;
        @AttrRes
        public static final int sTopDividerLineMarginRight = 0x7f040335;
        @AttrRes
        public static final int sTrackResource = 0x7f040336;
        @AttrRes
        public static final int sUseRipple = 0x7f040337;
        @AttrRes
        public static final int sUseSelector = 0x7f040338;
        @AttrRes
        public static final int sUseShape = 0x7f040339;
        @AttrRes
        public static final int sb_handlerColor = 0x7f04033a;
        @AttrRes
        public static final int sb_horizontal = 0x7f04033b;
        @AttrRes
        public static final int sb_indicatorColor = 0x7f04033c;
        @AttrRes
        public static final int sb_indicatorTextColor = 0x7f04033d;
        @AttrRes
        public static final int scopeUris = 0x7f04033e;
        @AttrRes
        public static final int scrimAnimationDuration = 0x7f04033f;
        @AttrRes
        public static final int scrimVisibleHeightTrigger = 0x7f040340;
        @AttrRes
        public static final int scrollbarStyle = 0x7f040341;
        @AttrRes
        public static final int scrubber_color = 0x7f040342;
        @AttrRes
        public static final int scrubber_disabled_size = 0x7f040343;
        @AttrRes
        public static final int scrubber_dragged_size = 0x7f040344;
        @AttrRes
        public static final int scrubber_drawable = 0x7f040345;
        @AttrRes
        public static final int scrubber_enabled_size = 0x7f040346;
        @AttrRes
        public static final int searchHintIcon = 0x7f040347;
        @AttrRes
        public static final int searchIcon = 0x7f040348;
        @AttrRes
        public static final int searchViewStyle = 0x7f040349;
        @AttrRes
        public static final int seekBarRotation = 0x7f04034a;
        @AttrRes
        public static final int seekBarStyle = 0x7f04034b;
        @AttrRes
        public static final int selecredTextColor = 0x7f04034c;
        @AttrRes
        public static final int selecredTextSize = 0x7f04034d;
        @AttrRes
        public static final int selectableItemBackground = 0x7f04034e;
        @AttrRes
        public static final int selectableItemBackgroundBorderless = 0x7f04034f;
        /**
         * shadow_bottom here is the attribute key 0x7f040350. The drawable with the same name is
         * 0x7f0901fb; one names a themable attribute, the other a drawable resource.
         */
        @AttrRes
        public static final int shadow_bottom = 0x7f040350;
        @AttrRes
        public static final int shadow_left = 0x7f040351;
        @AttrRes
        public static final int shadow_right = 0x7f040352;
        @AttrRes
        public static final int showAsAction = 0x7f040353;
        @AttrRes
        public static final int showCancelButton = 0x7f040354;
        @AttrRes
        public static final int showDivider = 0x7f040355;
        @AttrRes
        public static final int showDividerHorizontal = 0x7f040356;
        @AttrRes
        public static final int showDividerVertical = 0x7f040357;
        @AttrRes
        public static final int showDividers = 0x7f040358;
        @AttrRes
        public static final int showText = 0x7f040359;
        @AttrRes
        public static final int showTitle = 0x7f04035a;
        @AttrRes
        public static final int showTrimExpandedText = 0x7f04035b;
        @AttrRes
        public static final int show_buffering = 0x7f04035c;
        @AttrRes
        public static final int show_mode = 0x7f04035d;
        @AttrRes
        public static final int show_shuffle_button = 0x7f04035e;
        @AttrRes
        public static final int show_timeout = 0x7f04035f;
        @AttrRes
        public static final int shutter_background_color = 0x7f040360;
        @AttrRes
        public static final int singleChoiceItemLayout = 0x7f040361;
        @AttrRes
        public static final int slideEdge = 0x7f040362;
        @AttrRes
        public static final int spanCount = 0x7f040363;
        @AttrRes
        public static final int spinBars = 0x7f040364;
        @AttrRes
        public static final int spinnerDropDownItemStyle = 0x7f040365;
        @AttrRes
        public static final int spinnerMode = 0x7f040366;
        @AttrRes
        public static final int spinnerStyle = 0x7f040367;
        @AttrRes
        public static final int splitTrack = 0x7f040368;
        @AttrRes
        public static final int src = 0x7f040369;
        @AttrRes
        public static final int srcCompat = 0x7f04036a;
        @AttrRes
        public static final int stackFromEnd = 0x7f04036b;
        @AttrRes
        public static final int startDelay = 0x7f04036c;
        @AttrRes
        public static final int state_above_anchor = 0x7f04036d;
        @AttrRes
        public static final int state_collapsed = 0x7f04036e;
        @AttrRes
        public static final int state_collapsible = 0x7f04036f;
        @AttrRes
        public static final int statusBarBackground = 0x7f040370;
        @AttrRes
        public static final int statusBarScrim = 0x7f040371;
        @AttrRes
        public static final int subMenuArrow = 0x7f040372;
        @AttrRes
        public static final int submitBackground = 0x7f040373;
        @AttrRes
        public static final int subtitle = 0x7f040374;
        @AttrRes
        public static final int subtitleTextAppearance = 0x7f040375;
        @AttrRes
        public static final int subtitleTextColor = 0x7f040376;
        @AttrRes
        public static final int subtitleTextStyle = 0x7f040377;
        @AttrRes
        public static final int suggestionRowLayout = 0x7f040378;
        @AttrRes
        public static final int surface_type = 0x7f040379;
        @AttrRes
        public static final int switchMinWidth = 0x7f04037a;
        @AttrRes
        public static final int switchPadding = 0x7f04037b;
        @AttrRes
        public static final int switchStyle = 0x7f04037c;
        @AttrRes
        public static final int switchTextAppearance = 0x7f04037d;
        @AttrRes
        public static final int tabBackground = 0x7f04037e;
        @AttrRes
        public static final int tabContentStart = 0x7f04037f;
        @AttrRes
        public static final int tabGravity = 0x7f040380;
        @AttrRes
        public static final int tabIndicatorColor = 0x7f040381;
        @AttrRes
        public static final int tabIndicatorHeight = 0x7f040382;
        @AttrRes
        public static final int tabMaxWidth = 0x7f040383;
        @AttrRes
        public static final int tabMinWidth = 0x7f040384;
        @AttrRes
        public static final int tabMode = 0x7f040385;
        @AttrRes
        public static final int tabPadding = 0x7f040386;
        @AttrRes
        public static final int tabPaddingBottom = 0x7f040387;
        @AttrRes
        public static final int tabPaddingEnd = 0x7f040388;
        @AttrRes
        public static final int tabPaddingStart = 0x7f040389;
        @AttrRes
        public static final int tabPaddingTop = 0x7f04038a;
        @AttrRes
        public static final int tabSelectedTextColor = 0x7f04038b;
        @AttrRes
        public static final int tabTextAppearance = 0x7f04038c;
        @AttrRes
        public static final int tabTextColor = 0x7f04038d;
        @AttrRes
        public static final int targetClass = 0x7f04038e;
        @AttrRes
        public static final int targetId = 0x7f04038f;
        @AttrRes
        public static final int targetName = 0x7f040390;
        @AttrRes
        public static final int text = 0x7f040391;
        @AttrRes
        public static final int textAllCaps = 0x7f040392;
        @AttrRes
        public static final int textAppearanceLargePopupMenu = 0x7f040393;
        @AttrRes
        public static final int textAppearanceListItem = 0x7f040394;
        @AttrRes
        public static final int textAppearanceListItemSecondary = 0x7f040395;
        @AttrRes
        public static final int textAppearanceListItemSmall = 0x7f040396;
        @AttrRes
        public static final int textAppearancePopupMenuHeader = 0x7f040397;
        @AttrRes
        public static final int textAppearanceSearchResultSubtitle = 0x7f040398;
        @AttrRes
        public static final int textAppearanceSearchResultTitle = 0x7f040399;
        @AttrRes
        public static final int textAppearanceSmallPopupMenu = 0x7f04039a;
        @AttrRes
        public static final int textColor = 0x7f04039b;
        @AttrRes
        public static final int textColorAlertDialogListItem = 0x7f04039c;
        @AttrRes
        public static final int textColorError = 0x7f04039d;
        @AttrRes
        public static final int textColorSearchUrl = 0x7f04039e;
        @AttrRes
        public static final int textSize = 0x7f04039f;
        @AttrRes
        public static final int theme = 0x7f0403a0;
        @AttrRes
        public static final int thickness = 0x7f0403a1;
        @AttrRes
        public static final int thumbTextPadding = 0x7f0403a2;
        @AttrRes
        public static final int thumbTint = 0x7f0403a3;
        @AttrRes
        public static final int thumbTintMode = 0x7f0403a4;
        @AttrRes
        public static final int tickMark = 0x7f0403a5;
        @AttrRes
        public static final int tickMarkTint = 0x7f0403a6;
        @AttrRes
        public static final int tickMarkTintMode = 0x7f0403a7;
        @AttrRes
        public static final int tileBackgroundColor = 0x7f0403a8;
        @AttrRes
        public static final int tint = 0x7f0403a9;
        @AttrRes
        public static final int tintMode = 0x7f0403aa;
        /**
         * title here is the attribute key 0x7f0403ab, and R2.id.title is the view ID 0x7f0c038b.
         * They share a name but no value.
         */
        @AttrRes
        public static final int title = 0x7f0403ab;
        @AttrRes
        public static final int titleEnabled = 0x7f0403ac;
        @AttrRes
        public static final int titleMargin = 0x7f0403ad;
        @AttrRes
        public static final int titleMarginBottom = 0x7f0403ae;
        @AttrRes
        public static final int titleMarginEnd = 0x7f0403af;
        @AttrRes
        public static final int titleMarginStart = 0x7f0403b0;
        @AttrRes
        public static final int titleMarginTop = 0x7f0403b1;
        @AttrRes
        public static final int titleMargins = 0x7f0403b2;
        @AttrRes
        public static final int titleTextAppearance = 0x7f0403b3;
        @AttrRes
        public static final int titleTextColor = 0x7f0403b4;
        @AttrRes
        public static final int titleTextStyle = 0x7f0403b5;
        @AttrRes
        public static final int tl_bar_color = 0x7f0403b6;
        @AttrRes
        public static final int tl_bar_stroke_color = 0x7f0403b7;
        @AttrRes
        public static final int tl_bar_stroke_width = 0x7f0403b8;
        @AttrRes
        public static final int tl_divider_color = 0x7f0403b9;
        @AttrRes
        public static final int tl_divider_padding = 0x7f0403ba;
        @AttrRes
        public static final int tl_divider_width = 0x7f0403bb;
        @AttrRes
        public static final int tl_iconGravity = 0x7f0403bc;
        @AttrRes
        public static final int tl_iconHeight = 0x7f0403bd;
        @AttrRes
        public static final int tl_iconMargin = 0x7f0403be;
        @AttrRes
        public static final int tl_iconVisible = 0x7f0403bf;
        @AttrRes
        public static final int tl_iconWidth = 0x7f0403c0;
        @AttrRes
        public static final int tl_indicator_anim_duration = 0x7f0403c1;
        @AttrRes
        public static final int tl_indicator_anim_enable = 0x7f0403c2;
        @AttrRes
        public static final int tl_indicator_bounce_enable = 0x7f0403c3;
        @AttrRes
        public static final int tl_indicator_color = 0x7f0403c4;
        @AttrRes
        public static final int tl_indicator_corner_radius = 0x7f0403c5;
        @AttrRes
        public static final int tl_indicator_gravity = 0x7f0403c6;
        @AttrRes
        public static final int tl_indicator_height = 0x7f0403c7;
        @AttrRes
        public static final int tl_indicator_margin_bottom = 0x7f0403c8;
        @AttrRes
        public static final int tl_indicator_margin_left = 0x7f0403c9;
        @AttrRes
        public static final int tl_indicator_margin_right = 0x7f0403ca;
        @AttrRes
        public static final int tl_indicator_margin_top = 0x7f0403cb;
        @AttrRes
        public static final int tl_indicator_style = 0x7f0403cc;
        @AttrRes
        public static final int tl_indicator_width = 0x7f0403cd;
        @AttrRes
        public static final int tl_indicator_width_equal_title = 0x7f0403ce;
        @AttrRes
        public static final int tl_tab_padding = 0x7f0403cf;
        @AttrRes
        public static final int tl_tab_space_equal = 0x7f0403d0;
        @AttrRes
        public static final int tl_tab_width = 0x7f0403d1;
        @AttrRes
        public static final int tl_textAllCaps = 0x7f0403d2;
        @AttrRes
        public static final int tl_textBold = 0x7f0403d3;
        @AttrRes
        public static final int tl_textSelectColor = 0x7f0403d4;
        @AttrRes
        public static final int tl_textUnselectColor = 0x7f0403d5;
        @AttrRes
        public static final int tl_textsize = 0x7f0403d6;
        @AttrRes
        public static final int tl_underline_color = 0x7f0403d7;
        @AttrRes
        public static final int tl_underline_gravity = 0x7f0403d8;
        @AttrRes
        public static final int tl_underline_height = 0x7f0403d9;
        @AttrRes
        public static final int toScene = 0x7f0403da;
        @AttrRes
        public static final int toolbar = 0x7f0403db;
        @AttrRes
        public static final int toolbarId = 0x7f0403dc;
        @AttrRes
        public static final int toolbarNavigationButtonStyle = 0x7f0403dd;
        @AttrRes
        public static final int toolbarStyle = 0x7f0403de;
        @AttrRes
        public static final int tooltipForegroundColor = 0x7f0403df;
        @AttrRes
        public static final int tooltipFrameBackground = 0x7f0403e0;
        @AttrRes
        public static final int tooltipText = 0x7f0403e1;
        @AttrRes
        public static final int topBottomBarArrowSize = 0x7f0403e2;
        @AttrRes
        public static final int touch_target_height = 0x7f0403e3;
        @AttrRes
        public static final int track = 0x7f0403e4;
        @AttrRes
        public static final int trackTint = 0x7f0403e5;
        @AttrRes
        public static final int trackTintMode = 0x7f0403e6;
        @AttrRes
        public static final int transition = 0x7f0403e7;
        @AttrRes
        public static final int transitionOrdering = 0x7f0403e8;
        @AttrRes
        public static final int transitionVisibilityMode = 0x7f0403e9;
        @AttrRes
        public static final int trimCollapsedText = 0x7f0403ea;
        @AttrRes
        public static final int trimExpandedText = 0x7f0403eb;
        @AttrRes
        public static final int trimLength = 0x7f0403ec;
        @AttrRes
        public static final int trimLines = 0x7f0403ed;
        @AttrRes
        public static final int trimMode = 0x7f0403ee;
        @AttrRes
        public static final int ucrop_artv_ratio_title = 0x7f0403ef;
        @AttrRes
        public static final int ucrop_artv_ratio_x = 0x7f0403f0;
        @AttrRes
        public static final int ucrop_artv_ratio_y = 0x7f0403f1;
        @AttrRes
        public static final int ucrop_aspect_ratio_x = 0x7f0403f2;
        @AttrRes
        public static final int ucrop_aspect_ratio_y = 0x7f0403f3;
        @AttrRes
        public static final int ucrop_circle_dimmed_layer = 0x7f0403f4;
        @AttrRes
        public static final int ucrop_dimmed_color = 0x7f0403f5;
        @AttrRes
        public static final int ucrop_frame_color = 0x7f0403f6;
        @AttrRes
        public static final int ucrop_frame_stroke_size = 0x7f0403f7;
        @AttrRes
        public static final int ucrop_grid_color = 0x7f0403f8;
        @AttrRes
        public static final int ucrop_grid_column_count = 0x7f0403f9;
        @AttrRes
        public static final int ucrop_grid_row_count = 0x7f0403fa;
        @AttrRes
        public static final int ucrop_grid_stroke_size = 0x7f0403fb;
        @AttrRes
        public static final int ucrop_show_frame = 0x7f0403fc;
        @AttrRes
        public static final int ucrop_show_grid = 0x7f0403fd;
        @AttrRes
        public static final int ucrop_show_oval_crop_frame = 0x7f0403fe;
        @AttrRes
        public static final int uiCompass = 0x7f0403ff;
        @AttrRes
        public static final int uiMapToolbar = 0x7f040400;
        @AttrRes
        public static final int uiRotateGestures = 0x7f040401;
        @AttrRes
        public static final int uiScrollGestures = 0x7f040402;
        @AttrRes
        public static final int uiTiltGestures = 0x7f040403;
        @AttrRes
        public static final int uiZoomControls = 0x7f040404;
        @AttrRes
        public static final int uiZoomGestures = 0x7f040405;
        @AttrRes
        public static final int unitHight = 0x7f040406;
        @AttrRes
        public static final int unplayed_color = 0x7f040407;
        @AttrRes
        public static final int useCompatPadding = 0x7f040408;
        @AttrRes
        public static final int useViewLifecycle = 0x7f040409;
        @AttrRes
        public static final int use_artwork = 0x7f04040a;
        @AttrRes
        public static final int use_controller = 0x7f04040b;
        @AttrRes
        public static final int verticalSwipeOffset = 0x7f04040c;
        @AttrRes
        public static final int viewInflaterClass = 0x7f04040d;
        @AttrRes
        public static final int voiceIcon = 0x7f04040e;
        @AttrRes
        public static final int windowActionBar = 0x7f04040f;
        @AttrRes
        public static final int windowActionBarOverlay = 0x7f040410;
        @AttrRes
        public static final int windowActionModeOverlay = 0x7f040411;
        @AttrRes
        public static final int windowFixedHeightMajor = 0x7f040412;
        @AttrRes
        public static final int windowFixedHeightMinor = 0x7f040413;
        @AttrRes
        public static final int windowFixedWidthMajor = 0x7f040414;
        @AttrRes
        public static final int windowFixedWidthMinor = 0x7f040415;
        @AttrRes
        public static final int windowMinWidthMajor = 0x7f040416;
        @AttrRes
        public static final int windowMinWidthMinor = 0x7f040417;
        @AttrRes
        public static final int windowNoTitle = 0x7f040418;
        @AttrRes
        public static final int windowTransitionStyle = 0x7f040419;
        @AttrRes
        public static final int zOrderOnTop = 0x7f04041a;
        /**
         * Last attribute key, 0x7f04041b. 0x41b is 1051, the count of attribute constants from
         * SingleLine at entry 1.
         */
        @AttrRes
        public static final int zoomEnabled = 0x7f04041b;
    }

    /**
     * Boolean resource keys written in decimal. 2131034113 through 2131034121 are 0x7f050001
     * through 0x7f050009, since 0x7f050000 is 2131034112. Resources.getBoolean(key) yields the
     * stored true or false.
     */
    public static final class bool {
        @BoolRes
        public static final int abc_action_bar_embed_tabs = 2131034113;
        @BoolRes
        public static final int abc_action_bar_embed_tabs_pre_jb = 2131034114;
        @BoolRes
        public static final int abc_action_bar_expanded_action_views_exclusive = 2131034115;
        @BoolRes
        public static final int abc_allow_stacked_button_bar = 2131034116;
        @BoolRes
        public static final int abc_config_actionMenuItemAllCaps = 2131034117;
        @BoolRes
        public static final int abc_config_allowActionMenuItemTextWithIcon = 2131034118;
        @BoolRes
        public static final int abc_config_closeDialogWhenTouchOutside = 2131034119;
        @BoolRes
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131034120;
        /**
         * Last bool key, 2131034121, which is 0x7f050009. Resources works out the value for the
         * current configuration; the key itself stays fixed.
         */
        @BoolRes
        public static final int md_is_tablet = 2131034121;
    }

    /**
     * Array resource keys, second byte 0x03, two entries. Resources.getStringArray, getIntArray or
     * obtainTypedArray reads the array behind a key; which one fits depends on how the array
     * resource is declared.
     */
    public static final class array {
        @ArrayRes
        public static final int emoji_code_list = 0x7f030001;
        /**
         * The extra spaces before the literal are layout only; the value is 0x7f030002, one past
         * emoji_code_list. The two arrays are separate resources, and nothing here ties their
         * lengths or order together.
         */
        @ArrayRes
        public static final int emoji_res_list =    0x7f030002;
    }

}
