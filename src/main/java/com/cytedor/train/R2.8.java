package com.cytedor.train;

import android.support.annotation.f;
import android.support.annotation.h;
import android.support.annotation.m;

/**
 * Every field below is a static final int set from a literal, so each is a compile-time constant
 * that javac copies into any class reading it. A changed value does not reach users that were
 * already compiled until they are rebuilt against this file. Because they are constants, these
 * fields can also be used as annotation arguments and switch case labels.
 */
public final class R2 {
    /**
     * Values climb by exactly one per field from 2130968577, in the order of the names' character
     * codes. Uppercase letters sort before lowercase, which puts SingleLine ahead of every
     * lowercase name. An underscore sorts after uppercase letters, so SpinKitViewStyle comes
     * before SpinKit_Color and adUnitId before ad_marker_color. A name that is a prefix of another
     * sorts first, as color does before colorAccent. Inserting a name mid-list would shift every
     * later value by one. For example, fontProviderCerts is the 321st field, so its value is
     * 2130968577 + 320 = 2130968897.
     */
    public static final class attr {
        @f
        public static final int SingleLine = 2130968577;
        @f
        public static final int SpinKitViewStyle = 2130968578;
        @f
        public static final int SpinKit_Color = 2130968579;
        @f
        public static final int SpinKit_Style = 2130968580;
        @f
        public static final int SwipeBackLayoutStyle = 2130968581;
        @f
        public static final int actionBarDivider = 2130968582;
        @f
        public static final int actionBarItemBackground = 2130968583;
        @f
        public static final int actionBarPopupTheme = 2130968584;
        @f
        public static final int actionBarSize = 2130968585;
        @f
        public static final int actionBarSplitStyle = 2130968586;
        @f
        public static final int actionBarStyle = 2130968587;
        @f
        public static final int actionBarTabBarStyle = 2130968588;
        @f
        public static final int actionBarTabStyle = 2130968589;
        @f
        public static final int actionBarTabTextStyle = 2130968590;
        @f
        public static final int actionBarTheme = 2130968591;
        @f
        public static final int actionBarWidgetTheme = 2130968592;
        @f
        public static final int actionButtonStyle = 2130968593;
        @f
        public static final int actionDropDownStyle = 2130968594;
        @f
        public static final int actionLayout = 2130968595;
        @f
        public static final int actionMenuTextAppearance = 2130968596;
        @f
        public static final int actionMenuTextColor = 2130968597;
        @f
        public static final int actionModeBackground = 2130968598;
        @f
        public static final int actionModeCloseButtonStyle = 2130968599;
        @f
        public static final int actionModeCloseDrawable = 2130968600;
        @f
        public static final int actionModeCopyDrawable = 2130968601;
        @f
        public static final int actionModeCutDrawable = 2130968602;
        @f
        public static final int actionModeFindDrawable = 2130968603;
        @f
        public static final int actionModePasteDrawable = 2130968604;
        @f
        public static final int actionModePopupWindowStyle = 2130968605;
        @f
        public static final int actionModeSelectAllDrawable = 2130968606;
        @f
        public static final int actionModeShareDrawable = 2130968607;
        @f
        public static final int actionModeSplitBackground = 2130968608;
        @f
        public static final int actionModeStyle = 2130968609;
        @f
        public static final int actionModeWebSearchDrawable = 2130968610;
        @f
        public static final int actionOverflowButtonStyle = 2130968611;
        @f
        public static final int actionOverflowMenuStyle = 2130968612;
        @f
        public static final int actionProviderClass = 2130968613;
        @f
        public static final int actionViewClass = 2130968614;
        @f
        public static final int activityChooserViewStyle = 2130968615;
        @f
        public static final int adSize = 2130968616;
        @f
        public static final int adSizes = 2130968617;
        @f
        public static final int adUnitId = 2130968618;
        @f
        public static final int ad_marker_color = 2130968619;
        @f
        public static final int ad_marker_width = 2130968620;
        @f
        public static final int album_dropdown_count_color = 2130968621;
        @f
        public static final int album_dropdown_title_color = 2130968622;
        @f
        public static final int album_element_color = 2130968623;
        @f
        public static final int album_emptyView = 2130968624;
        @f
        public static final int album_emptyView_textColor = 2130968625;
        @f
        public static final int album_thumbnail_placeholder = 2130968626;
        @f
        public static final int alertDialogButtonGroupStyle = 2130968627;
        @f
        public static final int alertDialogCenterButtons = 2130968628;
        @f
        public static final int alertDialogStyle = 2130968629;
        @f
        public static final int alertDialogTheme = 2130968630;
        @f
        public static final int alignContent = 2130968631;
        @f
        public static final int alignItems = 2130968632;
        @f
        public static final int allowStacking = 2130968633;
        @f
        public static final int alpha = 2130968634;
        @f
        public static final int alphabeticModifiers = 2130968635;
        @f
        public static final int ambientEnabled = 2130968636;
        @f
        public static final int animAlphaStart = 2130968637;
        @f
        public static final int animDuration = 2130968638;
        @f
        public static final int appTheme = 2130968639;
        @f
        public static final int arrowHeadLength = 2130968640;
        @f
        public static final int arrowShaftLength = 2130968641;
        @f
        public static final int assetName = 2130968642;
        @f
        public static final int autoCompleteTextViewStyle = 2130968643;
        @f
        public static final int autoSizeMaxTextSize = 2130968644;
        @f
        public static final int autoSizeMinTextSize = 2130968645;
        @f
        public static final int autoSizePresetSizes = 2130968646;
        @f
        public static final int autoSizeStepGranularity = 2130968647;
        @f
        public static final int autoSizeTextType = 2130968648;
        @f
        public static final int auto_show = 2130968649;
        @f
        public static final int background = 2130968650;
        @f
        public static final int backgroundSplit = 2130968651;
        @f
        public static final int backgroundStacked = 2130968652;
        @f
        public static final int backgroundTint = 2130968653;
        @f
        public static final int backgroundTintMode = 2130968654;
        @f
        public static final int barLength = 2130968655;
        @f
        public static final int barSize = 2130968656;
        @f
        public static final int bar_height = 2130968657;
        @f
        public static final int behavior_autoHide = 2130968658;
        @f
        public static final int behavior_hideable = 2130968659;
        @f
        public static final int behavior_overlapTop = 2130968660;
        @f
        public static final int behavior_peekHeight = 2130968661;
        @f
        public static final int behavior_skipCollapsed = 2130968662;
        @f
        public static final int borderWidth = 2130968663;
        @f
        public static final int borderlessButtonStyle = 2130968664;
        @f
        public static final int bottomSheetDialogTheme = 2130968665;
        @f
        public static final int bottomSheetStyle = 2130968666;
        @f
        public static final int bottomToolbar_apply_textColor = 2130968667;
        @f
        public static final int bottomToolbar_bg = 2130968668;
        @f
        public static final int bottomToolbar_preview_textColor = 2130968669;
        @f
        public static final int buffered_color = 2130968670;
        @f
        public static final int buttonBarButtonStyle = 2130968671;
        @f
        public static final int buttonBarNegativeButtonStyle = 2130968672;
        @f
        public static final int buttonBarNeutralButtonStyle = 2130968673;
        @f
        public static final int buttonBarPositiveButtonStyle = 2130968674;
        @f
        public static final int buttonBarStyle = 2130968675;
        @f
        public static final int buttonGravity = 2130968676;
        @f
        public static final int buttonIconDimen = 2130968677;
        @f
        public static final int buttonPanelSideLayout = 2130968678;
        @f
        public static final int buttonSize = 2130968679;
        @f
        public static final int buttonStyle = 2130968680;
        @f
        public static final int buttonStyleSmall = 2130968681;
        @f
        public static final int buttonTint = 2130968682;
        @f
        public static final int buttonTintMode = 2130968683;
        @f
        public static final int buyButtonAppearance = 2130968684;
        @f
        public static final int buyButtonHeight = 2130968685;
        @f
        public static final int buyButtonText = 2130968686;
        @f
        public static final int buyButtonWidth = 2130968687;
        /**
         * The single lowercase c followed by uppercase letters sorts these after buyButtonWidth
         * and before cameraBearing, because 'U' in cUseRipple comes before 'a'.
         */
        @f
        public static final int cBackgroundColor = 2130968688;
        @f
        public static final int cBackgroundDrawableRes = 2130968689;
        @f
        public static final int cBothDividerLineMarginLeft = 2130968690;
        @f
        public static final int cBothDividerLineMarginRight = 2130968691;
        @f
        public static final int cBottomDividerLineMarginLR = 2130968692;
        @f
        public static final int cBottomDividerLineMarginLeft = 2130968693;
        @f
        public static final int cBottomDividerLineMarginRight = 2130968694;
        @f
        public static final int cCenterBottomTextColor = 2130968695;
        @f
        public static final int cCenterBottomTextSize = 2130968696;
        @f
        public static final int cCenterBottomTextString = 2130968697;
        @f
        public static final int cCenterIconDrawablePadding = 2130968698;
        @f
        public static final int cCenterIconResForDrawableBottom = 2130968699;
        @f
        public static final int cCenterIconResForDrawableLeft = 2130968700;
        @f
        public static final int cCenterIconResForDrawableRight = 2130968701;
        @f
        public static final int cCenterIconResForDrawableTop = 2130968702;
        @f
        public static final int cCenterSpaceHeight = 2130968703;
        @f
        public static final int cCenterTextColor = 2130968704;
        @f
        public static final int cCenterTextSize = 2130968705;
        @f
        public static final int cCenterTextString = 2130968706;
        @f
        public static final int cCenterTextViewGravity = 2130968707;
        @f
        public static final int cCenterTextViewLineSpacingExtra = 2130968708;
        @f
        public static final int cCenterTopTextColor = 2130968709;
        @f
        public static final int cCenterTopTextSize = 2130968710;
        @f
        public static final int cCenterTopTextString = 2130968711;
        @f
        public static final int cCenterViewIsClickable = 2130968712;
        @f
        public static final int cCenterViewMarginLeft = 2130968713;
        @f
        public static final int cCenterViewPaddingLeft = 2130968714;
        @f
        public static final int cCenterViewPaddingRight = 2130968715;
        @f
        public static final int cDividerLineColor = 2130968716;
        @f
        public static final int cDividerLineHeight = 2130968717;
        @f
        public static final int cIsCenterAlignLeft = 2130968718;
        @f
        public static final int cLeftBottomTextColor = 2130968719;
        @f
        public static final int cLeftBottomTextSize = 2130968720;
        @f
        public static final int cLeftBottomTextString = 2130968721;
        @f
        public static final int cLeftIconDrawablePadding = 2130968722;
        @f
        public static final int cLeftIconResForDrawableBottom = 2130968723;
        @f
        public static final int cLeftIconResForDrawableLeft = 2130968724;
        @f
        public static final int cLeftIconResForDrawableRight = 2130968725;
        @f
        public static final int cLeftIconResForDrawableTop = 2130968726;
        @f
        public static final int cLeftImageViewDrawableRes = 2130968727;
        @f
        public static final int cLeftImageViewMarginLeft = 2130968728;
        @f
        public static final int cLeftTextColor = 2130968729;
        @f
        public static final int cLeftTextSize = 2130968730;
        @f
        public static final int cLeftTextString = 2130968731;
        @f
        public static final int cLeftTextViewGravity = 2130968732;
        @f
        public static final int cLeftTextViewLineSpacingExtra = 2130968733;
        @f
        public static final int cLeftTopTextColor = 2130968734;
        @f
        public static final int cLeftTopTextSize = 2130968735;
        @f
        public static final int cLeftTopTextString = 2130968736;
        @f
        public static final int cLeftViewIsClickable = 2130968737;
        @f
        public static final int cLeftViewPaddingLeft = 2130968738;
        @f
        public static final int cLeftViewPaddingRight = 2130968739;
        @f
        public static final int cRightBottomTextColor = 2130968740;
        @f
        public static final int cRightBottomTextSize = 2130968741;
        @f
        public static final int cRightBottomTextString = 2130968742;
        @f
        public static final int cRightIconDrawablePadding = 2130968743;
        @f
        public static final int cRightIconResForDrawableBottom = 2130968744;
        @f
        public static final int cRightIconResForDrawableLeft = 2130968745;
        @f
        public static final int cRightIconResForDrawableRight = 2130968746;
        @f
        public static final int cRightIconResForDrawableTop = 2130968747;
        @f
        public static final int cRightTextColor = 2130968748;
        @f
        public static final int cRightTextSize = 2130968749;
        @f
        public static final int cRightTextString = 2130968750;
        @f
        public static final int cRightTextViewGravity = 2130968751;
        @f
        public static final int cRightTextViewLineSpacingExtra = 2130968752;
        @f
        public static final int cRightTopTextColor = 2130968753;
        @f
        public static final int cRightTopTextSize = 2130968754;
        @f
        public static final int cRightTopTextString = 2130968755;
        @f
        public static final int cRightViewIsClickable = 2130968756;
        @f
        public static final int cRightViewPaddingLeft = 2130968757;
        @f
        public static final int cRightViewPaddingRight = 2130968758;
        @f
        public static final int cSetLines = 2130968759;
        @f
        public static final int cSetMaxEms = 2130968760;
        @f
        public static final int cSetSingleLine = 2130968761;
        @f
        public static final int cShowDividerLineType = 2130968762;
        @f
        public static final int cTopDividerLineMarginLR = 2130968763;
        @f
        public static final int cTopDividerLineMarginLeft = 2130968764;
        @f
        public static final int cTopDividerLineMarginRight = 2130968765;
        @f
        public static final int cUseRipple = 2130968766;
        @f
        public static final int cameraBearing = 2130968767;
        @f
        public static final int cameraTargetLat = 2130968768;
        @f
        public static final int cameraTargetLng = 2130968769;
        @f
        public static final int cameraTilt = 2130968770;
        @f
        public static final int cameraZoom = 2130968771;
        @f
        public static final int canLoop = 2130968772;
        @f
        public static final int cancelButtonSize = 2130968773;
        @f
        public static final int cancelButtonSrc = 2130968774;
        @f
        public static final int capture_textColor = 2130968775;
        @f
        public static final int cardBackgroundColor = 2130968776;
        @f
        public static final int cardCornerRadius = 2130968777;
        @f
        public static final int cardElevation = 2130968778;
        @f
        public static final int cardMaxElevation = 2130968779;
        @f
        public static final int cardPreventCornerOverlap = 2130968780;
        @f
        public static final int cardUseCompatPadding = 2130968781;
        @f
        public static final int cardViewStyle = 2130968782;
        @f
        public static final int checkboxStyle = 2130968783;
        @f
        public static final int checkedTextViewStyle = 2130968784;
        @f
        public static final int circleCrop = 2130968785;
        @f
        public static final int civ_border_color = 2130968786;
        @f
        public static final int civ_border_overlay = 2130968787;
        @f
        public static final int civ_border_width = 2130968788;
        @f
        public static final int civ_fill_color = 2130968789;
        @f
        public static final int closeIcon = 2130968790;
        @f
        public static final int closeItemLayout = 2130968791;
        @f
        public static final int collapseContentDescription = 2130968792;
        @f
        public static final int collapseDrawable = 2130968793;
        @f
        public static final int collapseIcon = 2130968794;
        @f
        public static final int collapsedTitleGravity = 2130968795;
        @f
        public static final int collapsedTitleTextAppearance = 2130968796;
        @f
        public static final int color = 2130968797;
        @f
        public static final int colorAccent = 2130968798;
        @f
        public static final int colorBackgroundFloating = 2130968799;
        @f
        public static final int colorButtonNormal = 2130968800;
        @f
        public static final int colorClickableText = 2130968801;
        @f
        public static final int colorControlActivated = 2130968802;
        @f
        public static final int colorControlHighlight = 2130968803;
        @f
        public static final int colorControlNormal = 2130968804;
        @f
        public static final int colorError = 2130968805;
        @f
        public static final int colorPrimary = 2130968806;
        @f
        public static final int colorPrimaryDark = 2130968807;
        @f
        public static final int colorScheme = 2130968808;
        @f
        public static final int colorSwitchThumbNormal = 2130968809;
        @f
        public static final int column = 2130968810;
        @f
        public static final int commitIcon = 2130968811;
        @f
        public static final int constraintSet = 2130968812;
        @f
        public static final int contentDescription = 2130968813;
        @f
        public static final int contentInsetEnd = 2130968814;
        @f
        public static final int contentInsetEndWithActions = 2130968815;
        @f
        public static final int contentInsetLeft = 2130968816;
        @f
        public static final int contentInsetRight = 2130968817;
        @f
        public static final int contentInsetStart = 2130968818;
        @f
        public static final int contentInsetStartWithNavigation = 2130968819;
        @f
        public static final int contentPadding = 2130968820;
        @f
        public static final int contentPaddingBottom = 2130968821;
        @f
        public static final int contentPaddingLeft = 2130968822;
        @f
        public static final int contentPaddingRight = 2130968823;
        @f
        public static final int contentPaddingTop = 2130968824;
        @f
        public static final int contentScrim = 2130968825;
        @f
        public static final int controlBackground = 2130968826;
        @f
        public static final int controller_layout_id = 2130968827;
        @f
        public static final int coordinatorLayoutStyle = 2130968828;
        @f
        public static final int counterEnabled = 2130968829;
        @f
        public static final int counterMaxLength = 2130968830;
        @f
        public static final int counterOverflowTextAppearance = 2130968831;
        @f
        public static final int counterTextAppearance = 2130968832;
        @f
        public static final int customNavigationLayout = 2130968833;
        @f
        public static final int defaultQueryHint = 2130968834;
        @f
        public static final int default_artwork = 2130968835;
        @f
        public static final int dialogPreferredPadding = 2130968836;
        @f
        public static final int dialogTheme = 2130968837;
        @f
        public static final int disableChildrenWhenDisabled = 2130968838;
        @f
        public static final int disappearedScale = 2130968839;
        @f
        public static final int displayOptions = 2130968840;
        @f
        public static final int divider = 2130968841;
        @f
        public static final int dividerDrawable = 2130968842;
        @f
        public static final int dividerDrawableHorizontal = 2130968843;
        @f
        public static final int dividerDrawableVertical = 2130968844;
        @f
        public static final int dividerHorizontal = 2130968845;
        @f
        public static final int dividerPadding = 2130968846;
        @f
        public static final int dividerVertical = 2130968847;
        @f
        public static final int dividerWidth = 2130968848;
        @f
        public static final int download_bg_line_color = 2130968849;
        @f
        public static final int download_bg_line_width = 2130968850;
        @f
        public static final int download_line_color = 2130968851;
        @f
        public static final int download_line_width = 2130968852;
        @f
        public static final int download_text_color = 2130968853;
        @f
        public static final int download_text_size = 2130968854;
        @f
        public static final int drag_edge = 2130968855;
        @f
        public static final int drawableSize = 2130968856;
        @f
        public static final int drawerArrowStyle = 2130968857;
        @f
        public static final int dropDownListViewStyle = 2130968858;
        @f
        public static final int dropdownListPreferredItemHeight = 2130968859;
        @f
        public static final int duration = 2130968860;
        @f
        public static final int edge_flag = 2130968861;
        @f
        public static final int edge_size = 2130968862;
        @f
        public static final int editTextBackground = 2130968863;
        @f
        public static final int editTextColor = 2130968864;
        @f
        public static final int editTextStyle = 2130968865;
        @f
        public static final int elevation = 2130968866;
        @f
        public static final int environment = 2130968867;
        @f
        public static final int errorEnabled = 2130968868;
        @f
        public static final int errorTextAppearance = 2130968869;
        @f
        public static final int excludeClass = 2130968870;
        @f
        public static final int excludeId = 2130968871;
        @f
        public static final int excludeName = 2130968872;
        @f
        public static final int expandActivityOverflowButtonDrawable = 2130968873;
        @f
        public static final int expandDrawable = 2130968874;
        @f
        public static final int expanded = 2130968875;
        @f
        public static final int expandedTitleGravity = 2130968876;
        @f
        public static final int expandedTitleMargin = 2130968877;
        @f
        public static final int expandedTitleMarginBottom = 2130968878;
        @f
        public static final int expandedTitleMarginEnd = 2130968879;
        @f
        public static final int expandedTitleMarginStart = 2130968880;
        @f
        public static final int expandedTitleMarginTop = 2130968881;
        @f
        public static final int expandedTitleTextAppearance = 2130968882;
        @f
        public static final int fabCustomSize = 2130968883;
        @f
        public static final int fabSize = 2130968884;
        @f
        public static final int fadingMode = 2130968885;
        @f
        public static final int fastScrollEnabled = 2130968886;
        @f
        public static final int fastScrollHorizontalThumbDrawable = 2130968887;
        @f
        public static final int fastScrollHorizontalTrackDrawable = 2130968888;
        @f
        public static final int fastScrollVerticalThumbDrawable = 2130968889;
        @f
        public static final int fastScrollVerticalTrackDrawable = 2130968890;
        @f
        public static final int fastforward_increment = 2130968891;
        @f
        public static final int flexDirection = 2130968892;
        @f
        public static final int flexWrap = 2130968893;
        @f
        public static final int font = 2130968894;
        @f
        public static final int fontFamily = 2130968895;
        @f
        public static final int fontProviderAuthority = 2130968896;
        @f
        public static final int fontProviderCerts = 2130968897;
    }
    /**
     * Nine values, 2131034113 through 2131034121, in the same one-step name order. This range does
     * not overlap attr (up to 2130968897) or color (from 2131100059), so no two fields in this
     * file share a value. A switch naming two equal constants as case labels would not compile.
     */
    public static final class bool {
        @h
        public static final int abc_action_bar_embed_tabs = 2131034113;
        @h
        public static final int abc_action_bar_embed_tabs_pre_jb = 2131034114;
        @h
        public static final int abc_action_bar_expanded_action_views_exclusive = 2131034115;
        @h
        public static final int abc_allow_stacked_button_bar = 2131034116;
        @h
        public static final int abc_config_actionMenuItemAllCaps = 2131034117;
        @h
        public static final int abc_config_allowActionMenuItemTextWithIcon = 2131034118;
        @h
        public static final int abc_config_closeDialogWhenTouchOutside = 2131034119;
        @h
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131034120;
        @h
        public static final int md_is_tablet = 2131034121;
    }
    /**
     * Twenty-five values, from 2131100059 for yellow up to 2131100083, again one step per field in
     * name order. For example, the last field sits 24 above the first: 2131100059 + 24 =
     * 2131100083.
     */
    public static final class color {
        @m
        public static final int yellow = 2131100059;
        @m
        public static final int zhihu_album_dropdown_count_text = 2131100060;
        @m
        public static final int zhihu_album_dropdown_thumbnail_placeholder = 2131100061;
        @m
        public static final int zhihu_album_dropdown_title_text = 2131100062;
        @m
        public static final int zhihu_album_empty_view = 2131100063;
        @m
        public static final int zhihu_album_popup_bg = 2131100064;
        @m
        public static final int zhihu_bottom_toolbar_apply = 2131100065;
        @m
        public static final int zhihu_bottom_toolbar_apply_text = 2131100066;
        @m
        public static final int zhihu_bottom_toolbar_apply_text_disable = 2131100067;
        @m
        public static final int zhihu_bottom_toolbar_bg = 2131100068;
        @m
        public static final int zhihu_bottom_toolbar_preview = 2131100069;
        @m
        public static final int zhihu_bottom_toolbar_preview_text = 2131100070;
        @m
        public static final int zhihu_bottom_toolbar_preview_text_disable = 2131100071;
        @m
        public static final int zhihu_capture = 2131100072;
        @m
        public static final int zhihu_check_original_radio_disable = 2131100073;
        @m
        public static final int zhihu_item_checkCircle_backgroundColor = 2131100074;
        @m
        public static final int zhihu_item_checkCircle_borderColor = 2131100075;
        @m
        public static final int zhihu_item_placeholder = 2131100076;
        @m
        public static final int zhihu_page_bg = 2131100077;
        @m
        public static final int zhihu_preview_bottom_toolbar_apply = 2131100078;
        @m
        public static final int zhihu_preview_bottom_toolbar_apply_text = 2131100079;
        @m
        public static final int zhihu_preview_bottom_toolbar_apply_text_disable = 2131100080;
        @m
        public static final int zhihu_preview_bottom_toolbar_back_text = 2131100081;
        @m
        public static final int zhihu_primary = 2131100082;
        @m
        public static final int zhihu_primary_dark = 2131100083;
    }
}
