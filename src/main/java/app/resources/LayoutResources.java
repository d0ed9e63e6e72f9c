/*
 * Holds one int constant per layout, so code can refer to a layout through a named field rather
 * than a raw number. Every field is public static final. All but one are given their value in the
 * declaration, which makes them compile-time constants that javac copies into any class reading
 * them. The one exception, dialog_date_time, is left blank and set in the static initializer, so
 * it is read at run time once this class is initialized. Values mostly rise in declaration order,
 * with gaps between name groups, so neither a field's position nor arithmetic on another field
 * locates it.
 */
package app.resources;

/**
 * This contains references that can be used to access compiled versions of the layout resources defined
 * in this project.
 */
public final class LayoutResources
{
  /**
   * The abc_ group runs consecutively from 2131623936 to 2131623963, one number per field across
   * its 28 fields. Because these are inlined constants, a changed value reaches callers only when
   * those callers are recompiled.
   */
  public static final int abc_action_bar_title_item = 2131623936;
  public static final int abc_action_bar_up_container = 2131623937;
  public static final int abc_action_menu_item_layout = 2131623938;
  public static final int abc_action_menu_layout = 2131623939;
  public static final int abc_action_mode_bar = 2131623940;
  public static final int abc_action_mode_close_item_material = 2131623941;
  public static final int abc_activity_chooser_view = 2131623942;
  public static final int abc_activity_chooser_view_list_item = 2131623943;
  public static final int abc_alert_dialog_button_bar_material = 2131623944;
  public static final int abc_alert_dialog_material = 2131623945;
  public static final int abc_alert_dialog_title_material = 2131623946;
  public static final int abc_cascading_menu_item_layout = 2131623947;
  public static final int abc_dialog_title_material = 2131623948;
  public static final int abc_expanded_menu_layout = 2131623949;
  public static final int abc_list_menu_item_checkbox = 2131623950;
  public static final int abc_list_menu_item_icon = 2131623951;
  public static final int abc_list_menu_item_layout = 2131623952;
  public static final int abc_list_menu_item_radio = 2131623953;
  public static final int abc_popup_menu_header_item_layout = 2131623954;
  public static final int abc_popup_menu_item_layout = 2131623955;
  public static final int abc_screen_content_include = 2131623956;
  public static final int abc_screen_simple = 2131623957;
  public static final int abc_screen_simple_overlay_action_mode = 2131623958;
  public static final int abc_screen_toolbar = 2131623959;
  public static final int abc_search_dropdown_item_icons_2line = 2131623960;
  public static final int abc_search_view = 2131623961;
  public static final int abc_select_dialog_material = 2131623962;
  public static final int abc_tooltip = 2131623963;
  /**
   * The value jumps here from abc_tooltip's 2131623963 to 2131624004, so the 40 numbers in between
   * belong to no field in this class. For example, abc_tooltip + 1 gives 2131623964, which names
   * nothing here, so code must use the field itself.
   */
  public static final int common_layout_filter_row = 2131624004;
  public static final int common_layout_filters_popup = 2131624005;
  public static final int common_logo_action_bar = 2131624006;
  /**
   * This field follows common_logo_action_bar's 2131624006 with a gap of seven unused numbers.
   * That gap is another reason not to derive one field's value from its neighbour.
   */
  public static final int custom_dialog = 2131624014;
  /**
   * This field is declared without a value, so it is not a constant variable. javac cannot inline
   * it, it cannot be a case label in a switch, and a read from another class goes through this
   * class's initialization. The language requires the static block below to assign it exactly
   * once.
   */
  public static final int dialog_date_time;
  /**
   * The design_ group runs consecutively from 2131624019 to 2131624033 across 15 fields.
   * dialog_date_time's 2131624039 lies above this whole range even though it is declared earlier.
   * This is the one place in the class where declaration order and value order disagree.
   */
  public static final int design_bottom_navigation_item = 2131624019;
  public static final int design_bottom_sheet_dialog = 2131624020;
  public static final int design_layout_snackbar = 2131624021;
  public static final int design_layout_snackbar_include = 2131624022;
  public static final int design_layout_tab_icon = 2131624023;
  public static final int design_layout_tab_text = 2131624024;
  public static final int design_menu_item_action_area = 2131624025;
  public static final int design_navigation_item = 2131624026;
  public static final int design_navigation_item_header = 2131624027;
  public static final int design_navigation_item_separator = 2131624028;
  public static final int design_navigation_item_subheader = 2131624029;
  public static final int design_navigation_menu = 2131624030;
  public static final int design_navigation_menu_item = 2131624031;
  public static final int design_text_input_end_icon = 2131624032;
  public static final int design_text_input_start_icon = 2131624033;
  /**
   * The lb_ group is the largest run here: 59 fields numbered consecutively from 2131624220 to
   * 2131624278. Inserting or removing a field in the middle would only stay consistent if every
   * later value in the run moved with it.
   */
  public static final int lb_action_1_line = 2131624220;
  public static final int lb_action_2_lines = 2131624221;
  public static final int lb_background_window = 2131624222;
  public static final int lb_browse_fragment = 2131624223;
  public static final int lb_browse_title = 2131624224;
  public static final int lb_control_bar = 2131624225;
  public static final int lb_control_button_primary = 2131624226;
  public static final int lb_control_button_secondary = 2131624227;
  public static final int lb_details_description = 2131624228;
  public static final int lb_details_fragment = 2131624229;
  public static final int lb_details_overview = 2131624230;
  public static final int lb_divider = 2131624231;
  public static final int lb_error_fragment = 2131624232;
  public static final int lb_fullwidth_details_overview = 2131624233;
  public static final int lb_fullwidth_details_overview_logo = 2131624234;
  public static final int lb_guidance = 2131624235;
  public static final int lb_guidedactions = 2131624236;
  public static final int lb_guidedactions_datepicker_item = 2131624237;
  public static final int lb_guidedactions_item = 2131624238;
  public static final int lb_guidedbuttonactions = 2131624239;
  public static final int lb_guidedstep_background = 2131624240;
  public static final int lb_guidedstep_fragment = 2131624241;
  public static final int lb_header = 2131624242;
  public static final int lb_headers_fragment = 2131624243;
  public static final int lb_image_card_view = 2131624244;
  public static final int lb_image_card_view_themed_badge_left = 2131624245;
  public static final int lb_image_card_view_themed_badge_right = 2131624246;
  public static final int lb_image_card_view_themed_content = 2131624247;
  public static final int lb_image_card_view_themed_title = 2131624248;
  public static final int lb_list_row = 2131624249;
  public static final int lb_list_row_hovercard = 2131624250;
  public static final int lb_media_item_number_view_flipper = 2131624251;
  public static final int lb_media_list_header = 2131624252;
  public static final int lb_onboarding_fragment = 2131624253;
  public static final int lb_picker = 2131624254;
  public static final int lb_picker_column = 2131624255;
  public static final int lb_picker_item = 2131624256;
  public static final int lb_picker_separator = 2131624257;
  public static final int lb_playback_controls = 2131624258;
  public static final int lb_playback_controls_row = 2131624259;
  public static final int lb_playback_fragment = 2131624260;
  public static final int lb_playback_now_playing_bars = 2131624261;
  public static final int lb_playback_transport_controls = 2131624262;
  public static final int lb_playback_transport_controls_row = 2131624263;
  public static final int lb_row_container = 2131624264;
  public static final int lb_row_header = 2131624265;
  public static final int lb_row_media_item = 2131624266;
  public static final int lb_row_media_item_action = 2131624267;
  public static final int lb_rows_fragment = 2131624268;
  public static final int lb_search_bar = 2131624269;
  public static final int lb_search_fragment = 2131624270;
  public static final int lb_search_orb = 2131624271;
  public static final int lb_section_header = 2131624272;
  public static final int lb_shadow = 2131624273;
  public static final int lb_speech_orb = 2131624274;
  public static final int lb_title_view = 2131624275;
  public static final int lb_vertical_grid = 2131624276;
  public static final int lb_vertical_grid_fragment = 2131624277;
  public static final int lb_video_surface = 2131624278;
  /**
   * The m3_ group holds four values, 2131624288 to 2131624291. The next number, 2131624292, is
   * skipped before the material_ group.
   */
  public static final int m3_alert_dialog = 2131624288;
  public static final int m3_alert_dialog_actions = 2131624289;
  public static final int m3_alert_dialog_title = 2131624290;
  public static final int m3_auto_complete_simple_item = 2131624291;
  /**
   * The material_ group runs from 2131624293 to 2131624306 across 14 fields.
   * material_clock_display_divider also exists in StringResources with the value 2132017931, so
   * the two same-named fields are unrelated numbers. Code that imports both classes' members must
   * qualify the name with its class.
   */
  public static final int material_chip_input_combo = 2131624293;
  public static final int material_clock_display = 2131624294;
  public static final int material_clock_display_divider = 2131624295;
  public static final int material_clock_period_toggle = 2131624296;
  public static final int material_clock_period_toggle_land = 2131624297;
  public static final int material_clockface_textview = 2131624298;
  public static final int material_clockface_view = 2131624299;
  public static final int material_radial_view_group = 2131624300;
  public static final int material_textinput_timepicker = 2131624301;
  public static final int material_time_chip = 2131624302;
  public static final int material_time_input = 2131624303;
  public static final int material_timepicker = 2131624304;
  public static final int material_timepicker_dialog = 2131624305;
  public static final int material_timepicker_textinput_display = 2131624306;
  /**
   * The mtrl_ group starts at 2131624308, skipping 2131624307, and runs without gaps to 2131624337
   * across 30 fields.
   */
  public static final int mtrl_alert_dialog = 2131624308;
  public static final int mtrl_alert_dialog_actions = 2131624309;
  public static final int mtrl_alert_dialog_title = 2131624310;
  public static final int mtrl_alert_select_dialog_item = 2131624311;
  public static final int mtrl_alert_select_dialog_multichoice = 2131624312;
  public static final int mtrl_alert_select_dialog_singlechoice = 2131624313;
  public static final int mtrl_auto_complete_simple_item = 2131624314;
  public static final int mtrl_calendar_day = 2131624315;
  public static final int mtrl_calendar_day_of_week = 2131624316;
  public static final int mtrl_calendar_days_of_week = 2131624317;
  public static final int mtrl_calendar_horizontal = 2131624318;
  public static final int mtrl_calendar_month = 2131624319;
  public static final int mtrl_calendar_month_labeled = 2131624320;
  public static final int mtrl_calendar_month_navigation = 2131624321;
  public static final int mtrl_calendar_months = 2131624322;
  public static final int mtrl_calendar_vertical = 2131624323;
  public static final int mtrl_calendar_year = 2131624324;
  public static final int mtrl_layout_snackbar = 2131624325;
  public static final int mtrl_layout_snackbar_include = 2131624326;
  public static final int mtrl_navigation_rail_item = 2131624327;
  public static final int mtrl_picker_actions = 2131624328;
  public static final int mtrl_picker_dialog = 2131624329;
  public static final int mtrl_picker_fullscreen = 2131624330;
  public static final int mtrl_picker_header_dialog = 2131624331;
  public static final int mtrl_picker_header_fullscreen = 2131624332;
  public static final int mtrl_picker_header_selection_text = 2131624333;
  public static final int mtrl_picker_header_title_text = 2131624334;
  public static final int mtrl_picker_header_toggle = 2131624335;
  public static final int mtrl_picker_text_input_date = 2131624336;
  public static final int mtrl_picker_text_input_date_range = 2131624337;
  /**
   * The notification_ group continues straight on from mtrl_picker_text_input_date_range's
   * 2131624337, running from 2131624338 to 2131624352 across 15 fields.
   */
  public static final int notification_action = 2131624338;
  public static final int notification_action_tombstone = 2131624339;
  public static final int notification_media_action = 2131624340;
  public static final int notification_media_cancel_action = 2131624341;
  public static final int notification_template_big_media = 2131624342;
  public static final int notification_template_big_media_custom = 2131624343;
  public static final int notification_template_big_media_narrow = 2131624344;
  public static final int notification_template_big_media_narrow_custom = 2131624345;
  public static final int notification_template_custom_big = 2131624346;
  public static final int notification_template_icon_group = 2131624347;
  public static final int notification_template_lines_media = 2131624348;
  public static final int notification_template_media = 2131624349;
  public static final int notification_template_media_custom = 2131624350;
  public static final int notification_template_part_chronometer = 2131624351;
  public static final int notification_template_part_time = 2131624352;
  /**
   * The two row_ fields hold 2131624363 and 2131624364, after a gap of ten numbers following the
   * notification_ group.
   */
  public static final int row_compose_view = 2131624363;
  public static final int row_hidden_node = 2131624364;
  /**
   * The three select_dialog_ fields are consecutive, from 2131624370 to 2131624372.
   */
  public static final int select_dialog_item_material = 2131624370;
  public static final int select_dialog_multichoice_material = 2131624371;
  public static final int select_dialog_singlechoice_material = 2131624372;
  /**
   * From here to the end each field stands alone, with gaps between them: 2131624382, 2131624391,
   * 2131624409 and 2131624417.
   */
  public static final int support_simple_spinner_dropdown_item = 2131624382;
  public static final int title_subtitle_row = 2131624391;
  public static final int video_surface_fragment = 2131624409;
  /**
   * This field holds the largest value in the class, 2131624417. Even so, it is below every value
   * in StringResources, whose lowest is 2132017189.
   */
  public static final int zy_action_bar = 2131624417;

  /**
   * This block runs once, during class initialization. Setting dialog_date_time here rather than
   * in its declaration is what keeps the field out of constant inlining. Deleting the assignment
   * would leave a blank final unassigned, which javac rejects.
   */
  static
  {
    // 2131624039 falls between design_text_input_start_icon's 2131624033 and lb_action_1_line's
    // 2131624220 by value, although the field is declared between custom_dialog and
    // design_bottom_navigation_item.
    dialog_date_time = 2131624039;
  } // end of static initializer
} // end of class LayoutResources
