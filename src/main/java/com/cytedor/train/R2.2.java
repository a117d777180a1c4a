package com.cytedor.train;

import android.support.annotation.v;

/**
 * Holds only int constants and no behaviour; being final, it cannot be subclassed to add or shadow
 * entries.
 */
public final class R2 {
  /**
   * Static holder for the id constants, reached as R2.id.<name>. Every member is public static
   * final with a literal value, so reading one never triggers code that could fail.
   */
  public static final class id {
    /**
     * Every value here is a compile-time constant, so javac copies it into each class that reads
     * it. A changed value reaches those classes only once they are recompiled. Being constant
     * expressions is also what lets these fields serve as annotation arguments and switch case
     * labels; a computed or non-final field could not.
     */
    @v
    public static final int buttonPanel=0x7f0c008e;
    @v
    public static final int button_apply=0x7f0c008f;
    @v
    public static final int button_back=0x7f0c0090;
    @v
    public static final int button_preview=0x7f0c0091;
    @v
    public static final int buyButton=0x7f0c0092;
    @v
    public static final int buy_now=0x7f0c0093;
    @v
    public static final int buy_with=0x7f0c0094;
    @v
    public static final int buy_with_google=0x7f0c0095;
    /**
     * Declaration order is plain ASCII order of the names, where uppercase sorts before lowercase
     * and both sort before '_'. That is why cCenterBaseLineId ('C' is 0x43) comes before camera
     * ('a' is 0x61), and buttonPanel ('P' is 0x50) before button_apply ('_' is 0x5f). The values
     * rise by exactly one along that order, so a constant placed out of sequence breaks the
     * one-step rule.
     */
    @v
    public static final int cCenterBaseLineId=0x7f0c0096;
    @v
    public static final int cCenterBottomTextId=0x7f0c0097;
    @v
    public static final int cCenterTextId=0x7f0c0098;
    @v
    public static final int cCenterTopTextId=0x7f0c0099;
    @v
    public static final int cLeftBottomTextId=0x7f0c009a;
    @v
    public static final int cLeftImageViewId=0x7f0c009b;
    @v
    public static final int cLeftTextId=0x7f0c009c;
    @v
    public static final int cLeftTopTextId=0x7f0c009d;
    @v
    public static final int cRightBottomTextId=0x7f0c009e;
    @v
    public static final int cRightImageViewId=0x7f0c009f;
    @v
    public static final int cRightTextId=0x7f0c00a0;
    @v
    public static final int cRightTopTextId=0x7f0c00a1;
    @v
    public static final int camera=0x7f0c00a2;
    @v
    public static final int cancel=0x7f0c00a3;
    @v
    public static final int cancel_action=0x7f0c00a4;
    @v
    public static final int card_view=0x7f0c00a5;
    @v
    public static final int card_view_course_container=0x7f0c00a6;
    @v
    public static final int card_view_exercise_container=0x7f0c00a7;
    @v
    public static final int cast_notification_id=0x7f0c00a8;
    @v
    public static final int cbLoopViewPager=0x7f0c00a9;
    @v
    public static final int cb_item_tag=0x7f0c00aa;
    @v
    public static final int cb_tv_banner=0x7f0c00ab;
    @v
    public static final int center=0x7f0c00ac;
    @v
    public static final int chains=0x7f0c00ad;
    @v
    public static final int change_gift=0x7f0c00ae;
    @v
    public static final int change_mail=0x7f0c00af;
    @v
    public static final int change_major=0x7f0c00b0;
    @v
    public static final int change_nickname=0x7f0c00b1;
    @v
    public static final int change_phone=0x7f0c00b2;
    @v
    public static final int change_school=0x7f0c00b3;
    @v
    public static final int change_speed=0x7f0c00b4;
    @v
    public static final int chat_listview=0x7f0c00b5;
    @v
    public static final int check=0x7f0c00b6;
    @v
    public static final int check_view=0x7f0c00b7;
    @v
    public static final int checkbox=0x7f0c00b8;
    @v
    public static final int chronometer=0x7f0c00b9;
    @v
    public static final int circular=0x7f0c00ba;
    @v
    public static final int city=0x7f0c00bb;
    @v
    public static final int citypicker=0x7f0c00bc;
    @v
    public static final int clamp=0x7f0c00bd;
    @v
    public static final int classic=0x7f0c00be;
    @v
    public static final int collapseActionView=0x7f0c00bf;
    @v
    public static final int collect=0x7f0c00c0;
    @v
    public static final int collection=0x7f0c00c1;
    @v
    public static final int collection_list=0x7f0c00c2;
    @v
    public static final int column=0x7f0c00c3;
    @v
    public static final int column_reverse=0x7f0c00c4;
    /**
     * Same ordering rule: commentTv sorts ahead of comment_count_tv because 'T' is below '_'. The
     * two names differ only in case style and are separate constants with separate values.
     */
    @v
    public static final int commentTv=0x7f0c00c5;
    @v
    public static final int comment_count_tv=0x7f0c00c6;
    @v
    public static final int comment_forbid=0x7f0c00c7;
    @v
    public static final int comment_icon=0x7f0c00c8;
    @v
    public static final int comment_list=0x7f0c00c9;
    @v
    public static final int comment_num=0x7f0c00ca;
    @v
    public static final int common_detail_bottom_bar=0x7f0c00cb;
    @v
    public static final int confirm_password=0x7f0c00cc;
    @v
    public static final int constraintLayout=0x7f0c00cd;
    @v
    public static final int container=0x7f0c00ce;
    @v
    public static final int content=0x7f0c00cf;
    @v
    public static final int contentActivityTv=0x7f0c00d0;
    @v
    public static final int contentPanel=0x7f0c00d1;
    @v
    public static final int content_container=0x7f0c00d2;
    @v
    public static final int controlIv=0x7f0c00d3;
    @v
    public static final int controller_blank=0x7f0c00d4;
    @v
    public static final int controller_blank_top=0x7f0c00d5;
    @v
    public static final int convenientBanner=0x7f0c00d6;
    @v
    public static final int coordinator=0x7f0c00d7;
    @v
    public static final int correction_info=0x7f0c00d8;
    @v
    public static final int courseRecyclerView=0x7f0c00d9;
    @v
    public static final int cover=0x7f0c00da;
    /**
     * cover, cover2 and cover3 are three distinct constants, one apart (0x7f0c00da, 0x7f0c00db,
     * 0x7f0c00dc). Code that walks them as a run depends on that spacing staying intact.
     */
    @v
    public static final int cover2=0x7f0c00db;
    @v
    public static final int cover3=0x7f0c00dc;
    @v
    public static final int coverIv=0x7f0c00dd;
    @v
    public static final int current=0x7f0c00de;
    @v
    public static final int current_scene=0x7f0c00df;
    @v
    public static final int custom=0x7f0c00e0;
    @v
    public static final int customPanel=0x7f0c00e1;
    @v
    public static final int dark=0x7f0c00e2;
    @v
    public static final int day=0x7f0c00e3;
    @v
    public static final int decor_content_parent=0x7f0c00e4;
    @v
    public static final int default_activity_button=0x7f0c00e5;
    @v
    public static final int depth_list=0x7f0c00e6;
    @v
    public static final int design_bottom_sheet=0x7f0c00e7;
    @v
    public static final int design_menu_item_action_area=0x7f0c00e8;
    @v
    public static final int design_menu_item_action_area_stub=0x7f0c00e9;
    @v
    public static final int design_menu_item_text=0x7f0c00ea;
    @v
    public static final int design_navigation_view=0x7f0c00eb;
    @v
    public static final int detailAnchorIv=0x7f0c00ec;
    @v
    public static final int detail_player=0x7f0c00ed;
    @v
    public static final int dialog=0x7f0c00ee;
    @v
    public static final int dialog_layout=0x7f0c00ef;
    @v
    public static final int disableHome=0x7f0c00f0;
    @v
    public static final int divider=0x7f0c00f1;
    @v
    public static final int divider1=0x7f0c00f2;
    @v
    public static final int divider2=0x7f0c00f3;
    @v
    public static final int divider3=0x7f0c00f4;
    @v
    public static final int donate_with=0x7f0c00f5;
    @v
    public static final int donate_with_google=0x7f0c00f6;
    @v
    public static final int downloadGreyIv=0x7f0c00f7;
    @v
    public static final int downloadIv=0x7f0c00f8;
    @v
    public static final int download_course=0x7f0c00f9;
    @v
    public static final int download_list=0x7f0c00fa;
    @v
    public static final int dp_linearLayout=0x7f0c00fb;
    @v
    public static final int dp_ll_image_container=0x7f0c00fc;
    @v
    public static final int dp_loading_page_empty=0x7f0c00fd;
    @v
    public static final int draft_view=0x7f0c00fe;
    @v
    public static final int dropdown=0x7f0c00ff;
    @v
    public static final int duration_image_tip=0x7f0c0100;
    @v
    public static final int duration_progressbar=0x7f0c0101;
    @v
    public static final int dynamic=0x7f0c0102;
    @v
    public static final int editTextBodyLl=0x7f0c0103;
    @v
    public static final int edit_query=0x7f0c0104;
    @v
    public static final int edit_text=0x7f0c0105;
    @v
    public static final int empty=0x7f0c0106;
    @v
    public static final int empty_view=0x7f0c0107;
    @v
    public static final int empty_view_content=0x7f0c0108;
    @v
    public static final int end=0x7f0c0109;
    @v
    public static final int end_padder=0x7f0c010a;
    @v
    public static final int et_check_pwd=0x7f0c010b;
    @v
    public static final int et_comment=0x7f0c010c;
    @v
    public static final int et_confirm_password=0x7f0c010d;
    @v
    public static final int et_content=0x7f0c010e;
    @v
    public static final int et_detail_address=0x7f0c010f;
    @v
    public static final int et_mobile=0x7f0c0110;
    @v
    public static final int et_modify_nickname=0x7f0c0111;
    @v
    public static final int et_name=0x7f0c0112;
    @v
    public static final int et_new_password=0x7f0c0113;
    @v
    public static final int et_old_password=0x7f0c0114;
    @v
    public static final int et_pwd=0x7f0c0115;
    @v
    public static final int et_search=0x7f0c0116;
    @v
    public static final int exam_right=0x7f0c0117;
    @v
    public static final int exo_artwork=0x7f0c0118;
    @v
    public static final int exo_buffering=0x7f0c0119;
    @v
    public static final int exo_content_frame=0x7f0c011a;
    @v
    public static final int exo_controller=0x7f0c011b;
    @v
    public static final int exo_controller_placeholder=0x7f0c011c;
    @v
    public static final int exo_duration=0x7f0c011d;
    @v
    public static final int exo_error_message=0x7f0c011e;
    @v
    public static final int exo_ffwd=0x7f0c011f;
    @v
    public static final int exo_next=0x7f0c0120;
    @v
    public static final int exo_overlay=0x7f0c0121;
    @v
    public static final int exo_pause=0x7f0c0122;
    @v
    public static final int exo_play=0x7f0c0123;
    @v
    public static final int exo_position=0x7f0c0124;
    @v
    public static final int exo_prev=0x7f0c0125;
    @v
    public static final int exo_progress=0x7f0c0126;
    @v
    public static final int exo_repeat_toggle=0x7f0c0127;
    @v
    public static final int exo_rew=0x7f0c0128;
    @v
    public static final int exo_shuffle=0x7f0c0129;
    @v
    public static final int exo_shutter=0x7f0c012a;
    @v
    public static final int exo_subtitles=0x7f0c012b;
    @v
    public static final int exo_track_selection_view=0x7f0c012c;
    @v
    public static final int expand_activities_button=0x7f0c012d;
    @v
    public static final int expand_collapse=0x7f0c012e;
    @v
    public static final int expand_text_view=0x7f0c012f;
    @v
    public static final int expand_text_view2=0x7f0c0130;
    @v
    public static final int expand_text_view3=0x7f0c0131;
    @v
    public static final int expandable_text=0x7f0c0132;
    @v
    public static final int expanded_menu=0x7f0c0133;
    @v
    public static final int fade_in=0x7f0c0134;
    @v
    public static final int fade_in_out=0x7f0c0135;
    @v
    public static final int fade_out=0x7f0c0136;
    @v
    public static final int fast_forward_ll=0x7f0c0137;
    @v
    public static final int fast_forward_tv=0x7f0c0138;
    @v
    public static final int fbl_answer_container=0x7f0c0139;
    @v
    public static final int fbl_points=0x7f0c013a;
    @v
    public static final int fbl_record=0x7f0c013b;
    @v
    public static final int ffwd=0x7f0c013c;
    @v
    public static final int fill=0x7f0c013d;
    @v
    public static final int find_password=0x7f0c013e;
    @v
    public static final int first_image=0x7f0c013f;
    @v
    public static final int fit=0x7f0c0140;
    @v
    public static final int fiv=0x7f0c0141;
    @v
    public static final int fixed=0x7f0c0142;
    @v
    public static final int fixed_height=0x7f0c0143;
    @v
    public static final int fixed_width=0x7f0c0144;
    @v
    public static final int fl_content=0x7f0c0145;
    @v
    public static final int fl_inner=0x7f0c0146;
    @v
    public static final int flb_index_container=0x7f0c0147;
    @v
    public static final int flb_label_container=0x7f0c0148;
    @v
    public static final int flb_teacher_label_container=0x7f0c0149;
    @v
    public static final int flexBoxLayout=0x7f0c014a;
    @v
    public static final int flex_end=0x7f0c014b;
    @v
    public static final int flex_start=0x7f0c014c;
    @v
    public static final int folder_list=0x7f0c014d;
    @v
    public static final int forever=0x7f0c014e;
    @v
    public static final int fragment_container=0x7f0c014f;
    @v
    public static final int frameLayout=0x7f0c0150;
    @v
    public static final int full_id=0x7f0c0151;
    @v
    public static final int full_videoView=0x7f0c0152;
    @v
    public static final int fullscreen=0x7f0c0153;
    @v
    public static final int get_sheng=0x7f0c0154;
    @v
    public static final int get_shi=0x7f0c0155;
    @v
    public static final int ghost_view=0x7f0c0156;
    @v
    public static final int gif=0x7f0c0157;
    @v
    public static final int girlRb=0x7f0c0158;
    @v
    public static final int google_wallet_classic=0x7f0c0159;
    @v
    public static final int google_wallet_grayscale=0x7f0c015a;
    @v
    public static final int google_wallet_monochrome=0x7f0c015b;
    @v
    public static final int grayscale=0x7f0c015c;
    @v
    public static final int gridview=0x7f0c015d;
    @v
    public static final int group_layouttransition_backup=0x7f0c015e;
    @v
    public static final int group_tags=0x7f0c015f;
    @v
    public static final int gsy_cancel=0x7f0c0160;
    @v
    public static final int gsy_install=0x7f0c0161;
    @v
    public static final int gsy_setUp=0x7f0c0162;
    @v
    public static final int headBarOfFullScreen=0x7f0c0163;
    @v
    public static final int headIv=0x7f0c0164;
    @v
    public static final int header=0x7f0c0165;
    @v
    public static final int hint=0x7f0c0166;
    @v
    public static final int hintTv=0x7f0c0167;
    @v
    public static final int holo_dark=0x7f0c0168;
    @v
    public static final int holo_light=0x7f0c0169;
    @v
    public static final int home=0x7f0c016a;
    @v
    public static final int homeAsUp=0x7f0c016b;
    @v
    public static final int home_refresh_scrollview=0x7f0c016c;
    @v
    public static final int horizontal=0x7f0c016d;
    @v
    public static final int horizontalScrollView=0x7f0c016e;
    @v
    public static final int hour=0x7f0c016f;
    @v
    public static final int html_course_synopsis=0x7f0c0170;
    @v
    public static final int html_evaluation_factors=0x7f0c0171;
    @v
    public static final int html_material_content=0x7f0c0172;
    @v
    public static final int html_material_question=0x7f0c0173;
    @v
    public static final int html_mind_mapping=0x7f0c0174;
    @v
    public static final int html_question_solution=0x7f0c0175;
    @v
    public static final int html_question_thinking=0x7f0c0176;
    @v
    public static final int html_refer_parse=0x7f0c0177;
    @v
    public static final int html_score_reference=0x7f0c0178;
    @v
    public static final int hybrid=0x7f0c0179;
    @v
    public static final int icon=0x7f0c017a;
    @v
    public static final int icon_group=0x7f0c017b;
    @v
    public static final int icon_only=0x7f0c017c;
    @v
    public static final int id_ll_ok=0x7f0c017d;
    @v
    public static final int id_ll_root=0x7f0c017e;
    @v
    public static final int id_titleBar=0x7f0c017f;
    @v
    public static final int ifRoom=0x7f0c0180;
    @v
    public static final int image=0x7f0c0181;
    @v
    public static final int image_num=0x7f0c0182;
    @v
    public static final int image_view=0x7f0c0183;
    @v
    public static final int image_view_crop=0x7f0c0184;
    @v
    public static final int image_view_state_aspect_ratio=0x7f0c0185;
    @v
    public static final int image_view_state_rotate=0x7f0c0186;
    @v
    public static final int image_view_state_scale=0x7f0c0187;
    @v
    public static final int imageview=0x7f0c0188;
    @v
    public static final int img_consult=0x7f0c0189;
    @v
    public static final int info=0x7f0c018a;
    @v
    public static final int info_text=0x7f0c018b;
    @v
    public static final int input=0x7f0c018c;
    @v
    public static final int input_cancel=0x7f0c018d;
    @v
    public static final int input_left=0x7f0c018e;
    @v
    public static final int input_sure=0x7f0c018f;
    @v
    public static final int input_title=0x7f0c0190;
    @v
    public static final int insideInset=0x7f0c0191;
    @v
    public static final int insideOverlay=0x7f0c0192;
    @v
    public static final int is_full_screen=0x7f0c0193;
    @v
    public static final int italic=0x7f0c0194;
    @v
    public static final int item_touch_helper_previous_elevation=0x7f0c0195;
    @v
    public static final int item_upload=0x7f0c0196;
    @v
    public static final int iv_arrow=0x7f0c0197;
    @v
    public static final int iv_avatar=0x7f0c0198;
    @v
    public static final int iv_back=0x7f0c0199;
    @v
    public static final int iv_banner=0x7f0c019a;
    @v
    public static final int iv_bottom1=0x7f0c019b;
    @v
    public static final int iv_bottom2=0x7f0c019c;
    @v
    public static final int iv_bottom3=0x7f0c019d;
    @v
    public static final int iv_bottom4=0x7f0c019e;
    @v
    public static final int iv_bottom5=0x7f0c019f;
    @v
    public static final int iv_bottom6=0x7f0c01a0;
    @v
    public static final int iv_cancel=0x7f0c01a1;
    @v
    public static final int iv_close=0x7f0c01a2;
    @v
    public static final int iv_collection=0x7f0c01a3;
    @v
    public static final int iv_course_banner=0x7f0c01a4;
    @v
    public static final int iv_del=0x7f0c01a5;
    @v
    public static final int iv_delete=0x7f0c01a6;
    @v
    public static final int iv_delete_text=0x7f0c01a7;
    @v
    public static final int iv_dot=0x7f0c01a8;
    @v
    public static final int iv_download=0x7f0c01a9;
    @v
    public static final int iv_draft=0x7f0c01aa;
    @v
    public static final int iv_fluctuate=0x7f0c01ab;
    @v
    public static final int iv_image=0x7f0c01ac;
    @v
    public static final int iv_install=0x7f0c01ad;
    @v
    public static final int iv_listing=0x7f0c01ae;
    @v
    public static final int iv_photo=0x7f0c01af;
    @v
    public static final int iv_picture=0x7f0c01b0;
    @v
    public static final int iv_play=0x7f0c01b1;
    @v
    public static final int iv_player=0x7f0c01b2;
    @v
    public static final int iv_recover=0x7f0c01b3;
    @v
    public static final int iv_right_arrow=0x7f0c01b4;
    @v
    public static final int iv_search_delete_record=0x7f0c01b5;
    @v
    public static final int iv_share=0x7f0c01b6;
    @v
    public static final int iv_study_group=0x7f0c01b7;
    @v
    public static final int iv_tab_icon=0x7f0c01b8;
    @v
    public static final int iv_teacher_head=0x7f0c01b9;
    /**
     * The name is used exactly as spelled. It sorts before iv_title because "iv_titi" is below
     * "iv_titl", so its value is one less than iv_title's.
     */
    @v
    public static final int iv_titile_bg=0x7f0c01ba;
    @v
    public static final int iv_title=0x7f0c01bb;
    @v
    public static final int iv_title_name=0x7f0c01bc;
    @v
    public static final int iv_topic_selection=0x7f0c01bd;
    @v
    public static final int iv_touxiang=0x7f0c01be;
    @v
    public static final int iv_trashcan=0x7f0c01bf;
    @v
    public static final int iv_video_start=0x7f0c01c0;
    @v
    public static final int iv_weixin=0x7f0c01c1;
    @v
    public static final int iv_weixin_qr=0x7f0c01c2;
    @v
    public static final int iv_wrong=0x7f0c01c3;
    @v
    public static final int jump_ad=0x7f0c01c4;
    @v
    public static final int largeLabel=0x7f0c01c5;
    @v
    public static final int lay_down=0x7f0c01c6;
    @v
    public static final int layout_aspect_ratio=0x7f0c01c7;
    @v
    public static final int layout_bottom=0x7f0c01c8;
    @v
    public static final int layout_rotate_wheel=0x7f0c01c9;
    @v
    public static final int layout_scale_wheel=0x7f0c01ca;
    @v
    public static final int layout_top=0x7f0c01cb;
    @v
    public static final int lecturer=0x7f0c01cc;
    @v
    public static final int left=0x7f0c01cd;
    @v
    public static final int left_back=0x7f0c01ce;
    @v
    public static final int left_center=0x7f0c01cf;
    @v
    public static final int length=0x7f0c01d0;
    @v
    public static final int light=0x7f0c01d1;
    @v
    public static final int line=0x7f0c01d2;
    @v
    public static final int line1=0x7f0c01d3;
    @v
    public static final int line3=0x7f0c01d4;
    @v
    public static final int linear=0x7f0c01d5;
    @v
    public static final int linearlayout=0x7f0c01d6;
    @v
    public static final int listMode=0x7f0c01d7;
    @v
    public static final int list_item=0x7f0c01d8;
    @v
    public static final int list_loading=0x7f0c01d9;
    @v
    public static final int list_online_course=0x7f0c01da;
    @v
    public static final int live_status=0x7f0c01db;
    /**
     * ll sorts before llAddress because a shorter name that is a prefix of a longer one comes
     * first. Likewise ll_allCourse_item comes before ll_all_tv, since 'C' is below '_'.
     */
    @v
    public static final int ll=0x7f0c01dc;
    @v
    public static final int llAddress=0x7f0c01dd;
    @v
    public static final int llNotAddress=0x7f0c01de;
    @v
    public static final int ll_address=0x7f0c01df;
    @v
    public static final int ll_allCourse_item=0x7f0c01e0;
    @v
    public static final int ll_all_tv=0x7f0c01e1;
    @v
    public static final int ll_answer=0x7f0c01e2;
    @v
    public static final int ll_check=0x7f0c01e3;
    @v
    public static final int ll_check_pwd=0x7f0c01e4;
    @v
    public static final int ll_container=0x7f0c01e5;
    @v
    public static final int ll_content=0x7f0c01e6;
    @v
    public static final int ll_course_container=0x7f0c01e7;
    @v
    public static final int ll_del=0x7f0c01e8;
    @v
    public static final int ll_evaluation_factors_content=0x7f0c01e9;
    @v
    public static final int ll_evaluation_factors_title=0x7f0c01ea;
    @v
    public static final int ll_exercise_container=0x7f0c01eb;
    @v
    public static final int ll_expand=0x7f0c01ec;
    @v
    public static final int ll_fallibility_answer=0x7f0c01ed;
    @v
    public static final int ll_hide_view=0x7f0c01ee;
    @v
    public static final int ll_image_container=0x7f0c01ef;
    @v
    public static final int ll_intelligent_learning_do_exercise=0x7f0c01f0;
    @v
    public static final int ll_intelligent_learning_easy_wrong_topic=0x7f0c01f1;
    @v
    public static final int ll_item=0x7f0c01f2;
    @v
    public static final int ll_main=0x7f0c01f3;
    @v
    public static final int ll_method_content=0x7f0c01f4;
    @v
    public static final int ll_method_title=0x7f0c01f5;
    @v
    public static final int ll_mind_mapping_content=0x7f0c01f6;
    @v
    public static final int ll_mind_mapping_title=0x7f0c01f7;
    @v
    public static final int ll_pointer=0x7f0c01f8;
    @v
    public static final int ll_points=0x7f0c01f9;
    @v
    public static final int ll_product=0x7f0c01fa;
    @v
    public static final int ll_pwd=0x7f0c01fb;
    @v
    public static final int ll_ques_explain=0x7f0c01fc;
    @v
    public static final int ll_questionAnalysis=0x7f0c01fd;
    @v
    public static final int ll_question_num=0x7f0c01fe;
    @v
    public static final int ll_recommend_item=0x7f0c01ff;
    @v
    public static final int ll_record=0x7f0c0200;
    @v
    public static final int ll_refer_parse_content=0x7f0c0201;
    @v
    public static final int ll_refer_parse_title=0x7f0c0202;
    @v
    public static final int ll_root=0x7f0c0203;
    @v
    public static final int ll_score_reference_content=0x7f0c0204;
    @v
    public static final int ll_score_reference_title=0x7f0c0205;
    @v
    public static final int ll_setting=0x7f0c0206;
    @v
    public static final int ll_share=0x7f0c0207;
    @v
    public static final int ll_share_check_answer=0x7f0c0208;
    @v
    public static final int ll_share_program=0x7f0c0209;
    @v
    public static final int ll_share_view=0x7f0c020a;
    @v
    public static final int ll_solution_content=0x7f0c020b;
    @v
    public static final int ll_solution_title=0x7f0c020c;
    @v
    public static final int ll_source=0x7f0c020d;
    @v
    public static final int ll_tap=0x7f0c020e;
    @v
    public static final int ll_title=0x7f0c020f;
    @v
    public static final int ll_title_right=0x7f0c0210;
    @v
    public static final int ll_tv_item=0x7f0c0211;
    @v
    public static final int ll_user=0x7f0c0212;
    @v
    public static final int ll_verify=0x7f0c0213;
    @v
    public static final int ll_view=0x7f0c0214;
    @v
    public static final int ll_weixin=0x7f0c0215;
    @v
    public static final int ll_wrongTopic_collection=0x7f0c0216;
    @v
    public static final int loPageTurningPoint=0x7f0c0217;
    @v
    public static final int loading=0x7f0c0218;
    @v
    public static final int loading_empty=0x7f0c0219;
    @v
    public static final int loading_error=0x7f0c021a;
    @v
    public static final int loading_page_empty=0x7f0c021b;
    @v
    public static final int loading_page_error=0x7f0c021c;
    @v
    public static final int loading_page_loading=0x7f0c021d;
    @v
    public static final int loading_view=0x7f0c021e;
    @v
    public static final int lockIv=0x7f0c021f;
    @v
    public static final int lock_screen=0x7f0c0220;
    @v
    public static final int log=0x7f0c0221;
    @v
    public static final int login=0x7f0c0222;
    @v
    public static final int login_password=0x7f0c0223;
    @v
    public static final int login_userid=0x7f0c0224;
    @v
    public static final int login_verify=0x7f0c0225;
    @v
    public static final int logo_only=0x7f0c0226;
    @v
    public static final int longImg=0x7f0c0227;
    @v
    public static final int mail_label=0x7f0c0228;
    @v
    public static final int mail_text=0x7f0c0229;
    @v
    public static final int majorEt=0x7f0c022a;
    @v
    public static final int masked=0x7f0c022b;
    @v
    public static final int masterEt=0x7f0c022c;
    @v
    public static final int match_parent=0x7f0c022d;
    @v
    public static final int md_buttonDefaultNegative=0x7f0c022e;
    @v
    public static final int md_buttonDefaultNeutral=0x7f0c022f;
    @v
    public static final int md_buttonDefaultPositive=0x7f0c0230;
    /**
     * Last id in the run. The span from buttonPanel is 0x7f0c0231 - 0x7f0c008e = 0x1a3 = 419
     * steps, giving 420 constants with no gaps and no repeats. All values stay below 0x7fffffff
     * and are therefore positive ints, so comparing or sorting them as signed values matches their
     * hex order. Because no two values are equal, any subset can be used as case labels in one
     * switch; a duplicate value would make that switch fail to compile.
     */
    @v
    public static final int md_content=0x7f0c0231;
  }

}
