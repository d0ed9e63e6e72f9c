/*
 * Defines a fixed table of named int identifiers, so other code can refer to a number by name
 * instead of writing it out. Every value shares the upper half 0x7F07 and differs only in its
 * lower 16 bits. Those lower bits rise in declaration order, with gaps between some groups. Most
 * fields are compile-time constants set where they are declared. Five are blank finals whose
 * values come from the static block at the end, so those five hold their numbers only once the
 * class has been initialized. No value changes after that, and no method has to be called first.
 */
package app.resources2;

/**
 * The class holds only public static final int fields and a static initializer, and has no
 * methods; being final, it cannot be subclassed. Java treats the two ways of setting a field
 * differently. A field initialized with a constant expression is a constant variable: javac copies
 * its number into every class that reads it, and such a read does not trigger initialization of
 * this class. A blank final is read from this class at run time, and the first read runs the
 * static block.
 */
public final class ResourceIds2 {

    /**
     * First entry of a run that rises one step at a time from 0x0004 to 0x003E in the lower half.
     * Worked value: 0x7F070004 is 0x7F070000 plus 4, that is 2131165184 + 4 = 2131165188 in
     * decimal. Every number in the table stays below 0x7FFFFFFF, so each is a positive int and
     * none reaches the sign bit. Because this field is a constant variable, a new number here
     * reaches callers only after they are recompiled.
     */
    public static final int abc_action_bar_content_inset_material                    = 0x7F070004;
    public static final int abc_action_bar_content_inset_with_nav                    = 0x7F070005;
    public static final int abc_action_bar_default_height_material                   = 0x7F070006;
    public static final int abc_action_bar_default_padding_end_material              = 0x7F070007;
    public static final int abc_action_bar_default_padding_start_material            = 0x7F070008;
    public static final int abc_action_bar_elevation_material                        = 0x7F070009;
    public static final int abc_action_bar_icon_vertical_padding_material            = 0x7F07000A;
    public static final int abc_action_bar_overflow_padding_end_material             = 0x7F07000B;
    public static final int abc_action_bar_overflow_padding_start_material           = 0x7F07000C;
    public static final int abc_action_bar_stacked_max_height                        = 0x7F07000D;
    public static final int abc_action_bar_stacked_tab_max_width                     = 0x7F07000E;
    public static final int abc_action_bar_subtitle_bottom_margin_material           = 0x7F07000F;
    public static final int abc_action_bar_subtitle_top_margin_material              = 0x7F070010;
    public static final int abc_action_button_min_height_material                    = 0x7F070011;
    public static final int abc_action_button_min_width_material                     = 0x7F070012;
    public static final int abc_action_button_min_width_overflow_material            = 0x7F070013;
    public static final int abc_alert_dialog_button_bar_height                       = 0x7F070014;
    public static final int abc_alert_dialog_button_dimen                            = 0x7F070015;
    public static final int abc_button_inset_horizontal_material                     = 0x7F070016;
    public static final int abc_button_inset_vertical_material                       = 0x7F070017;
    public static final int abc_button_padding_horizontal_material                   = 0x7F070018;
    public static final int abc_button_padding_vertical_material                     = 0x7F070019;
    public static final int abc_cascading_menus_min_smallest_width                   = 0x7F07001A;
    public static final int abc_config_prefDialogWidth                               = 0x7F07001B;
    public static final int abc_control_corner_material                              = 0x7F07001C;
    public static final int abc_control_inset_material                               = 0x7F07001D;
    public static final int abc_control_padding_material                             = 0x7F07001E;
    public static final int abc_dialog_corner_radius_material                        = 0x7F07001F;
    public static final int abc_dialog_fixed_height_major                            = 0x7F070020;
    public static final int abc_dialog_fixed_height_minor                            = 0x7F070021;
    public static final int abc_dialog_fixed_width_major                             = 0x7F070022;
    public static final int abc_dialog_fixed_width_minor                             = 0x7F070023;
    public static final int abc_dialog_list_padding_bottom_no_buttons                = 0x7F070024;
    public static final int abc_dialog_list_padding_top_no_title                     = 0x7F070025;
    public static final int abc_dialog_min_width_major                               = 0x7F070026;
    public static final int abc_dialog_min_width_minor                               = 0x7F070027;
    public static final int abc_dialog_padding_material                              = 0x7F070028;
    public static final int abc_dialog_padding_top_material                          = 0x7F070029;
    public static final int abc_dialog_title_divider_material                        = 0x7F07002A;
    /**
     * These two names differ only in their last word and take adjacent values, 0x2B and 0x2C.
     * Several later names pair up the same way, each pair with its own numbers. Nothing in the
     * class links the members of a pair beyond their being next to each other.
     */
    public static final int abc_disabled_alpha_material_dark                         = 0x7F07002B;
    public static final int abc_disabled_alpha_material_light                        = 0x7F07002C;
    public static final int abc_dropdownitem_icon_width                              = 0x7F07002D;
    public static final int abc_dropdownitem_text_padding_left                       = 0x7F07002E;
    public static final int abc_dropdownitem_text_padding_right                      = 0x7F07002F;
    public static final int abc_edit_text_inset_bottom_material                      = 0x7F070030;
    public static final int abc_edit_text_inset_horizontal_material                  = 0x7F070031;
    public static final int abc_edit_text_inset_top_material                         = 0x7F070032;
    public static final int abc_floating_window_z                                    = 0x7F070033;
    public static final int abc_list_item_height_large_material                      = 0x7F070034;
    public static final int abc_list_item_height_material                            = 0x7F070035;
    public static final int abc_list_item_height_small_material                      = 0x7F070036;
    public static final int abc_list_item_padding_horizontal_material                = 0x7F070037;
    public static final int abc_panel_menu_list_width                                = 0x7F070038;
    public static final int abc_progress_bar_height_material                         = 0x7F070039;
    public static final int abc_search_view_preferred_height                         = 0x7F07003A;
    public static final int abc_search_view_preferred_width                          = 0x7F07003B;
    public static final int abc_seekbar_track_background_height_material             = 0x7F07003C;
    public static final int abc_seekbar_track_progress_height_material               = 0x7F07003D;
    public static final int abc_select_dialog_padding_start_material                 = 0x7F07003E;
    /**
     * The run breaks here: the field above holds 0x7F07003E and this one holds 0x7F070042, so
     * 0x3F, 0x40 and 0x41 belong to no field in this class. A field's value therefore cannot be
     * computed from its position in the list; each value has to be read from its own field.
     */
    public static final int abc_switch_padding                                       = 0x7F070042;
    /**
     * The eighteen fields from here down share one prefix and take the consecutive values 0x43
     * through 0x54 (0x54 − 0x43 = 17, plus the first entry makes 18). After 0x54 the table skips
     * 0x55 through 0x63.
     */
    public static final int abc_text_size_body_1_material                            = 0x7F070043;
    public static final int abc_text_size_body_2_material                            = 0x7F070044;
    public static final int abc_text_size_button_material                            = 0x7F070045;
    public static final int abc_text_size_caption_material                           = 0x7F070046;
    public static final int abc_text_size_display_1_material                         = 0x7F070047;
    public static final int abc_text_size_display_2_material                         = 0x7F070048;
    public static final int abc_text_size_display_3_material                         = 0x7F070049;
    public static final int abc_text_size_display_4_material                         = 0x7F07004A;
    public static final int abc_text_size_headline_material                          = 0x7F07004B;
    public static final int abc_text_size_large_material                             = 0x7F07004C;
    public static final int abc_text_size_medium_material                            = 0x7F07004D;
    public static final int abc_text_size_menu_header_material                       = 0x7F07004E;
    public static final int abc_text_size_menu_material                              = 0x7F07004F;
    public static final int abc_text_size_small_material                             = 0x7F070050;
    public static final int abc_text_size_subhead_material                           = 0x7F070051;
    public static final int abc_text_size_subtitle_material_toolbar                  = 0x7F070052;
    public static final int abc_text_size_title_material                             = 0x7F070053;
    public static final int abc_text_size_title_material_toolbar                     = 0x7F070054;
    /**
     * Declared without a value, so Java requires the static block below to assign it exactly once,
     * and that block gives it 0x7F070064. As a blank final it is not a constant expression. It
     * cannot appear as a case label in a switch or as an annotation value, and reading it from
     * another class triggers initialization of this class. Its number fills the slot just before
     * the next field's 0x65.
     */
    public static final int common_actionbar_button_text;
    /**
     * Counting the two blank finals that the static block sets, this prefix covers 0x64 through
     * 0x71 with no gap. That is fourteen fields for fourteen values: twelve set on their own lines
     * and two in the static block.
     */
    public static final int common_body1_text                                        = 0x7F070065;
    public static final int common_body2_text                                        = 0x7F070066;
    public static final int common_button_height                                     = 0x7F070067;
    public static final int common_filter_button_text                                = 0x7F070068;
    public static final int common_info_size                                         = 0x7F070069;
    public static final int common_input_text                                        = 0x7F07006A;
    public static final int common_list_item_secondary_text                          = 0x7F07006B;
    /**
     * Second blank final in this group. The static block sets it to 0x7F07006C, exactly between
     * the neighbouring 0x6B and 0x6D, so the group's numbers keep rising. It is not inlined into
     * callers, so a new number given to it in the static block takes effect without recompiling
     * them.
     */
    public static final int common_list_item_text;
    public static final int common_modal_text                                        = 0x7F07006D;
    public static final int common_regular_button_text                               = 0x7F07006E;
    public static final int common_screen_header_height                              = 0x7F07006F;
    public static final int common_screen_header_text                                = 0x7F070070;
    public static final int common_submit_button_text                                = 0x7F070071;
    /**
     * This group carries on directly from 0x71 with seven consecutive values, 0x72 through 0x78.
     * After it the next field jumps to 0xB2.
     */
    public static final int compat_button_inset_horizontal_material                  = 0x7F070072;
    public static final int compat_button_inset_vertical_material                    = 0x7F070073;
    public static final int compat_button_padding_horizontal_material                = 0x7F070074;
    public static final int compat_button_padding_vertical_material                  = 0x7F070075;
    public static final int compat_control_corner_material                           = 0x7F070076;
    public static final int compat_notification_large_icon_max_height                = 0x7F070077;
    public static final int compat_notification_large_icon_max_width                 = 0x7F070078;
    /**
     * The jump from 0x78 to 0xB2 leaves the 57 values 0x79 through 0xB1 with no field in this
     * class. Worked value: 0x7F0700B2 = 2131165184 + 178 = 2131165362.
     */
    public static final int disabled_alpha_material_dark                             = 0x7F0700B2;
    public static final int disabled_alpha_material_light                            = 0x7F0700B3;
    /**
     * Three consecutive values, 0xC3 to 0xC5, after a gap that skips 0xB4 through 0xC2.
     */
    public static final int fastscroll_default_thickness                             = 0x7F0700C3;
    public static final int fastscroll_margin                                        = 0x7F0700C4;
    public static final int fastscroll_minimum_range                                 = 0x7F0700C5;
    /**
     * Seven consecutive values, 0x11D through 0x123, run across the two prefixes that follow, with
     * the second prefix continuing the first one's numbering without a break.
     */
    public static final int highlight_alpha_material_colored                         = 0x7F07011D;
    public static final int highlight_alpha_material_dark                            = 0x7F07011E;
    public static final int highlight_alpha_material_light                           = 0x7F07011F;
    public static final int hint_alpha_material_dark                                 = 0x7F070120;
    public static final int hint_alpha_material_light                                = 0x7F070121;
    public static final int hint_pressed_alpha_material_dark                         = 0x7F070122;
    public static final int hint_pressed_alpha_material_light                        = 0x7F070123;
    /**
     * This field and common_info_size differ only by prefix but hold different numbers: 0x7F07012E
     * here against 0x7F070069 there. Code that compares a value against one of them will not match
     * the other.
     */
    public static final int info_size                                                = 0x7F07012E;
    /**
     * Three consecutive values, 0x132 to 0x134. The slots 0x12F–0x131 before them and 0x135–0x136
     * after them have no field here.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame              = 0x7F070132;
    public static final int item_touch_helper_swipe_escape_max_velocity              = 0x7F070133;
    public static final int item_touch_helper_swipe_escape_velocity                  = 0x7F070134;
    /**
     * Start of the longest run in the table. Each field from here down to
     * lb_vertical_grid_padding_bottom is exactly one more than the field above it, from 0x137 to
     * 0x224, which makes 0x224 − 0x137 + 1 = 238 fields. A field added in the middle of the run
     * needs a number between its neighbours if declaration order is to keep matching numeric
     * order.
     */
    public static final int lb_action_1_line_height                                  = 0x7F070137;
    public static final int lb_action_2_lines_height                                 = 0x7F070138;
    public static final int lb_action_button_corner_radius                           = 0x7F070139;
    public static final int lb_action_icon_margin                                    = 0x7F07013A;
    public static final int lb_action_padding_horizontal                             = 0x7F07013B;
    public static final int lb_action_text_size                                      = 0x7F07013C;
    public static final int lb_action_with_icon_padding_end                          = 0x7F07013D;
    public static final int lb_action_with_icon_padding_start                        = 0x7F07013E;
    public static final int lb_basic_card_content_text_size                          = 0x7F07013F;
    public static final int lb_basic_card_info_badge_margin                          = 0x7F070140;
    public static final int lb_basic_card_info_badge_size                            = 0x7F070141;
    public static final int lb_basic_card_info_height                                = 0x7F070142;
    public static final int lb_basic_card_info_height_no_content                     = 0x7F070143;
    public static final int lb_basic_card_info_padding_bottom                        = 0x7F070144;
    public static final int lb_basic_card_info_padding_horizontal                    = 0x7F070145;
    public static final int lb_basic_card_info_padding_top                           = 0x7F070146;
    public static final int lb_basic_card_info_text_margin                           = 0x7F070147;
    public static final int lb_basic_card_main_height                                = 0x7F070148;
    public static final int lb_basic_card_main_width                                 = 0x7F070149;
    public static final int lb_basic_card_title_text_size                            = 0x7F07014A;
    /**
     * Worked check on the run: this is the 21st entry counted from 0x137, so its value is 0x137 +
     * 20 = 0x137 + 0x14 = 0x14B, which matches the literal.
     */
    public static final int lb_browse_expanded_row_no_hovercard_bottom_padding       = 0x7F07014B;
    public static final int lb_browse_expanded_selected_row_top_padding              = 0x7F07014C;
    public static final int lb_browse_header_description_text_size                   = 0x7F07014D;
    public static final int lb_browse_header_fading_length                           = 0x7F07014E;
    public static final int lb_browse_header_height                                  = 0x7F07014F;
    public static final int lb_browse_header_padding_end                             = 0x7F070150;
    public static final int lb_browse_header_select_duration                         = 0x7F070151;
    public static final int lb_browse_header_select_scale                            = 0x7F070152;
    public static final int lb_browse_header_text_size                               = 0x7F070153;
    public static final int lb_browse_headers_vertical_spacing                       = 0x7F070154;
    public static final int lb_browse_headers_width                                  = 0x7F070155;
    public static final int lb_browse_headers_z                                      = 0x7F070156;
    public static final int lb_browse_item_horizontal_spacing                        = 0x7F070157;
    public static final int lb_browse_item_vertical_spacing                          = 0x7F070158;
    public static final int lb_browse_padding_bottom                                 = 0x7F070159;
    public static final int lb_browse_padding_end                                    = 0x7F07015A;
    public static final int lb_browse_padding_start                                  = 0x7F07015B;
    public static final int lb_browse_padding_top                                    = 0x7F07015C;
    public static final int lb_browse_row_hovercard_description_font_size            = 0x7F07015D;
    public static final int lb_browse_row_hovercard_max_width                        = 0x7F07015E;
    public static final int lb_browse_row_hovercard_title_font_size                  = 0x7F07015F;
    public static final int lb_browse_rows_fading_edge                               = 0x7F070160;
    public static final int lb_browse_rows_margin_start                              = 0x7F070161;
    public static final int lb_browse_rows_margin_top                                = 0x7F070162;
    public static final int lb_browse_section_header_text_size                       = 0x7F070163;
    public static final int lb_browse_selected_row_top_padding                       = 0x7F070164;
    public static final int lb_browse_title_height                                   = 0x7F070165;
    public static final int lb_browse_title_icon_height                              = 0x7F070166;
    public static final int lb_browse_title_icon_max_width                           = 0x7F070167;
    public static final int lb_browse_title_text_size                                = 0x7F070168;
    public static final int lb_control_button_diameter                               = 0x7F070169;
    public static final int lb_control_button_height                                 = 0x7F07016A;
    public static final int lb_control_button_secondary_diameter                     = 0x7F07016B;
    public static final int lb_control_button_secondary_height                       = 0x7F07016C;
    public static final int lb_control_button_text_size                              = 0x7F07016D;
    public static final int lb_control_icon_height                                   = 0x7F07016E;
    public static final int lb_control_icon_width                                    = 0x7F07016F;
    public static final int lb_details_cover_drawable_parallax_movement              = 0x7F070170;
    public static final int lb_details_description_body_line_spacing                 = 0x7F070171;
    public static final int lb_details_description_body_text_size                    = 0x7F070172;
    public static final int lb_details_description_subtitle_text_size                = 0x7F070173;
    public static final int lb_details_description_title_baseline                    = 0x7F070174;
    public static final int lb_details_description_title_line_spacing                = 0x7F070175;
    public static final int lb_details_description_title_padding_adjust_bottom       = 0x7F070176;
    public static final int lb_details_description_title_padding_adjust_top          = 0x7F070177;
    public static final int lb_details_description_title_resized_text_size           = 0x7F070178;
    public static final int lb_details_description_title_text_size                   = 0x7F070179;
    public static final int lb_details_description_under_subtitle_baseline_margin    = 0x7F07017A;
    public static final int lb_details_description_under_title_baseline_margin       = 0x7F07017B;
    public static final int lb_details_overview_action_items_spacing                 = 0x7F07017C;
    public static final int lb_details_overview_action_select_duration               = 0x7F07017D;
    public static final int lb_details_overview_actions_fade_size                    = 0x7F07017E;
    public static final int lb_details_overview_actions_height                       = 0x7F07017F;
    public static final int lb_details_overview_actions_padding_end                  = 0x7F070180;
    public static final int lb_details_overview_actions_padding_start                = 0x7F070181;
    public static final int lb_details_overview_description_margin_bottom            = 0x7F070182;
    public static final int lb_details_overview_description_margin_end               = 0x7F070183;
    public static final int lb_details_overview_description_margin_start             = 0x7F070184;
    public static final int lb_details_overview_description_margin_top               = 0x7F070185;
    /**
     * Another check on the run: as the 80th entry its value is 0x137 + 79 = 0x137 + 0x4F = 0x186,
     * which matches the literal.
     */
    public static final int lb_details_overview_height_large                         = 0x7F070186;
    public static final int lb_details_overview_height_small                         = 0x7F070187;
    public static final int lb_details_overview_image_margin_horizontal              = 0x7F070188;
    public static final int lb_details_overview_image_margin_vertical                = 0x7F070189;
    public static final int lb_details_overview_margin_bottom                        = 0x7F07018A;
    public static final int lb_details_overview_margin_end                           = 0x7F07018B;
    public static final int lb_details_overview_margin_start                         = 0x7F07018C;
    public static final int lb_details_overview_z                                    = 0x7F07018D;
    public static final int lb_details_rows_align_top                                = 0x7F07018E;
    public static final int lb_details_v2_actions_height                             = 0x7F07018F;
    public static final int lb_details_v2_align_pos_for_actions                      = 0x7F070190;
    public static final int lb_details_v2_align_pos_for_description                  = 0x7F070191;
    public static final int lb_details_v2_blank_height                               = 0x7F070192;
    public static final int lb_details_v2_card_height                                = 0x7F070193;
    public static final int lb_details_v2_description_margin_end                     = 0x7F070194;
    public static final int lb_details_v2_description_margin_start                   = 0x7F070195;
    public static final int lb_details_v2_description_margin_top                     = 0x7F070196;
    public static final int lb_details_v2_left                                       = 0x7F070197;
    public static final int lb_details_v2_logo_margin_start                          = 0x7F070198;
    public static final int lb_details_v2_logo_max_height                            = 0x7F070199;
    public static final int lb_details_v2_logo_max_width                             = 0x7F07019A;
    public static final int lb_error_image_max_height                                = 0x7F07019B;
    public static final int lb_error_message_max_width                               = 0x7F07019C;
    public static final int lb_error_message_text_size                               = 0x7F07019D;
    public static final int lb_error_under_image_baseline_margin                     = 0x7F07019E;
    public static final int lb_error_under_message_baseline_margin                   = 0x7F07019F;
    public static final int lb_guidedactions_elevation                               = 0x7F0701A0;
    public static final int lb_guidedactions_item_bottom_padding                     = 0x7F0701A1;
    public static final int lb_guidedactions_item_checkmark_diameter                 = 0x7F0701A2;
    public static final int lb_guidedactions_item_delimiter_padding                  = 0x7F0701A3;
    public static final int lb_guidedactions_item_description_font_size              = 0x7F0701A4;
    public static final int lb_guidedactions_item_disabled_chevron_alpha             = 0x7F0701A5;
    public static final int lb_guidedactions_item_disabled_description_text_alpha    = 0x7F0701A6;
    public static final int lb_guidedactions_item_disabled_text_alpha                = 0x7F0701A7;
    public static final int lb_guidedactions_item_enabled_chevron_alpha              = 0x7F0701A8;
    public static final int lb_guidedactions_item_end_padding                        = 0x7F0701A9;
    public static final int lb_guidedactions_item_icon_height                        = 0x7F0701AA;
    public static final int lb_guidedactions_item_icon_width                         = 0x7F0701AB;
    /**
     * The longest name in the table pushes its initializer one column further right than the rest.
     * This affects only layout, not the value 0x7F0701AC, which is the 118th entry of the run
     * (0x137 + 117 = 0x137 + 0x75).
     */
    public static final int lb_guidedactions_item_space_between_title_and_description = 0x7F0701AC;
    public static final int lb_guidedactions_item_start_padding                      = 0x7F0701AD;
    public static final int lb_guidedactions_item_text_width                         = 0x7F0701AE;
    public static final int lb_guidedactions_item_text_width_no_icon                 = 0x7F0701AF;
    public static final int lb_guidedactions_item_title_font_size                    = 0x7F0701B0;
    public static final int lb_guidedactions_item_top_padding                        = 0x7F0701B1;
    public static final int lb_guidedactions_item_unselected_description_text_alpha  = 0x7F0701B2;
    public static final int lb_guidedactions_item_unselected_text_alpha              = 0x7F0701B3;
    public static final int lb_guidedactions_list_padding_end                        = 0x7F0701B4;
    public static final int lb_guidedactions_list_padding_start                      = 0x7F0701B5;
    public static final int lb_guidedactions_list_vertical_spacing                   = 0x7F0701B6;
    public static final int lb_guidedactions_section_shadow_width                    = 0x7F0701B7;
    public static final int lb_guidedactions_sublist_bottom_margin                   = 0x7F0701B8;
    public static final int lb_guidedactions_sublist_padding_bottom                  = 0x7F0701B9;
    public static final int lb_guidedactions_sublist_padding_top                     = 0x7F0701BA;
    public static final int lb_guidedactions_vertical_padding                        = 0x7F0701BB;
    public static final int lb_guidedactions_width_weight                            = 0x7F0701BC;
    public static final int lb_guidedactions_width_weight_two_panels                 = 0x7F0701BD;
    public static final int lb_guidedbuttonactions_width_weight                      = 0x7F0701BE;
    public static final int lb_guidedstep_height_weight                              = 0x7F0701BF;
    public static final int lb_guidedstep_height_weight_translucent                  = 0x7F0701C0;
    public static final int lb_guidedstep_keyline                                    = 0x7F0701C1;
    public static final int lb_guidedstep_slide_ime_distance                         = 0x7F0701C2;
    public static final int lb_list_row_height                                       = 0x7F0701C3;
    public static final int lb_material_shadow_details_z                             = 0x7F0701C4;
    public static final int lb_material_shadow_focused_z                             = 0x7F0701C5;
    public static final int lb_material_shadow_normal_z                              = 0x7F0701C6;
    public static final int lb_onboarding_content_margin_bottom                      = 0x7F0701C7;
    public static final int lb_onboarding_content_margin_top                         = 0x7F0701C8;
    public static final int lb_onboarding_content_width                              = 0x7F0701C9;
    public static final int lb_onboarding_header_height                              = 0x7F0701CA;
    public static final int lb_onboarding_header_margin_top                          = 0x7F0701CB;
    public static final int lb_onboarding_navigation_height                          = 0x7F0701CC;
    public static final int lb_onboarding_start_button_height                        = 0x7F0701CD;
    public static final int lb_onboarding_start_button_margin_bottom                 = 0x7F0701CE;
    public static final int lb_onboarding_start_button_translation_offset            = 0x7F0701CF;
    public static final int lb_page_indicator_arrow_gap                              = 0x7F0701D0;
    public static final int lb_page_indicator_arrow_radius                           = 0x7F0701D1;
    public static final int lb_page_indicator_arrow_shadow_offset                    = 0x7F0701D2;
    public static final int lb_page_indicator_arrow_shadow_radius                    = 0x7F0701D3;
    public static final int lb_page_indicator_dot_gap                                = 0x7F0701D4;
    public static final int lb_page_indicator_dot_radius                             = 0x7F0701D5;
    public static final int lb_playback_controls_card_height                         = 0x7F0701D6;
    public static final int lb_playback_controls_child_margin_bigger                 = 0x7F0701D7;
    public static final int lb_playback_controls_child_margin_biggest                = 0x7F0701D8;
    public static final int lb_playback_controls_child_margin_default                = 0x7F0701D9;
    public static final int lb_playback_controls_margin_bottom                       = 0x7F0701DA;
    public static final int lb_playback_controls_margin_end                          = 0x7F0701DB;
    public static final int lb_playback_controls_margin_start                        = 0x7F0701DC;
    public static final int lb_playback_controls_padding_bottom                      = 0x7F0701DD;
    public static final int lb_playback_controls_time_text_size                      = 0x7F0701DE;
    public static final int lb_playback_controls_z                                   = 0x7F0701DF;
    public static final int lb_playback_current_time_margin_start                    = 0x7F0701E0;
    public static final int lb_playback_description_margin_end                       = 0x7F0701E1;
    public static final int lb_playback_description_margin_start                     = 0x7F0701E2;
    public static final int lb_playback_description_margin_top                       = 0x7F0701E3;
    public static final int lb_playback_major_fade_translate_y                       = 0x7F0701E4;
    public static final int lb_playback_media_item_radio_icon_size                   = 0x7F0701E5;
    public static final int lb_playback_media_radio_width_with_padding               = 0x7F0701E6;
    public static final int lb_playback_media_row_details_selector_width             = 0x7F0701E7;
    public static final int lb_playback_media_row_horizontal_padding                 = 0x7F0701E8;
    public static final int lb_playback_media_row_radio_selector_width               = 0x7F0701E9;
    /**
     * As the 180th entry of the run its value is 0x137 + 179 = 0x137 + 0xB3 = 0x1EA, still one
     * step above the field before it.
     */
    public static final int lb_playback_media_row_selector_round_rect_radius         = 0x7F0701EA;
    public static final int lb_playback_media_row_separator_height                   = 0x7F0701EB;
    public static final int lb_playback_minor_fade_translate_y                       = 0x7F0701EC;
    public static final int lb_playback_now_playing_bar_height                       = 0x7F0701ED;
    public static final int lb_playback_now_playing_bar_left_margin                  = 0x7F0701EE;
    public static final int lb_playback_now_playing_bar_margin                       = 0x7F0701EF;
    public static final int lb_playback_now_playing_bar_top_margin                   = 0x7F0701F0;
    public static final int lb_playback_now_playing_bar_width                        = 0x7F0701F1;
    public static final int lb_playback_now_playing_view_size                        = 0x7F0701F2;
    public static final int lb_playback_other_rows_center_to_bottom                  = 0x7F0701F3;
    public static final int lb_playback_play_icon_size                               = 0x7F0701F4;
    public static final int lb_playback_time_padding_top                             = 0x7F0701F5;
    public static final int lb_playback_total_time_margin_end                        = 0x7F0701F6;
    public static final int lb_playback_transport_control_info_margin_bottom         = 0x7F0701F7;
    public static final int lb_playback_transport_control_row_padding_bottom         = 0x7F0701F8;
    public static final int lb_playback_transport_controlbar_margin_start            = 0x7F0701F9;
    public static final int lb_playback_transport_hero_thumbs_height                 = 0x7F0701FA;
    public static final int lb_playback_transport_hero_thumbs_width                  = 0x7F0701FB;
    public static final int lb_playback_transport_image_height                       = 0x7F0701FC;
    public static final int lb_playback_transport_image_margin_end                   = 0x7F0701FD;
    public static final int lb_playback_transport_progressbar_active_bar_height      = 0x7F0701FE;
    public static final int lb_playback_transport_progressbar_active_radius          = 0x7F0701FF;
    /**
     * Here the lower half passes from 0x1FF to 0x200. In decimal the two values are 2131165184 +
     * 511 = 2131165695 and 2131165696, still exactly one apart.
     */
    public static final int lb_playback_transport_progressbar_bar_height             = 0x7F070200;
    public static final int lb_playback_transport_progressbar_height                 = 0x7F070201;
    public static final int lb_playback_transport_thumbs_bottom_margin               = 0x7F070202;
    public static final int lb_playback_transport_thumbs_height                      = 0x7F070203;
    public static final int lb_playback_transport_thumbs_margin                      = 0x7F070204;
    public static final int lb_playback_transport_thumbs_width                       = 0x7F070205;
    public static final int lb_playback_transport_time_margin                        = 0x7F070206;
    public static final int lb_playback_transport_time_margin_top                    = 0x7F070207;
    public static final int lb_rounded_rect_corner_radius                            = 0x7F070208;
    public static final int lb_search_bar_edit_text_margin_start                     = 0x7F070209;
    public static final int lb_search_bar_height                                     = 0x7F07020A;
    public static final int lb_search_bar_hint_margin_start                          = 0x7F07020B;
    public static final int lb_search_bar_icon_height                                = 0x7F07020C;
    public static final int lb_search_bar_icon_margin_start                          = 0x7F07020D;
    public static final int lb_search_bar_icon_width                                 = 0x7F07020E;
    public static final int lb_search_bar_inner_margin_bottom                        = 0x7F07020F;
    public static final int lb_search_bar_inner_margin_top                           = 0x7F070210;
    public static final int lb_search_bar_items_height                               = 0x7F070211;
    public static final int lb_search_bar_items_layout_margin_top                    = 0x7F070212;
    public static final int lb_search_bar_items_margin_start                         = 0x7F070213;
    public static final int lb_search_bar_items_width                                = 0x7F070214;
    public static final int lb_search_bar_padding_start                              = 0x7F070215;
    public static final int lb_search_bar_padding_top                                = 0x7F070216;
    public static final int lb_search_bar_speech_orb_margin_start                    = 0x7F070217;
    public static final int lb_search_bar_speech_orb_size                            = 0x7F070218;
    public static final int lb_search_bar_text_size                                  = 0x7F070219;
    public static final int lb_search_bar_unfocused_text_size                        = 0x7F07021A;
    public static final int lb_search_browse_row_padding_start                       = 0x7F07021B;
    public static final int lb_search_browse_rows_align_top                          = 0x7F07021C;
    public static final int lb_search_orb_focused_z                                  = 0x7F07021D;
    public static final int lb_search_orb_margin_bottom                              = 0x7F07021E;
    public static final int lb_search_orb_margin_end                                 = 0x7F07021F;
    public static final int lb_search_orb_margin_start                               = 0x7F070220;
    public static final int lb_search_orb_margin_top                                 = 0x7F070221;
    public static final int lb_search_orb_size                                       = 0x7F070222;
    public static final int lb_search_orb_unfocused_z                                = 0x7F070223;
    /**
     * Last field of the long run: 0x7F070224 = 2131165184 + 548 = 2131165732. After it no number
     * appears until 0x3E8.
     */
    public static final int lb_vertical_grid_padding_bottom                          = 0x7F070224;
    /**
     * Blank final, set to 0x7F0703E8 by the static block. Between the previous field's 0x224 and
     * this one lie the 451 values 0x225 through 0x3E7 (549 through 999 in decimal), none of them
     * held by a field here. Code in another class that reads it reads this class's field at run
     * time, not an inlined copy.
     */
    public static final int nav_header_img_height;
    /**
     * Paired blank final, set to 0x7F0703E9 by the static block, one above its neighbour. No field
     * takes 0x3EA, so the next declared value is 0x3EB.
     */
    public static final int nav_header_img_width;
    /**
     * Ten consecutive values, 0x3EB through 0x3F4 (0x3F4 − 0x3EB = 9, plus the first). The
     * numbering then skips 0x3F5.
     */
    public static final int notification_action_icon_size                            = 0x7F0703EB;
    public static final int notification_action_text_size                            = 0x7F0703EC;
    public static final int notification_big_circle_margin                           = 0x7F0703ED;
    public static final int notification_content_margin_start                        = 0x7F0703EE;
    public static final int notification_large_icon_height                           = 0x7F0703EF;
    public static final int notification_large_icon_width                            = 0x7F0703F0;
    public static final int notification_main_column_padding_top                     = 0x7F0703F1;
    public static final int notification_media_narrow_margin                         = 0x7F0703F2;
    public static final int notification_right_icon_size                             = 0x7F0703F3;
    public static final int notification_right_side_padding_top                      = 0x7F0703F4;
    /**
     * Resumes after the skipped 0x3F5 and rises one step at a time to 0x3FA, five fields in all.
     */
    public static final int notification_small_icon_background_padding               = 0x7F0703F6;
    public static final int notification_small_icon_size_as_large                    = 0x7F0703F7;
    public static final int notification_subtext_size                                = 0x7F0703F8;
    public static final int notification_top_pad                                     = 0x7F0703F9;
    public static final int notification_top_pad_large_text                          = 0x7F0703FA;
    /**
     * Five fields share this prefix, but their numbers are not consecutive: 0x401, 0x403 (set in
     * the static block), 0x404, 0x405 and 0x408. That leaves 0x402, 0x406 and 0x407 with no field
     * here.
     */
    public static final int padding_larger                                           = 0x7F070401;
    /**
     * Blank final, given 0x7F070403 by the static block, which places it after 0x401 and before
     * 0x404 and keeps the numbers rising in declaration order. Because it is not a constant
     * variable, it cannot be a switch case label; comparing a value to it with == works.
     */
    public static final int padding_medium;
    public static final int padding_small                                            = 0x7F070404;
    public static final int padding_smaller                                          = 0x7F070405;
    public static final int padding_xsmall                                           = 0x7F070408;
    /**
     * Four consecutive values, 0x40A through 0x40D, after 0x409 is skipped.
     */
    public static final int picker_column_horizontal_padding                         = 0x7F07040A;
    public static final int picker_item_height                                       = 0x7F07040B;
    public static final int picker_item_spacing                                      = 0x7F07040C;
    public static final int picker_separator_horizontal_padding                      = 0x7F07040D;
    /**
     * Four consecutive values, 0x420 through 0x423. They follow a gap from 0x40E through 0x41F,
     * which is eighteen values (0x41F − 0x40E + 1 = 0x12).
     */
    public static final int subtitle_corner_radius                                   = 0x7F070420;
    public static final int subtitle_outline_width                                   = 0x7F070421;
    public static final int subtitle_shadow_offset                                   = 0x7F070422;
    public static final int subtitle_shadow_radius                                   = 0x7F070423;
    /**
     * Final run of eight consecutive values, 0x42E through 0x435. The last of them, 0x7F070435 =
     * 2131165184 + 1077 = 2131166261, is the largest number in the table; 0x7F070004 at the top is
     * the smallest.
     */
    public static final int tooltip_corner_radius                                    = 0x7F07042E;
    public static final int tooltip_horizontal_padding                               = 0x7F07042F;
    public static final int tooltip_margin                                           = 0x7F070430;
    public static final int tooltip_precise_anchor_extra_offset                      = 0x7F070431;
    public static final int tooltip_precise_anchor_threshold                         = 0x7F070432;
    public static final int tooltip_vertical_padding                                 = 0x7F070433;
    public static final int tooltip_y_offset_non_touch                               = 0x7F070434;
    public static final int tooltip_y_offset_touch                                   = 0x7F070435;

    static {
        // The static block runs once, when the class is first initialized, and assigns each of the
        // five blank finals exactly once. Java rejects the class if any of them is left unassigned
        // or assigned twice, so removing or duplicating one of these lines is a compile error.
        // This assignment gives common_actionbar_button_text 0x64, the slot right after the gap
        // that ends at 0x63.
        common_actionbar_button_text = 0x7F070064;
        // 0x6C goes between 0x6B and 0x6D, which makes the common_ group's numbering consecutive
        // once this block has run.
        common_list_item_text        = 0x7F07006C;
        // 0x3E8 here and 0x3E9 on the next line put the two nav_header fields next to each other,
        // both above the large gap that follows 0x224.
        nav_header_img_height        = 0x7F0703E8;
        // None of these assignments reads another field, so their order within the block does not
        // change any value.
        nav_header_img_width         = 0x7F0703E9;
        // 0x403 fills one of the holes in the padding_ group, between 0x401 and 0x404. 0x402 stays
        // without a field.
        padding_medium               = 0x7F070403;
    }
}
