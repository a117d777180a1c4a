package com.cytedor.train;

/**
 * Holds Android resource ids as compile-time int constants. The compiler copies each value into
 * any class that reads it, so a changed id only reaches callers once they are recompiled. Being
 * constant expressions, the values can also appear in annotation attributes and switch case
 * labels, which a non-final field could not.
 */
public final class R2 {

    /**
     * Attribute ids, the kind an app reads from a styled attribute set or a theme. Each id follows
     * the Android layout 0xPPTTEEEE: package byte 0x7f (the app's own resources), type byte 0x04
     * for this group, then a 16-bit entry index. Names run in ascending ASCII order, and ids rise
     * by exactly one per name with no gaps. Adding or removing one attribute therefore shifts the
     * id of every name after it, and any stored or hard-coded number goes stale.
     */
    public static final class attr {
        /**
         * This first id has entry index 0x0142, which is 322. The last one, sCenterTextSize at
         * 0x7f0402ab, has index 0x02ab, which is 683. That gives 683 - 322 + 1 = 362 consecutive
         * ids, matching the 362 constants in this class.
         */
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

        /**
         * This sorts after hideOnContentScroll because the order is by ASCII code, not
         * case-folded. 'O' is 0x4f and '_' is 0x5f, so the mixed-case name comes first and takes
         * 0x7f040150, and this one gets 0x7f040151.
         */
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

        /**
         * The underscore names land after itemTextColor for the same reason: 'T' (0x54) sorts
         * below '_' (0x5f). Reordering by a case-insensitive or underscore-blind rule would not
         * reproduce these ids.
         */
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

        /**
         * This lands between logoDescription and mainLayoutId because uppercase 'L' (0x4c) sorts
         * below lowercase 'a' (0x61). The name is used as it stands, and the id follows from that
         * position.
         */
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

        /**
         * This is a separate attribute from layout_maxHeight (0x7f0401b3), 0x30 entries earlier.
         * Reading a value with one id never returns a value stored under the other, even though
         * the names overlap.
         */
        public static final int maxHeight=0x7f0401e3;

        public static final int maxWidth=0x7f0401e4;

        /**
         * maximumAngle follows maxWidth because 'W' (0x57) sorts below 'i' (0x69), so "maxW"
         * precedes "maxi" even though the shorter stem looks like it should come later.
         */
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

        /**
         * minHeight and minWidth are also distinct from layout_minHeight and layout_minWidth
         * (0x7f0401b5, 0x7f0401b6). Each pair is looked up independently.
         */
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

        /**
         * These padding ids carry package byte 0x7f, so they belong to the app namespace. They do
         * not equal the platform attributes of the same name, which use package byte 0x01, and
         * swapping one for the other reads a different attribute.
         */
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

        /**
         * riv_tile_mode sorts before riv_tile_mode_x and riv_tile_mode_y because a name that is a
         * prefix of another sorts first. Entries 0x295 to 0x297 stay in that order.
         */
        public static final int riv_tile_mode=0x7f040295;

        public static final int riv_tile_mode_x=0x7f040296;

        public static final int riv_tile_mode_y=0x7f040297;

        /**
         * The names from here on start with a lowercase 's' followed by an uppercase letter. They
         * sort after every other lowercase name shown because 's' (0x73) is above the earlier
         * leading letters. Within the group, the second word still follows ASCII order, so
         * sBackgroundDrawableRes precedes sBottomDividerLineMarginLR.
         */
        public static final int sBackgroundDrawableRes=0x7f040298;

        /**
         * sBottomDividerLineMarginLR comes before sBottomDividerLineMarginLeft because 'R' (0x52)
         * sorts below 'e' (0x65). The two-letter suffix takes 0x7f040299 and the longer name takes
         * 0x7f04029a.
         */
        public static final int sBottomDividerLineMarginLR=0x7f040299;

        public static final int sBottomDividerLineMarginLeft=0x7f04029a;

        public static final int sBottomDividerLineMarginRight=0x7f04029b;

        /**
         * In the sCenterBottom group, every suffix keeps the one-per-name step. For example,
         * sCenterBottomLines is 0x7f04029c and sCenterBottomTextString, seven names later, is
         * 0x7f0402a3.
         */
        public static final int sCenterBottomLines=0x7f04029c;

        public static final int sCenterBottomMaxEms=0x7f04029d;

        public static final int sCenterBottomTextBg=0x7f04029e;

        public static final int sCenterBottomTextColor=0x7f04029f;

        public static final int sCenterBottomTextIsBold=0x7f0402a0;

        public static final int sCenterBottomTextPadding=0x7f0402a1;

        public static final int sCenterBottomTextSize=0x7f0402a2;

        public static final int sCenterBottomTextString=0x7f0402a3;

        /**
         * sCenterLines follows sCenterBottomTextString because 'L' (0x4c) sorts above 'B' (0x42).
         * The plain sCenter names then run from 0x7f0402a4 to 0x7f0402ab in ASCII order of their
         * suffixes.
         */
        public static final int sCenterLines=0x7f0402a4;

        public static final int sCenterMaxEms=0x7f0402a5;

        public static final int sCenterSpaceHeight=0x7f0402a6;

        public static final int sCenterTextBg=0x7f0402a7;

        public static final int sCenterTextColor=0x7f0402a8;

        public static final int sCenterTextIsBold=0x7f0402a9;

        public static final int sCenterTextPadding=0x7f0402aa;

        /**
         * This is the highest id in the class. A name added that sorts after it would take
         * 0x7f0402ac and leave every id above unchanged, while a name added earlier in the order
         * would shift this one up by one.
         */
        public static final int sCenterTextSize=0x7f0402ab;
    }
}
