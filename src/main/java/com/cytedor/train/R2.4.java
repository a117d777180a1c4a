package com.cytedor.train;

import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;

/**
 * Holds resource IDs as compile-time constants. Each field is static final with a literal value,
 * so javac copies the number into every caller at compile time. That is why these names can appear
 * in switch case labels and annotation arguments, where a non-final field would not compile. It
 * also means a caller compiled against an old value keeps that old value until it is recompiled.
 */
public final class R2 {

	/**
	 * Every value here uses the Android layout 0xPPTTEEEE: package byte, then type byte, then a
	 * 16-bit entry index. All drawables share package 0x7f and type 0x09. The entries run without
	 * gaps from 0x0001 to 0x006b, which is 107 drawables, in the same order as the names sorted
	 * alphabetically.
	 */
	public static final class drawable {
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
		/**
		 * Each value must equal the ID that the packaged resource table assigns to this name. If
		 * the two drift apart, getDrawable-style lookups return a different image or throw
		 * Resources.NotFoundException, and nothing catches that at compile time.
		 */
		@DrawableRes
		public static final int abc_vector_test = 0x7f090060;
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
		/**
		 * This is the last drawable entry shown here. A new drawable sorting after it would take
		 * entry 0x006c. One inserted earlier shifts every later value, so the table must be
		 * re-synced rather than patched by hand.
		 */
		@DrawableRes
		public static final int avd_hide_password = 0x7f09006a;
		@DrawableRes
		public static final int avd_show_password = 0x7f09006b;

	}

	/**
	 * View IDs use type byte 0x0c, while drawables use 0x09. Since the type byte is part of the
	 * value, an ID here can never equal a drawable constant, even when the entry indexes match.
	 */
	public static final class id {
		/**
		 * Worked example: 0x7f0c03da splits into package 0x7f, type 0x0c and entry 0x03da, which
		 * is 986. This block runs from 986 to 1232 (0x04d0), 247 contiguous IDs in alphabetical
		 * name order.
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
		/**
		 * Resource names are case-sensitive. tv_search_Result must be referenced with the capital
		 * R exactly as written, or the reference fails to compile.
		 */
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
		/**
		 * ID names are one namespace shared by all layouts. Every view declared with this name in
		 * any layout gets this same value. findViewById returns the first match within the
		 * searched subtree, so two such views under one parent cannot be told apart by ID alone.
		 */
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
		 * webView and webview differ only in case and hold different values. A view declared with
		 * one name is not found by findViewById using the other; the call returns null.
		 */
		@IdRes
		public static final int webView = 0x7f0c04bc;
		/**
		 * Keep the spelling paired with whichever layout declares the view; see webView above for
		 * why the two cannot be swapped.
		 */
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
		@IdRes
		public static final int year = 0x7f0c04ce;
		/**
		 * The name is used as it stands. Its value is an ordinary entry in the same 0x7f0c block,
		 * so it obeys the same uniqueness rule as every other ID here.
		 */
		@IdRes
		public static final int zhou_default_image_tag_id = 0x7f0c04cf;
		/**
		 * This is the highest ID shown. Every value in this class must stay unique within its type
		 * byte. A duplicate would make two names resolve to the same view or drawable without any
		 * compile error.
		 */
		@IdRes
		public static final int zoom = 0x7f0c04d0;

	}
}
