package com.cytedor.train;
import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;

/**
 * 来自于R文件中的资源ID定义
 */
public final class R2 {

    /**
     * Attribute IDs. Every value here has package byte 0x7f and type byte 0x04. The values follow
     * name order with no gaps, from 0x7f0402ac to 0x7f04041b, which is 0x41b - 0x2ac + 1 = 368
     * constants, one per field. A hand-inserted entry can't keep both order and contiguity without
     * renumbering every later field, so the class is regenerated whole rather than edited line by
     * line.
     */
    public static final class attr {
        /**
         * Each field is static final with a literal, so it is a compile-time constant. That is
         * what lets it appear in annotation arguments and switch case labels, where a non-final
         * field is rejected. The cost is that javac copies the number into every class that reads
         * it, and those classes keep the old number until they are recompiled too.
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
        /**
         * sCornersRadius and its corner variants are separate from the sShapeCorners fields
         * further down. The names are similar but every ID is distinct, so reading one never
         * yields a value set through the other.
         */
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
        /**
         * The sShapeCorners group has its own IDs (0x7f040317 to 0x7f04031b), distinct from the
         * sCorners group at 0x7f0402ba to 0x7f0402be. Swapping a field from one group for its
         * look-alike resolves a different attribute.
         */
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
        /**
         * sSwitchIsChecked sits apart from sIsChecked (0x7f0402cd). The two are separate
         * attributes, and a value given for one is not returned when the other is looked up.
         */
        @AttrRes
        public static final int sSwitchIsChecked = 0x7f04032b;
        /**
         * sSwitchMinWidth and switchMinWidth (0x7f04037a) differ only by the prefix, but they are
         * distinct IDs that can't be used in place of each other. The same holds for
         * sSwitchPadding and switchPadding, and for sThumbTextPadding and thumbTextPadding.
         */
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
        /**
         * sTopDividerLineMarginLR, sTopDividerLineMarginLeft and sTopDividerLineMarginRight are
         * three separate attributes with consecutive IDs. An ID names exactly one of them.
         */
        @AttrRes
        public static final int sTopDividerLineMarginLR = 0x7f040333;
        /**
         * Order is by character code, so upper case sorts before lower case. That is why
         * sTopDividerLineMarginLR comes before sTopDividerLineMarginLeft, since 'R' (0x52) is
         * below 'e' (0x65).
         */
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
        /**
         * Same ordering rule: every capitalised sXxx name ends at sUseShape (0x7f040339) before
         * the sb_ names begin, because 'U' sorts below 'b'. The underscore names then take the
         * next entry, 0x33a.
         */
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
        /**
         * The field name is used exactly as spelled. A reference elsewhere that spells it
         * differently does not compile, and a renamed field no longer has the same name as its
         * counterpart in R.
         */
        @AttrRes
        public static final int selecredTextColor = 0x7f04034c;
        @AttrRes
        public static final int selecredTextSize = 0x7f04034d;
        @AttrRes
        public static final int selectableItemBackground = 0x7f04034e;
        @AttrRes
        public static final int selectableItemBackgroundBorderless = 0x7f04034f;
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
        /**
         * switchMinWidth and switchPadding are distinct from the sSwitch fields above. Code that
         * reads one does not see values given for the other.
         */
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
        /**
         * thumbTextPadding is distinct from sThumbTextPadding (0x7f040332), even though the names
         * differ only by the prefix.
         */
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
        /**
         * The ucrop_ fields each carry their own ID. The shared prefix groups them by name only
         * and does not make them an array or a range that could be indexed from the first entry.
         */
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
        /**
         * The field name is kept as spelled for the same reason as selecredTextColor: references
         * match it by name.
         */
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
         * This is the last and highest attribute ID. The entry part is 0x041b (1051) and the full
         * value is 0x7f04041b. A new attribute placed after it by name would take 0x7f04041c if
         * numbering stays contiguous.
         */
        @AttrRes
        public static final int zoomEnabled = 0x7f04041b;
    }

    /**
     * Array IDs. They share package byte 0x7f but use type byte 0x03 rather than 0x04, so no array
     * ID here can equal an attribute ID above. For example, 0x7f030001 is 2130706432 + 3 * 65536 +
     * 1 = 2130903041.
     */
    public static final class array {
        /**
         * Each ID is a positive int because the top byte 0x7f is below 0x80. For example,
         * 0x7f0402ac is 2130706432 + 262144 + 684 = 2130969260. So a sign check or an ordering
         * comparison on these values behaves as for any positive number.
         */
        @ArrayRes
        public static final int emoji_code_list = 0x7f030001;
        /**
         * This array is a separate resource from emoji_code_list even though their IDs are
         * adjacent (entries 2 and 1). Nothing here ties the two arrays' lengths or item order
         * together. The extra spaces before the value have no effect on the constant.
         */
        @ArrayRes
        public static final int emoji_res_list =    0x7f030002;
    }

}
