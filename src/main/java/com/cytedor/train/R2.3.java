package com.cytedor.train;

import android.support.annotation.IdRes;

/**
 * Holds only compile-time constants. Every field is a static final int with a literal initializer,
 * so javac copies the number into each class that reads it. Editing a value here leaves classes
 * that are already compiled on the old number until they are rebuilt. For the same reason these
 * names are legal as switch case labels and as annotation arguments, which a field read at run
 * time would not be.
 */
public final class R2 {
    /**
     * The 424 ids here run from 0x7f0c0232 to 0x7f0c03d9 with no gaps: 0x03d9 - 0x0232 = 0x1a7 =
     * 423 steps, one for each constant after the first. Names are in ASCII order, and each value
     * is one more than the one above it. Every number in the range is taken, so a constant placed
     * between two others has no free value inside the range. Reusing a neighbour's number would
     * make both names match the same view.
     */
    public static final class id {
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
        /**
         * notification_large_icon1 and notification_large_icon2 are consecutive (0x7f0c0261,
         * 0x7f0c0262), but code must not derive one from the other by adding 1. Nothing in this
         * class promises that spacing beyond the values written here.
         */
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
        /**
         * options1, options2 and options3 hold 0x7f0c026b, 0x7f0c026c and 0x7f0c026d. The same
         * caution against computing one from another by offset applies, since only these literal
         * values are fixed.
         */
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
        /**
         * parentMatrix (0x7f0c027c) and parent_matrix (0x7f0c027e) differ only in spelling but are
         * distinct ids. parentPanel takes 0x7f0c027d between them.
         */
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
        /**
         * place_autocomplete_powered_by_google is an ordinary int like the rest. The name carries
         * no behaviour, and the value is used only for exact matching against a view's id.
         */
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
         * recyclerView, recycler_view and recyclerview differ only in case and underscores, yet
         * they hold 0x7f0c02ba, 0x7f0c02bb and 0x7f0c02bd. An exact int lookup with one of them
         * never finds a view tagged with another. recycler_view_point sits between them at
         * 0x7f0c02bc.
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
        /**
         * resolution1 to resolution3 take 0x7f0c02cb to 0x7f0c02cd, and resolutionLL and
         * resolutionTv follow directly. The literals here are the only guarantee of that order.
         */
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
        /**
         * This sorts before sandbox because ASCII compares 'C' (0x43) with 'a' (0x61). Every name
         * with an uppercase letter after "s" therefore comes ahead of the all-lowercase "s" names.
         */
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
         * scrollView, scroll_view and scrollview are three separate ids: 0x7f0c0310, 0x7f0c0311
         * and 0x7f0c0313. scrollable takes 0x7f0c0312 between them, so picking the wrong spelling
         * finds nothing rather than the neighbouring view.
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
        /**
         * status_bar_latest_event_content follows status by one (0x7f0c035b, 0x7f0c035c) only
         * because of ASCII sorting. The two ids have no other link that code can rely on.
         */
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
        /**
         * text2 sorts right after text and before textSpacerNoButtons because '2' (0x32) is below
         * 'S' (0x53). Its value is therefore text's plus one.
         */
        @IdRes
        public static final int text2 = 0x7f0c0373;
        @IdRes
        public static final int textSpacerNoButtons = 0x7f0c0374;
        @IdRes
        public static final int textSpacerNoTitle = 0x7f0c0375;
        /**
         * textView (0x7f0c0376) and textview (0x7f0c0380) are distinct ids. The gap between them
         * holds the names that sort between uppercase 'V' and lowercase 'v' in ASCII, such as
         * text_mode and textinput_error.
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
         * titile and title are separate ids, exactly one apart (0x7f0c038a and 0x7f0c038b). A
         * lookup with either matches only views declared with that exact name.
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
        /**
         * transitionPosition (0x7f0c03a1) and transition_position (0x7f0c03a5) are separate ids,
         * as are transitionTransform (0x7f0c03a2) and transition_transform (0x7f0c03a7). The same
         * holds for scene_layoutid_cache (0x7f0c030a) and transition_scene_layoutid_cache
         * (0x7f0c03a6).
         */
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
        /**
         * tv0 comes first among the tv names because '0' (0x30) sorts below 'A' (0x41) and '_'
         * (0x5f). The camel-case tvX names then take 0x7f0c03ac to 0x7f0c03ba, ahead of every tv_
         * name.
         */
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
        /**
         * tv_PlayPause, tv_Quit and tv_Stop sort ahead of tv_about because uppercase letters
         * precede lowercase in ASCII. The values follow that order, not alphabetical order
         * ignoring case.
         */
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
        @IdRes
        public static final int tv_categoryName = 0x7f0c03d9;
    }
}
