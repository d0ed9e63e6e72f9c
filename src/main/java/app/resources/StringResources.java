/*
 * Holds one int constant per string, so code can name a string through a field instead of a raw
 * number. Every field is public static final. Eight of them (camera, cancel,
 * connect_to_ble_device, done, gallery, photo, specify_camera_type, video) are declared blank and
 * assigned in the static initializer, so they are read at run time rather than inlined. All the
 * others are compile-time constants copied into their callers. Every value here is larger than the
 * one declared before it, from 2132017189 up to 2132018574, though with many gaps between name
 * groups.
 */
package app.resources;

/**
 * This contains references that can be used to access string resources defined
 * in this project.
 */
public final class StringResources
{
  /**
   * The abc_ group runs consecutively from 2132017189 to 2132017215 across 27 fields. Being
   * inlined constants, these values only reach callers when those callers are recompiled after a
   * change.
   */
  public static final int abc_action_bar_home_description = 2132017189;
  public static final int abc_action_bar_up_description = 2132017190;
  public static final int abc_action_menu_overflow_description = 2132017191;
  public static final int abc_action_mode_done = 2132017192;
  public static final int abc_activity_chooser_view_see_all = 2132017193;
  public static final int abc_activitychooserview_choose_application = 2132017194;
  public static final int abc_capital_off = 2132017195;
  public static final int abc_capital_on = 2132017196;
  public static final int abc_menu_alt_shortcut_label = 2132017197;
  public static final int abc_menu_ctrl_shortcut_label = 2132017198;
  public static final int abc_menu_delete_shortcut_label = 2132017199;
  public static final int abc_menu_enter_shortcut_label = 2132017200;
  public static final int abc_menu_function_shortcut_label = 2132017201;
  public static final int abc_menu_meta_shortcut_label = 2132017202;
  public static final int abc_menu_shift_shortcut_label = 2132017203;
  public static final int abc_menu_space_shortcut_label = 2132017204;
  public static final int abc_menu_sym_shortcut_label = 2132017205;
  public static final int abc_prepend_shortcut_label = 2132017206;
  public static final int abc_search_hint = 2132017207;
  public static final int abc_searchview_description_clear = 2132017208;
  public static final int abc_searchview_description_query = 2132017209;
  public static final int abc_searchview_description_search = 2132017210;
  public static final int abc_searchview_description_submit = 2132017211;
  public static final int abc_searchview_description_voice = 2132017212;
  public static final int abc_shareactionprovider_share_with = 2132017213;
  public static final int abc_shareactionprovider_share_with_application = 2132017214;
  public static final int abc_toolbar_collapse_description = 2132017215;
  /**
   * add jumps to 2132017239, leaving the 23 numbers from 2132017216 to 2132017238 unused by any
   * field here. A string's value cannot be worked out by counting from a neighbour.
   */
  public static final int add = 2132017239;
  public static final int appbar_scrolling_view_behavior = 2132017273;
  /**
   * This single field stands for the whole sentence its name spells out. The constant is only a
   * handle; the text itself is not held in this class.
   */
  public static final int are_you_sure_you_want_to_delete_this_media_file = 2132017275;
  public static final int bottom_sheet_behavior = 2132017314;
  public static final int bottomsheet_action_collapse = 2132017315;
  public static final int bottomsheet_action_expand = 2132017316;
  public static final int bottomsheet_action_expand_halfway = 2132017317;
  public static final int bottomsheet_drag_handle_clicked = 2132017318;
  public static final int bottomsheet_drag_handle_content_description = 2132017319;
  /**
   * camera is a blank final. It is not a constant variable, so javac does not inline it and it
   * cannot be a switch case label. The static block below must assign it exactly once, which it
   * does with 2132017327.
   */
  public static final int camera;
  /**
   * cancel is blank and set in the static block to 2132017335. mtrl_picker_cancel (2132017987) and
   * mtrl_timepicker_cancel (2132018023) are separate fields with their own values, so choosing one
   * over another selects a different string.
   */
  public static final int cancel;
  public static final int character_counter_content_description = 2132017342;
  public static final int character_counter_overflowed_content_description = 2132017343;
  public static final int character_counter_pattern = 2132017344;
  public static final int clear_text_end_icon_content_description = 2132017359;
  public static final int close_drawer = 2132017361;
  public static final int close_sheet = 2132017362;
  public static final int collapsed = 2132017367;
  public static final int completed = 2132017390;
  public static final int confirm = 2132017393;
  /**
   * This field is blank, like camera. Its value, 2132017395, is assigned in the static block and
   * sits just above confirm's 2132017393.
   */
  public static final int connect_to_ble_device;
  public static final int default_error_message = 2132017433;
  public static final int default_popup_window_title = 2132017435;
  public static final int delete = 2132017440;
  public static final int delete_media_file = 2132017443;
  public static final int dialog = 2132017465;
  /**
   * done is blank and set to 2132017472, which keeps the ascending order between dialog's
   * 2132017465 and dropdown_menu's 2132017480. tap_below_when_done is an unrelated constant.
   */
  public static final int done;
  public static final int dropdown_menu = 2132017480;
  public static final int error_a11y_label = 2132017517;
  public static final int error_icon_content_description = 2132017527;
  public static final int expanded = 2132017544;
  public static final int exposed_dropdown_menu_content_description = 2132017547;
  public static final int fab_transformation_scrim_behavior = 2132017549;
  public static final int fab_transformation_sheet_behavior = 2132017550;
  /**
   * gallery is blank and set to 2132017761. That value lies in the gap of more than 200 numbers
   * between fab_transformation_sheet_behavior's 2132017550 and
   * hide_bottom_view_on_scroll_behavior's 2132017781.
   */
  public static final int gallery;
  public static final int hide_bottom_view_on_scroll_behavior = 2132017781;
  public static final int icon_content_description = 2132017791;
  public static final int in_progress = 2132017795;
  public static final int indeterminate = 2132017800;
  public static final int item_view_role_description = 2132017828;
  /**
   * The lb_ group is numbered consecutively from 2132017842 to 2132017879 across 38 fields.
   */
  public static final int lb_control_display_fast_forward_multiplier = 2132017842;
  public static final int lb_control_display_rewind_multiplier = 2132017843;
  public static final int lb_guidedaction_continue_title = 2132017844;
  public static final int lb_guidedaction_finish_title = 2132017845;
  public static final int lb_media_player_error = 2132017846;
  public static final int lb_navigation_menu_contentDescription = 2132017847;
  public static final int lb_onboarding_accessibility_next = 2132017848;
  public static final int lb_onboarding_get_started = 2132017849;
  public static final int lb_playback_controls_closed_captioning_disable = 2132017850;
  public static final int lb_playback_controls_closed_captioning_enable = 2132017851;
  public static final int lb_playback_controls_fast_forward = 2132017852;
  public static final int lb_playback_controls_fast_forward_multiplier = 2132017853;
  public static final int lb_playback_controls_hidden = 2132017854;
  public static final int lb_playback_controls_high_quality_disable = 2132017855;
  public static final int lb_playback_controls_high_quality_enable = 2132017856;
  public static final int lb_playback_controls_more_actions = 2132017857;
  public static final int lb_playback_controls_pause = 2132017858;
  public static final int lb_playback_controls_picture_in_picture = 2132017859;
  public static final int lb_playback_controls_play = 2132017860;
  public static final int lb_playback_controls_repeat_all = 2132017861;
  public static final int lb_playback_controls_repeat_none = 2132017862;
  public static final int lb_playback_controls_repeat_one = 2132017863;
  public static final int lb_playback_controls_rewind = 2132017864;
  public static final int lb_playback_controls_rewind_multiplier = 2132017865;
  public static final int lb_playback_controls_shown = 2132017866;
  public static final int lb_playback_controls_shuffle_disable = 2132017867;
  public static final int lb_playback_controls_shuffle_enable = 2132017868;
  public static final int lb_playback_controls_skip_next = 2132017869;
  public static final int lb_playback_controls_skip_previous = 2132017870;
  public static final int lb_playback_controls_thumb_down = 2132017871;
  public static final int lb_playback_controls_thumb_down_outline = 2132017872;
  public static final int lb_playback_controls_thumb_up = 2132017873;
  public static final int lb_playback_controls_thumb_up_outline = 2132017874;
  public static final int lb_playback_time_separator = 2132017875;
  public static final int lb_search_bar_hint = 2132017876;
  public static final int lb_search_bar_hint_speech = 2132017877;
  public static final int lb_search_bar_hint_with_title = 2132017878;
  public static final int lb_search_bar_hint_with_title_speech = 2132017879;
  /**
   * The m3_sys_motion_easing_ group holds 11 consecutive values, from 2132017911 to 2132017921.
   */
  public static final int m3_sys_motion_easing_emphasized = 2132017911;
  public static final int m3_sys_motion_easing_emphasized_accelerate = 2132017912;
  public static final int m3_sys_motion_easing_emphasized_decelerate = 2132017913;
  public static final int m3_sys_motion_easing_emphasized_path_data = 2132017914;
  public static final int m3_sys_motion_easing_legacy = 2132017915;
  public static final int m3_sys_motion_easing_legacy_accelerate = 2132017916;
  public static final int m3_sys_motion_easing_legacy_decelerate = 2132017917;
  public static final int m3_sys_motion_easing_linear = 2132017918;
  public static final int m3_sys_motion_easing_standard = 2132017919;
  public static final int m3_sys_motion_easing_standard_accelerate = 2132017920;
  public static final int m3_sys_motion_easing_standard_decelerate = 2132017921;
  /**
   * material_clock_display_divider also names a field in LayoutResources, with the value
   * 2131624295. The two are different numbers, so code that imports both classes' members must
   * qualify the name with its class. The material_ group runs from 2132017931 to 2132017950 across
   * 20 fields.
   */
  public static final int material_clock_display_divider = 2132017931;
  public static final int material_clock_toggle_content_description = 2132017932;
  public static final int material_hour_selection = 2132017933;
  public static final int material_hour_suffix = 2132017934;
  public static final int material_minute_selection = 2132017935;
  public static final int material_minute_suffix = 2132017936;
  public static final int material_motion_easing_accelerated = 2132017937;
  public static final int material_motion_easing_decelerated = 2132017938;
  public static final int material_motion_easing_emphasized = 2132017939;
  public static final int material_motion_easing_linear = 2132017940;
  public static final int material_motion_easing_standard = 2132017941;
  public static final int material_slider_range_end = 2132017942;
  public static final int material_slider_range_start = 2132017943;
  public static final int material_timepicker_am = 2132017944;
  public static final int material_timepicker_clock_mode_description = 2132017945;
  public static final int material_timepicker_hour = 2132017946;
  public static final int material_timepicker_minute = 2132017947;
  public static final int material_timepicker_pm = 2132017948;
  public static final int material_timepicker_select_time = 2132017949;
  public static final int material_timepicker_text_input_mode_description = 2132017950;
  /**
   * The mtrl_ group is the largest run here: 56 fields numbered without gaps from 2132017969 to
   * 2132018024.
   */
  public static final int mtrl_badge_numberless_content_description = 2132017969;
  public static final int mtrl_checkbox_button_icon_path_checked = 2132017970;
  public static final int mtrl_checkbox_button_icon_path_group_name = 2132017971;
  public static final int mtrl_checkbox_button_icon_path_indeterminate = 2132017972;
  public static final int mtrl_checkbox_button_icon_path_name = 2132017973;
  public static final int mtrl_checkbox_button_path_checked = 2132017974;
  public static final int mtrl_checkbox_button_path_group_name = 2132017975;
  public static final int mtrl_checkbox_button_path_name = 2132017976;
  public static final int mtrl_checkbox_button_path_unchecked = 2132017977;
  public static final int mtrl_checkbox_state_description_checked = 2132017978;
  public static final int mtrl_checkbox_state_description_indeterminate = 2132017979;
  public static final int mtrl_checkbox_state_description_unchecked = 2132017980;
  public static final int mtrl_chip_close_icon_content_description = 2132017981;
  public static final int mtrl_exceed_max_badge_number_content_description = 2132017982;
  public static final int mtrl_exceed_max_badge_number_suffix = 2132017983;
  public static final int mtrl_picker_a11y_next_month = 2132017984;
  public static final int mtrl_picker_a11y_prev_month = 2132017985;
  public static final int mtrl_picker_announce_current_selection = 2132017986;
  public static final int mtrl_picker_cancel = 2132017987;
  public static final int mtrl_picker_confirm = 2132017988;
  public static final int mtrl_picker_date_header_selected = 2132017989;
  public static final int mtrl_picker_date_header_title = 2132017990;
  public static final int mtrl_picker_date_header_unselected = 2132017991;
  public static final int mtrl_picker_day_of_week_column_header = 2132017992;
  public static final int mtrl_picker_invalid_format = 2132017993;
  public static final int mtrl_picker_invalid_format_example = 2132017994;
  public static final int mtrl_picker_invalid_format_use = 2132017995;
  public static final int mtrl_picker_invalid_range = 2132017996;
  public static final int mtrl_picker_navigate_to_year_description = 2132017997;
  public static final int mtrl_picker_out_of_range = 2132017998;
  public static final int mtrl_picker_range_header_only_end_selected = 2132017999;
  public static final int mtrl_picker_range_header_only_start_selected = 2132018000;
  public static final int mtrl_picker_range_header_selected = 2132018001;
  public static final int mtrl_picker_range_header_title = 2132018002;
  public static final int mtrl_picker_range_header_unselected = 2132018003;
  public static final int mtrl_picker_save = 2132018004;
  public static final int mtrl_picker_text_input_date_hint = 2132018005;
  public static final int mtrl_picker_text_input_date_range_end_hint = 2132018006;
  public static final int mtrl_picker_text_input_date_range_start_hint = 2132018007;
  public static final int mtrl_picker_text_input_day_abbr = 2132018008;
  public static final int mtrl_picker_text_input_month_abbr = 2132018009;
  public static final int mtrl_picker_text_input_year_abbr = 2132018010;
  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2132018011;
  public static final int mtrl_picker_toggle_to_day_selection = 2132018012;
  public static final int mtrl_picker_toggle_to_text_input_mode = 2132018013;
  public static final int mtrl_picker_toggle_to_year_selection = 2132018014;
  public static final int mtrl_switch_thumb_group_name = 2132018015;
  public static final int mtrl_switch_thumb_path_checked = 2132018016;
  public static final int mtrl_switch_thumb_path_morphing = 2132018017;
  public static final int mtrl_switch_thumb_path_name = 2132018018;
  public static final int mtrl_switch_thumb_path_pressed = 2132018019;
  public static final int mtrl_switch_thumb_path_unchecked = 2132018020;
  public static final int mtrl_switch_track_decoration_path = 2132018021;
  public static final int mtrl_switch_track_path = 2132018022;
  public static final int mtrl_timepicker_cancel = 2132018023;
  public static final int mtrl_timepicker_confirm = 2132018024;
  /**
   * After the mtrl_ run, the values thin out into single fields and short runs separated by gaps,
   * starting at 2132018035.
   */
  public static final int navigation_menu = 2132018035;
  public static final int not_selected = 2132018063;
  public static final int off = 2132018074;
  public static final int on = 2132018079;
  public static final int orb_search_action = 2132018084;
  public static final int password_toggle_content_description = 2132018092;
  /**
   * The four path_ fields are consecutive, from 2132018095 to 2132018098. They sit just above
   * password_toggle_content_description's 2132018092.
   */
  public static final int path_password_eye = 2132018095;
  public static final int path_password_eye_mask_strike_through = 2132018096;
  public static final int path_password_eye_mask_visible = 2132018097;
  public static final int path_password_strike_through = 2132018098;
  /**
   * photo is blank and set in the static block to 2132018109, between
   * path_password_strike_through's 2132018098 and range_end's 2132018196.
   */
  public static final int photo;
  /**
   * range_end is declared before range_start and holds the lower value, 2132018196 against
   * 2132018197. Nothing here ties what the pair means to their numeric order.
   */
  public static final int range_end = 2132018196;
  public static final int range_start = 2132018197;
  public static final int remaining_filter = 2132018214;
  public static final int save = 2132018259;
  public static final int search = 2132018272;
  public static final int search_menu_title = 2132018273;
  public static final int selected = 2132018287;
  /**
   * specify_camera_type is blank and set to 2132018360, which fits between selected's 2132018287
   * and status_bar_notification_info_overflow's 2132018369.
   */
  public static final int specify_camera_type;
  public static final int status_bar_notification_info_overflow = 2132018369;
  public static final int tab = 2132018390;
  public static final int tap_below_when_done = 2132018394;
  public static final int tap_to_answer = 2132018395;
  public static final int template_percent = 2132018417;
  public static final int this_will_affect_other_activities = 2132018448;
  /**
   * video is blank and set to 2132018554, which keeps the ascending order before warning's
   * 2132018561.
   */
  public static final int video;
  public static final int warning = 2132018561;
  public static final int workflowUI_replace_row = 2132018573;
  /**
   * The last field holds the largest value in the class, 2132018574, directly after
   * workflowUI_replace_row's 2132018573.
   */
  public static final int workflowUI_submit_row = 2132018574;

  /**
   * This block runs once, during class initialization, and gives each of the eight blank finals
   * its only assignment. None of the assignments reads another field, so their order within the
   * block does not affect the results. Removing any one of them leaves a blank final unassigned,
   * which javac rejects.
   */
  static
  {
    // Each value assigned here slots into the ascending sequence of the declarations. For example,
    // camera's 2132017327 falls between bottomsheet_drag_handle_content_description's 2132017319
    // and character_counter_content_description's 2132017342.
    camera = 2132017327;
    cancel = 2132017335;
    connect_to_ble_device = 2132017395;
    done = 2132017472;
    gallery = 2132017761;
    // photo's 2132018109 sits well past the other blank-field values assigned before it, because
    // photo is declared far later among the p names.
    photo = 2132018109;
    specify_camera_type = 2132018360;
    video = 2132018554;
  } // end of static initializer
} // end of class StringResources
