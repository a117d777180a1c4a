package com.cytedor.train;

/**
 * Resource id constants.
 */

public final class R2 {




    /**
     * Each field is a compile-time constant, so code that reads it gets the literal value copied
     * into its own class file. Changing a value here therefore takes effect only after every class
     * that uses it is recompiled. Because the values are constant expressions, Java also allows
     * them as switch case labels and as annotation element values, which a plain static field
     * would not be.
     */
    public static final class color {
        /**
         * Within a type, the entries are numbered in ASCII order of their names, so uppercase
         * names come before any lowercase one. That is why Light_gray gets entry 0x0001 ahead of
         * every abc_ name. Adding or renaming a resource can shift the index of every later name.
         */
        public static final int Light_gray = 0x7f060001;



        /**
         * The entry indexes are consecutive, each one more than the line above, so a gap or a
         * repeated value would break that sequence.
         */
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
        /**
         * Worked example: 0x7f06001b splits into package 0x7f, type 0x06 and entry 0x001b = 27.
         * accent_material_dark is the 27th color here, with Light_gray as 1 and
         * abc_background_cache_hint_selector_material_dark as 2.
         */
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
        public static final int bar_grey_90 = 0x7f060026;
    }

    /**
     * Dimension ids use type byte 0x08, so every value in this class reads 0x7f08EEEE. A color id
     * and a dimen id can share the same low entry bits and still never be equal, because the type
     * byte differs. For example, 0x7f060001 and 0x7f080001 are different ids.
     */
    public static final class dimen {

        /**
         * Names starting with uppercase sort first in ASCII order, so DefaultHeight is entry 1 and
         * DefaultTextSize is entry 2, both before abc_action_bar_content_inset_material at 3.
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
         * Digits sort before letters in ASCII, so font_22 comes ahead of font_Eighteen. Uppercase
         * also sorts before lowercase, so the capitalised font_ names sit ahead of font_fourteen,
         * font_ten and font_twelve further down.
         */
        public static final int font_22 = 0x7f08009a;
        public static final int font_Eighteen = 0x7f08009b;
        public static final int font_Sixteen = 0x7f08009c;
        public static final int font_Twenty = 0x7f08009d;
        public static final int font_TwentyFour = 0x7f08009e;
        /**
         * font_fourteen follows font_TwentyFour because lowercase 'f' has a higher code than any
         * uppercase letter. The sort is by character code, not by the number the name spells.
         */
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
        public static final int px1 = 0x7f0800f7;
        public static final int seek_bar_image = 0x7f0800f8;
        public static final int select_text_size_width = 0x7f0800f9;
        public static final int shadow_width = 0x7f0800fa;
        public static final int slidingmenu_offset = 0x7f0800fb;
        public static final int speaker_image_padding = 0x7f0800fc;
        public static final int speaker_image_size = 0x7f0800fd;
        public static final int swipe_progress_bar_height = 0x7f0800fe;
        /**
         * Worked example: 0x7f0800ff has entry 0x00ff = 255, so text_size_large is the 255th dimen
         * entry.
         */
        public static final int text_size_large = 0x7f0800ff;
        /**
         * The entry field is 16 bits wide. Going from 0x00ff to 0x0100 therefore carries into the
         * entry's high byte, not into the type byte, and the id stays inside 0x7f08. One type can
         * hold up to 0xffff entries before it would overflow into the type byte.
         */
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
         * This is the highest dimen entry, 0x0122 = 290. A new dimension whose name sorts after
         * video_volume_dialog_margin_left would take 0x7f080123. A name that sorts earlier would
         * instead renumber every entry from its position onward.
         */
        public static final int video_volume_dialog_margin_left = 0x7f080122;
    }

}
