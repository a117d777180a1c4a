package com.cytedor.train;
import android.support.annotation.p;

/**
 * Resource-ID class. The nested drawable class maps drawable names to their numeric IDs.
 */
public final class R2 {
  /**
   * Every field here is a static final int set from a literal, so Java treats it as a compile-time
   * constant and copies the number into each class that reads it. An edited value reaches only
   * classes compiled again afterwards, and a class compiled earlier keeps the old number. For the
   * same reason these names can be used as case labels in a switch statement. The values follow
   * the Android resource ID layout 0xPPTTEEEE: a package byte, a type byte, then a 16-bit entry
   * index. All 363 fields here share the prefix 0x7f09 and differ only in the entry index.
   */
  public static final class drawable {
    @p
    public static final int back_grey=0x7f09006c;
    @p
    public static final int back_white=0x7f09006d;
    @p
    public static final int banner_defaut=0x7f09006e;
    @p
    public static final int below_error=0x7f09006f;
    @p
    public static final int bg_dialog_left_white=0x7f090070;
    @p
    public static final int bg_dialog_right_white=0x7f090071;
    @p
    public static final int bg_multiple_omit_answer=0x7f090072;
    @p
    public static final int bg_omit_answer=0x7f090073;
    @p
    public static final int bg_problem_tv_left=0x7f090074;
    @p
    public static final int bg_problem_tv_left2=0x7f090075;
    @p
    public static final int bg_problem_tv_right=0x7f090076;
    @p
    public static final int bg_problem_tv_right2=0x7f090077;
    @p
    public static final int bg_round_white=0x7f090078;
    @p
    public static final int bg_shape_titile_search=0x7f090079;
    @p
    public static final int bk_cornor=0x7f09007a;
    @p
    public static final int bk_darker_corner=0x7f09007b;
    @p
    public static final int brightness=0x7f09007c;
    @p
    public static final int btn_left_bottom_selector=0x7f09007d;
    @p
    public static final int btn_left_false=0x7f09007e;
    @p
    public static final int btn_left_true=0x7f09007f;
    @p
    public static final int btn_right_bottom_selector=0x7f090080;
    @p
    public static final int btn_right_false=0x7f090081;
    @p
    public static final int btn_right_true=0x7f090082;
    @p
    public static final int btn_toggle_download=0x7f090083;
    @p
    public static final int buybuybuy=0x7f090084;
    @p
    public static final int cancel=0x7f090085;
    /**
     * The numbered variants _0, _1 and _2 come before _connecting and _on because digits sort
     * below lowercase letters. Their values are 0x7f090086 to 0x7f090088, followed by 0x7f090089
     * and 0x7f09008a.
     */
    @p
    public static final int cast_ic_notification_0=0x7f090086;
    @p
    public static final int cast_ic_notification_1=0x7f090087;
    @p
    public static final int cast_ic_notification_2=0x7f090088;
    @p
    public static final int cast_ic_notification_connecting=0x7f090089;
    @p
    public static final int cast_ic_notification_on=0x7f09008a;
    @p
    public static final int circle_yuyan=0x7f09008b;
    @p
    public static final int city_icon=0x7f09008c;
    @p
    public static final int city_select_line=0x7f09008d;
    @p
    public static final int collection_icon=0x7f09008e;
    @p
    public static final int collection_icon_sel=0x7f09008f;
    @p
    public static final int comment_icon=0x7f090090;
    @p
    public static final int common_full_open_on_phone=0x7f090091;
    /**
     * The state variants that follow (_disabled, _focused, _normal, _pressed) have consecutive
     * values only because their names sort together. Look each one up by its own name. Computing
     * one state's ID by adding an offset to another's gives a different drawable once any name
     * sorting between them is added or removed.
     */
    @p
    public static final int common_google_signin_btn_icon_dark=0x7f090092;
    @p
    public static final int common_google_signin_btn_icon_dark_disabled=0x7f090093;
    @p
    public static final int common_google_signin_btn_icon_dark_focused=0x7f090094;
    @p
    public static final int common_google_signin_btn_icon_dark_normal=0x7f090095;
    @p
    public static final int common_google_signin_btn_icon_dark_pressed=0x7f090096;
    @p
    public static final int common_google_signin_btn_icon_light=0x7f090097;
    @p
    public static final int common_google_signin_btn_icon_light_disabled=0x7f090098;
    @p
    public static final int common_google_signin_btn_icon_light_focused=0x7f090099;
    @p
    public static final int common_google_signin_btn_icon_light_normal=0x7f09009a;
    @p
    public static final int common_google_signin_btn_icon_light_pressed=0x7f09009b;
    @p
    public static final int common_google_signin_btn_text_dark=0x7f09009c;
    @p
    public static final int common_google_signin_btn_text_dark_disabled=0x7f09009d;
    @p
    public static final int common_google_signin_btn_text_dark_focused=0x7f09009e;
    @p
    public static final int common_google_signin_btn_text_dark_normal=0x7f09009f;
    @p
    public static final int common_google_signin_btn_text_dark_pressed=0x7f0900a0;
    @p
    public static final int common_google_signin_btn_text_light=0x7f0900a1;
    @p
    public static final int common_google_signin_btn_text_light_disabled=0x7f0900a2;
    @p
    public static final int common_google_signin_btn_text_light_focused=0x7f0900a3;
    @p
    public static final int common_google_signin_btn_text_light_normal=0x7f0900a4;
    @p
    public static final int common_google_signin_btn_text_light_pressed=0x7f0900a5;
    @p
    public static final int common_ic_googleplayservices=0x7f0900a6;
    /**
     * This group has the same state suffixes as the group above, and it starts 21 entries later at
     * 0x7f0900a7. Nothing ties its values to the earlier group beyond name order, so the offset
     * between matching states is not a rule to rely on.
     */
    @p
    public static final int common_plus_signin_btn_icon_dark=0x7f0900a7;
    @p
    public static final int common_plus_signin_btn_icon_dark_disabled=0x7f0900a8;
    @p
    public static final int common_plus_signin_btn_icon_dark_focused=0x7f0900a9;
    @p
    public static final int common_plus_signin_btn_icon_dark_normal=0x7f0900aa;
    @p
    public static final int common_plus_signin_btn_icon_dark_pressed=0x7f0900ab;
    @p
    public static final int common_plus_signin_btn_icon_light=0x7f0900ac;
    @p
    public static final int common_plus_signin_btn_icon_light_disabled=0x7f0900ad;
    @p
    public static final int common_plus_signin_btn_icon_light_focused=0x7f0900ae;
    @p
    public static final int common_plus_signin_btn_icon_light_normal=0x7f0900af;
    @p
    public static final int common_plus_signin_btn_icon_light_pressed=0x7f0900b0;
    @p
    public static final int common_plus_signin_btn_text_dark=0x7f0900b1;
    @p
    public static final int common_plus_signin_btn_text_dark_disabled=0x7f0900b2;
    @p
    public static final int common_plus_signin_btn_text_dark_focused=0x7f0900b3;
    @p
    public static final int common_plus_signin_btn_text_dark_normal=0x7f0900b4;
    @p
    public static final int common_plus_signin_btn_text_dark_pressed=0x7f0900b5;
    @p
    public static final int common_plus_signin_btn_text_light=0x7f0900b6;
    @p
    public static final int common_plus_signin_btn_text_light_disabled=0x7f0900b7;
    @p
    public static final int common_plus_signin_btn_text_light_focused=0x7f0900b8;
    @p
    public static final int common_plus_signin_btn_text_light_normal=0x7f0900b9;
    @p
    public static final int common_plus_signin_btn_text_light_pressed=0x7f0900ba;
    @p
    public static final int common_toobar_btn_bg_with_padding=0x7f0900bb;
    @p
    public static final int course_right_arrow=0x7f0900bc;
    @p
    public static final int custom_enlarge=0x7f0900bd;
    @p
    public static final int custom_shrink=0x7f0900be;
    @p
    public static final int def=0x7f0900bf;
    @p
    public static final int def_qq=0x7f0900c0;
    /**
     * default_avatar follows def_qq because '_' (0x5f) sorts before 'a' (0x61). For the same
     * reason the bare name def comes before both.
     */
    @p
    public static final int default_avatar=0x7f0900c1;
    @p
    public static final int default_ptr_flip=0x7f0900c2;
    @p
    public static final int default_ptr_rotate=0x7f0900c3;
    @p
    public static final int default_scroll_handle_bottom=0x7f0900c4;
    @p
    public static final int default_scroll_handle_left=0x7f0900c5;
    @p
    public static final int default_scroll_handle_right=0x7f0900c6;
    @p
    public static final int default_scroll_handle_top=0x7f0900c7;
    @p
    public static final int delete=0x7f0900c8;
    @p
    public static final int design_bottom_navigation_item_background=0x7f0900c9;
    @p
    public static final int design_fab_background=0x7f0900ca;
    @p
    public static final int design_ic_visibility=0x7f0900cb;
    @p
    public static final int design_ic_visibility_off=0x7f0900cc;
    @p
    public static final int design_password_eye=0x7f0900cd;
    @p
    public static final int design_snackbar_background=0x7f0900ce;
    @p
    public static final int dialog_custom_bg=0x7f0900cf;
    @p
    public static final int dialog_shadow=0x7f0900d0;
    @p
    public static final int down_arrow=0x7f0900d1;
    @p
    public static final int download=0x7f0900d2;
    @p
    public static final int download_grey=0x7f0900d3;
    @p
    public static final int edit=0x7f0900d4;
    @p
    public static final int empty_drawable=0x7f0900d5;
    /**
     * The exo_ entries form one contiguous block only because they share a prefix. Within the
     * block, names still compare character by character: exo_controls_fastforward (0x7f0900d6)
     * comes before exo_controls_fullscreen_enter (0x7f0900d7) because 'a' sorts before 'u'.
     */
    @p
    public static final int exo_controls_fastforward=0x7f0900d6;
    @p
    public static final int exo_controls_fullscreen_enter=0x7f0900d7;
    @p
    public static final int exo_controls_fullscreen_exit=0x7f0900d8;
    @p
    public static final int exo_controls_next=0x7f0900d9;
    @p
    public static final int exo_controls_pause=0x7f0900da;
    @p
    public static final int exo_controls_play=0x7f0900db;
    @p
    public static final int exo_controls_previous=0x7f0900dc;
    @p
    public static final int exo_controls_repeat_all=0x7f0900dd;
    @p
    public static final int exo_controls_repeat_off=0x7f0900de;
    @p
    public static final int exo_controls_repeat_one=0x7f0900df;
    @p
    public static final int exo_controls_rewind=0x7f0900e0;
    @p
    public static final int exo_controls_shuffle=0x7f0900e1;
    @p
    public static final int exo_edit_mode_logo=0x7f0900e2;
    @p
    public static final int exo_icon_fastforward=0x7f0900e3;
    @p
    public static final int exo_icon_next=0x7f0900e4;
    @p
    public static final int exo_icon_pause=0x7f0900e5;
    @p
    public static final int exo_icon_play=0x7f0900e6;
    @p
    public static final int exo_icon_previous=0x7f0900e7;
    @p
    public static final int exo_icon_rewind=0x7f0900e8;
    @p
    public static final int exo_icon_stop=0x7f0900e9;
    @p
    public static final int exo_notification_fastforward=0x7f0900ea;
    @p
    public static final int exo_notification_next=0x7f0900eb;
    @p
    public static final int exo_notification_pause=0x7f0900ec;
    @p
    public static final int exo_notification_play=0x7f0900ed;
    @p
    public static final int exo_notification_previous=0x7f0900ee;
    @p
    public static final int exo_notification_rewind=0x7f0900ef;
    @p
    public static final int exo_notification_small_icon=0x7f0900f0;
    @p
    public static final int exo_notification_stop=0x7f0900f1;
    @p
    public static final int fast_forward=0x7f0900f2;
    @p
    public static final int favourites=0x7f0900f3;
    @p
    public static final int full_screen=0x7f0900f4;
    @p
    public static final int fullscreen_share_bg=0x7f0900f5;
    @p
    public static final int gif_tag=0x7f0900f6;
    @p
    public static final int gift_icon=0x7f0900f7;
    @p
    public static final int gkvideo_top_image=0x7f0900f8;
    @p
    public static final int hide_detail=0x7f0900f9;
    @p
    public static final int home_shape_background_red=0x7f0900fa;
    @p
    public static final int home_shape_list_time_text=0x7f0900fb;
    @p
    public static final int ic_answe_caogao=0x7f0900fc;
    @p
    public static final int ic_answe_list=0x7f0900fd;
    @p
    public static final int ic_arrow_drop_down_black=0x7f0900fe;
    @p
    public static final int ic_arrow_drop_down_white_24dp=0x7f0900ff;
    @p
    public static final int ic_camera=0x7f090100;
    @p
    public static final int ic_check=0x7f090101;
    @p
    public static final int ic_check_white_18dp=0x7f090102;
    /**
     * ic_check_white_18dp sorts before ic_checked because names are ordered by character code, and
     * '_' (0x5f) comes before 'e' (0x65). A case-insensitive or dictionary sort would order these
     * differently. Renumbering the list by such a sort would therefore move existing values.
     */
    @p
    public static final int ic_checked=0x7f090103;
    @p
    public static final int ic_collapse_holo_light=0x7f090104;
    @p
    public static final int ic_collapse_large_holo_light=0x7f090105;
    @p
    public static final int ic_collapse_small_holo_light=0x7f090106;
    @p
    public static final int ic_delete_photo=0x7f090107;
    @p
    public static final int ic_empty_dracula=0x7f090108;
    @p
    public static final int ic_empty_zhihu=0x7f090109;
    @p
    public static final int ic_emtpy_light=0x7f09010a;
    @p
    public static final int ic_essay_notice=0x7f09010b;
    @p
    public static final int ic_essay_notice_focus=0x7f09010c;
    @p
    public static final int ic_expand_holo_light=0x7f09010d;
    @p
    public static final int ic_expand_large_holo_light=0x7f09010e;
    @p
    public static final int ic_expand_small_holo_light=0x7f09010f;
    @p
    public static final int ic_gif=0x7f090110;
    @p
    public static final int ic_gsy_player=0x7f090111;
    @p
    public static final int ic_home_tv_player=0x7f090112;
    @p
    public static final int ic_page_indicator=0x7f090113;
    @p
    public static final int ic_page_indicator_focused=0x7f090114;
    @p
    public static final int ic_pay_img=0x7f090115;
    @p
    public static final int ic_pay_location=0x7f090116;
    @p
    public static final int ic_pay_right=0x7f090117;
    @p
    public static final int ic_pay_weixin=0x7f090118;
    @p
    public static final int ic_pay_zhifubao=0x7f090119;
    @p
    public static final int ic_photo_camera_white_24dp=0x7f09011a;
    @p
    public static final int ic_placeholder=0x7f09011b;
    @p
    public static final int ic_play_circle_outline_white_48dp=0x7f09011c;
    @p
    public static final int ic_plusone_medium_off_client=0x7f09011d;
    @p
    public static final int ic_plusone_small_off_client=0x7f09011e;
    @p
    public static final int ic_plusone_standard_off_client=0x7f09011f;
    @p
    public static final int ic_plusone_tall_off_client=0x7f090120;
    @p
    public static final int ic_preview_radio_off=0x7f090121;
    @p
    public static final int ic_preview_radio_on=0x7f090122;
    @p
    public static final int ic_tv_page_indicator=0x7f090123;
    @p
    public static final int ic_tv_page_indicator_focused=0x7f090124;
    @p
    public static final int ic_video_play=0x7f090125;
    @p
    public static final int icon_answer_clock=0x7f090126;
    @p
    public static final int icon_audio=0x7f090127;
    @p
    public static final int icon_back_white=0x7f090128;
    @p
    public static final int icon_bar=0x7f090129;
    @p
    public static final int icon_bbs=0x7f09012a;
    @p
    public static final int icon_call_me=0x7f09012b;
    @p
    public static final int icon_call_phone=0x7f09012c;
    @p
    public static final int icon_call_small=0x7f09012d;
    @p
    public static final int icon_call_weixin=0x7f09012e;
    @p
    public static final int icon_classification_test=0x7f09012f;
    @p
    public static final int icon_close=0x7f090130;
    @p
    public static final int icon_collection_hollow=0x7f090131;
    @p
    public static final int icon_collection_nor=0x7f090132;
    @p
    public static final int icon_collection_solid=0x7f090133;
    @p
    public static final int icon_consult=0x7f090134;
    @p
    public static final int icon_course_detail_course=0x7f090135;
    @p
    public static final int icon_course_detail_exercise=0x7f090136;
    @p
    public static final int icon_course_detail_introduce=0x7f090137;
    @p
    public static final int icon_course_nor=0x7f090138;
    @p
    public static final int icon_course_sel=0x7f090139;
    @p
    public static final int icon_course_share=0x7f09013a;
    @p
    public static final int icon_cup=0x7f09013b;
    @p
    public static final int icon_draft_cancel=0x7f09013c;
    @p
    public static final int icon_draft_recover=0x7f09013d;
    @p
    public static final int icon_draft_trashcan=0x7f09013e;
    @p
    public static final int icon_exam=0x7f09013f;
    @p
    public static final int icon_flag=0x7f090140;
    @p
    public static final int icon_fluctuate_down=0x7f090141;
    @p
    public static final int icon_fluctuate_up=0x7f090142;
    @p
    public static final int icon_good_course_image=0x7f090143;
    @p
    public static final int icon_guojin=0x7f090144;
    @p
    public static final int icon_home_more=0x7f090145;
    @p
    public static final int icon_home_nor=0x7f090146;
    @p
    public static final int icon_home_search=0x7f090147;
    @p
    public static final int icon_home_sel=0x7f090148;
    @p
    public static final int icon_home_cytedor_tv=0x7f090149;
    @p
    public static final int icon_huangrong=0x7f09014a;
    @p
    public static final int icon_intelligence_test=0x7f09014b;
    @p
    public static final int icon_intelligent_learning_nor=0x7f09014c;
    @p
    public static final int icon_intelligent_learning_sel=0x7f09014d;
    @p
    public static final int icon_list_coursetime=0x7f09014e;
    @p
    public static final int icon_list_startcoursetime=0x7f09014f;
    @p
    public static final int icon_list_white=0x7f090150;
    @p
    public static final int icon_live=0x7f090151;
    @p
    public static final int icon_logo=0x7f090152;
    @p
    public static final int icon_logout=0x7f090153;
    @p
    public static final int icon_medal=0x7f090154;
    @p
    public static final int icon_minus=0x7f090155;
    @p
    public static final int icon_my_cache=0x7f090156;
    @p
    public static final int icon_my_collection=0x7f090157;
    @p
    public static final int icon_my_course=0x7f090158;
    @p
    public static final int icon_my_feedback=0x7f090159;
    @p
    public static final int icon_my_problem=0x7f09015a;
    @p
    public static final int icon_my_red_package=0x7f09015b;
    @p
    public static final int icon_my_right=0x7f09015c;
    @p
    public static final int icon_my_setting=0x7f09015d;
    @p
    public static final int icon_my_share=0x7f09015e;
    @p
    public static final int icon_my_task=0x7f09015f;
    @p
    public static final int icon_my_title_bg=0x7f090160;
    @p
    public static final int icon_my_user=0x7f090161;
    @p
    public static final int icon_my_watch_record=0x7f090162;
    @p
    public static final int icon_my_wrong_topic=0x7f090163;
    @p
    public static final int icon_no_collection=0x7f090164;
    @p
    public static final int icon_online_course=0x7f090165;
    @p
    public static final int icon_open=0x7f090166;
    @p
    public static final int icon_past_exam_correct=0x7f090167;
    @p
    public static final int icon_past_exam_list_download=0x7f090168;
    @p
    public static final int icon_past_exam_list_right_arrow=0x7f090169;
    @p
    public static final int icon_past_exam_question=0x7f09016a;
    @p
    public static final int icon_pen=0x7f09016b;
    @p
    public static final int icon_plus=0x7f09016c;
    @p
    public static final int icon_praise=0x7f09016d;
    @p
    public static final int icon_program=0x7f09016e;
    @p
    public static final int icon_qq=0x7f09016f;
    @p
    public static final int icon_qq_zone=0x7f090170;
    @p
    public static final int icon_ruige=0x7f090171;
    @p
    public static final int icon_search_close=0x7f090172;
    @p
    public static final int icon_search_delete_record=0x7f090173;
    @p
    public static final int icon_selfinfo_nor=0x7f090174;
    @p
    public static final int icon_selfinfo_sel=0x7f090175;
    @p
    public static final int icon_setting=0x7f090176;
    @p
    public static final int icon_shange=0x7f090177;
    @p
    public static final int icon_share=0x7f090178;
    @p
    public static final int icon_share_focus=0x7f090179;
    @p
    public static final int icon_sns_img=0x7f09017a;
    @p
    public static final int icon_study_group=0x7f09017b;
    @p
    public static final int icon_title_head=0x7f09017c;
    @p
    public static final int icon_video_problem=0x7f09017d;
    @p
    public static final int icon_video_problem1=0x7f09017e;
    @p
    public static final int icon_video_start=0x7f09017f;
    @p
    public static final int icon_video_taiyang=0x7f090180;
    @p
    public static final int icon_watch_record_player=0x7f090181;
    @p
    public static final int icon_watch_right=0x7f090182;
    @p
    public static final int icon_weibo_intelligent_learning=0x7f090183;
    @p
    public static final int icon_weixin=0x7f090184;
    @p
    public static final int icon_weixin_intelligent_learning=0x7f090185;
    @p
    public static final int icon_weixin_small=0x7f090186;
    @p
    public static final int icon_weixin_zone=0x7f090187;
    @p
    public static final int icon_wrongtopic_nor=0x7f090188;
    @p
    public static final int icon_wrongtopic_sel=0x7f090189;
    @p
    public static final int icon_x=0x7f09018a;
    @p
    public static final int icon_yangguo=0x7f09018b;
    @p
    public static final int image_course_detail_share=0x7f09018c;
    @p
    public static final int image_placeholder=0x7f09018d;
    @p
    public static final int img_arena=0x7f09018e;
    @p
    public static final int img_background_intelligent_learning_do_exercise=0x7f09018f;
    @p
    public static final int img_background_intelligent_learning_easy_wrong_topic=0x7f090190;
    @p
    public static final int img_daily_exercise=0x7f090191;
    @p
    public static final int img_essay_bank=0x7f090192;
    @p
    public static final int img_interview=0x7f090193;
    @p
    public static final int img_past_exam=0x7f090194;
    @p
    public static final int img_speed_training=0x7f090195;
    @p
    public static final int img_topic_selection=0x7f090196;
    @p
    public static final int img_video_explain=0x7f090197;
    @p
    public static final int img_weibo_qr=0x7f090198;
    @p
    public static final int img_weixin_qr=0x7f090199;
    @p
    public static final int img_weixin_qr_0007=0x7f09019a;
    @p
    public static final int indicator_arrow=0x7f09019b;
    @p
    public static final int indicator_bg_bottom=0x7f09019c;
    @p
    public static final int indicator_bg_top=0x7f09019d;
    @p
    public static final int intelligent_learning_point_background=0x7f09019e;
    @p
    public static final int item_select_bg=0x7f09019f;
    @p
    public static final int kprogresshud_spinner=0x7f0901a0;
    @p
    public static final int loading_10580=0x7f0901a1;
    @p
    public static final int loading_336100=0x7f0901a2;
    /**
     * loading_8070 comes after loading_336100 even though 8070 is the smaller number. The digits
     * are compared one character at a time, and '8' sorts after '3'. The order follows the text of
     * the name, not the number inside it.
     */
    @p
    public static final int loading_8070=0x7f0901a3;
    @p
    public static final int loading_progress=0x7f0901a4;
    @p
    public static final int lock=0x7f0901a5;
    @p
    public static final int logo=0x7f0901a6;
    /**
     * logo1 falls between logo and logo_about because '1' (0x31) sorts before '_' (0x5f). The
     * shorter name logo comes first because it is a prefix of both.
     */
    @p
    public static final int logo1=0x7f0901a7;
    @p
    public static final int logo_about=0x7f0901a8;
    @p
    public static final int mail_icon=0x7f0901a9;
    @p
    public static final int marker=0x7f0901aa;
    @p
    public static final int md_btn_selected=0x7f0901ab;
    @p
    public static final int md_btn_selected_dark=0x7f0901ac;
    @p
    public static final int md_btn_selector=0x7f0901ad;
    @p
    public static final int md_btn_selector_dark=0x7f0901ae;
    @p
    public static final int md_btn_selector_ripple=0x7f0901af;
    @p
    public static final int md_btn_selector_ripple_dark=0x7f0901b0;
    @p
    public static final int md_btn_shape=0x7f0901b1;
    @p
    public static final int md_item_selected=0x7f0901b2;
    @p
    public static final int md_item_selected_dark=0x7f0901b3;
    @p
    public static final int md_nav_back=0x7f0901b4;
    @p
    public static final int md_selector=0x7f0901b5;
    @p
    public static final int md_selector_dark=0x7f0901b6;
    @p
    public static final int md_transparent=0x7f0901b7;
    @p
    public static final int medal=0x7f0901b8;
    @p
    public static final int message_tip_bg=0x7f0901b9;
    @p
    public static final int more_1x=0x7f0901ba;
    @p
    public static final int navigation_empty_icon=0x7f0901bb;
    @p
    public static final int new_loading_empty=0x7f0901bc;
    @p
    public static final int new_loading_error=0x7f0901bd;
    @p
    public static final int new_login_out=0x7f0901be;
    @p
    public static final int next_question_background=0x7f0901bf;
    @p
    public static final int nick_icon=0x7f0901c0;
    @p
    public static final int no_full_screen=0x7f0901c1;
    /**
     * The notification_ entries run from 0x7f0901c2 to 0x7f0901cc. notification_bg comes before
     * notification_bg_low because a name that is a prefix of another sorts first.
     */
    @p
    public static final int notification_action_background=0x7f0901c2;
    @p
    public static final int notification_bg=0x7f0901c3;
    @p
    public static final int notification_bg_low=0x7f0901c4;
    @p
    public static final int notification_bg_low_normal=0x7f0901c5;
    @p
    public static final int notification_bg_low_pressed=0x7f0901c6;
    @p
    public static final int notification_bg_normal=0x7f0901c7;
    @p
    public static final int notification_bg_normal_pressed=0x7f0901c8;
    @p
    public static final int notification_icon_background=0x7f0901c9;
    @p
    public static final int notification_template_icon_bg=0x7f0901ca;
    @p
    public static final int notification_template_icon_low_bg=0x7f0901cb;
    @p
    public static final int notification_tile_bg=0x7f0901cc;
    @p
    public static final int notify_panel_notification_icon_bg=0x7f0901cd;
    @p
    public static final int num_oval=0x7f0901ce;
    @p
    public static final int orange_oval=0x7f0901cf;
    /**
     * p_seekbar_thumb_normal comes before password_icon because '_' (0x5f) sorts below 'a' (0x61).
     * This is the same rule that places def before default_avatar.
     */
    @p
    public static final int p_seekbar_thumb_normal=0x7f0901d0;
    @p
    public static final int p_seekbar_thumb_pressed=0x7f0901d1;
    @p
    public static final int password_icon=0x7f0901d2;
    @p
    public static final int pause=0x7f0901d3;
    @p
    public static final int pause_thumb=0x7f0901d4;
    @p
    public static final int phone=0x7f0901d5;
    @p
    public static final int picture_audio=0x7f0901d6;
  }
}
