package com.cytedor.train;

/**
 * Holds resource IDs as plain int constants, grouped by resource type in nested classes. Every
 * field is static final with a literal initializer, so each is a compile-time constant. Java
 * inlines such constants into every class that reads them, so a changed value reaches a caller
 * only after that caller is recompiled.
 */
public final class R2 {
  /**
   * Drawable IDs only. Because these are compile-time constants, they can appear where Java
   * demands a constant, such as annotation arguments and switch case labels. Two fields must never
   * share a value, or those switch labels would fail to compile and lookups would pick the wrong
   * drawable.
   */
  public static final class drawable {
      /**
       * The value packs an Android resource ID as package byte, type byte and a 16-bit entry
       * index. For example, 0x7f0901d7 splits into package 0x7f, type 0x09 and entry 0x01d7. Every
       * field in this class shares the 0x7f09 prefix, so only the low 16 bits tell them apart.
       */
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

      public final static int shadow_bottom=0x7f0901fb;

      public final static int shadow_left=0x7f0901fc;

      public final static int shadow_right=0x7f0901fd;

      public final static int shape_add=0x7f0901fe;

      public final static int shape_album=0x7f0901ff;

      /**
       * The IDs rise by exactly one from each field to the next, in the order the names are
       * listed. Here the sequence crosses a hex digit boundary, from 0x7f0901ff to 0x7f090200.
       * That is an ordinary int increment, not a gap. Any range or offset arithmetic over these
       * IDs must treat them as whole ints, not as separate digits.
       */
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

      public final static int share=0x7f090232;

      public final static int share_icon=0x7f090233;

      public final static int share_normal=0x7f090234;

      public final static int share_pressed=0x7f090235;

      public final static int share_weibo=0x7f090236;

      public final static int show_detail=0x7f090237;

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
       * Last entry of the block. It runs from 0x7f0901d7 to 0x7f0902dc, so 0x2dc - 0x1d7 = 0x105 =
       * 261 steps, or 262 IDs. There are also 262 fields, which shows the range has no holes. Each
       * value must still match the ID of the same drawable in the packaged resources, since a
       * mismatch would load a different image with no compile error.
       */
      public final static int work_list_white_bg=0x7f0902dc;

  }
}
