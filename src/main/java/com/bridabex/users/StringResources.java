/*
 * Maps string names to fixed int identifiers and has the same shape as the layout table: only
 * public static final int fields, and no methods. Fields given a value where they are declared are
 * constant variables, whose values the compiler copies into the classes that read them. The blank
 * ones are assigned in the closing static block and are read from this class when it runs. Values
 * rise strictly in the order the names sort by character code, so every value in the class is
 * distinct. They all lie above 2131624417, the highest layout value, so the two tables never
 * overlap.
 */
package com.bridabex.users;

/**
 * Final and used only through its static fields, like the layout table.
 */
public final class StringResources {

    /**
     * Sorts first because the underscore has a lower character code than any lowercase letter. The
     * static block gives it 2132017182, the smallest value in the class, and gives _required_ one
     * more.
     */
    public static final int _optional_;
    public static final int _required_;
    /**
     * Starts a run that steps by one through abc_toolbar_collapse_description, from 2132017189 to
     * 2132017215.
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
    public static final int add_new_user = 2132017246;
    public static final int app_name = 2132017272;
    public static final int appbar_scrolling_view_behavior = 2132017273;
    /**
     * A blank final, so it is not a constant expression and cannot serve as a switch case label.
     * It has its value, 2132017277, only once the static block has run.
     */
    public static final int are_you_sure_you_want_to_delete_this_user;
    public static final int back;
    public static final int bottom_sheet_behavior = 2132017314;
    public static final int cancel = 2132017335;
    public static final int character_counter_content_description = 2132017342;
    /**
     * Holds 2132017344, two above character_counter_content_description at 2132017342, which shows
     * that steps between neighbours vary.
     */
    public static final int character_counter_pattern = 2132017344;
    public static final int close_drawer = 2132017361;
    public static final int close_sheet = 2132017362;
    public static final int collapsed = 2132017367;
    public static final int current_pin = 2132017416;
    public static final int current_pin_is_not_valid_message;
    public static final int current_pin_is_required_message;
    public static final int default_error_message = 2132017433;
    public static final int default_popup_window_title = 2132017435;
    public static final int delete_user;
    public static final int dialog = 2132017465;
    public static final int dismiss;
    public static final int done = 2132017472;
    public static final int dropdown_menu = 2132017480;
    public static final int employee;
    public static final int employee_id = 2132017491;
    public static final int enter_pin = 2132017504;
    public static final int enter_pin_for_user = 2132017505;
    public static final int expanded = 2132017544;
    public static final int fab_transformation_scrim_behavior = 2132017549;
    public static final int fab_transformation_sheet_behavior = 2132017550;
    /**
     * Sorts before first_name because uppercase 'N' has a lower character code than the
     * underscore. Its value, 2132017574 from the static block, is below first_name's 2132017576 to
     * match.
     */
    public static final int firstName_required_message;
    public static final int first_name = 2132017576;
    public static final int hide_bottom_view_on_scroll_behavior = 2132017781;
    public static final int in_progress = 2132017795;
    public static final int indeterminate = 2132017800;
    /**
     * Same case as firstName_required_message: 2132017833 from the static block sits below
     * last_name's 2132017838.
     */
    public static final int lastName_required_message;
    public static final int last_name = 2132017838;
    /**
     * The lb_ names form one unbroken run that steps by one, from 2132017842 here to 2132017879 at
     * lb_search_bar_hint_with_title_speech.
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
     * manage_users_header_title takes 2132017927 in the static block and manager takes 2132017928,
     * both after lb_search_bar_hint_with_title_speech at 2132017879.
     */
    public static final int manage_users_header_title;
    public static final int manager;
    public static final int mtrl_chip_close_icon_content_description = 2132017981;
    public static final int navigation_menu = 2132018035;
    /**
     * Holds 2132018036 and comes before new_pin_is_not_valid_message at 2132018037, because a name
     * sorts before any longer name that begins with it.
     */
    public static final int new_pin = 2132018036;
    public static final int new_pin_is_not_valid_message;
    public static final int new_pin_is_required_message;
    /**
     * no gets 2132018041 in the static block and ok gets 2132018078. Both are slotted between
     * inline neighbours: new_pin_is_required_message at 2132018038 below no, and on at 2132018079
     * above ok.
     */
    public static final int no;
    public static final int no_editable_users_available;
    public static final int no_users_available = 2132018057;
    public static final int not_selected = 2132018063;
    public static final int off = 2132018074;
    public static final int ok;
    public static final int on = 2132018079;
    public static final int orb_search_action = 2132018084;
    public static final int password_toggle_content_description = 2132018092;
    public static final int path_password_eye = 2132018095;
    public static final int path_password_eye_mask_strike_through = 2132018096;
    public static final int path_password_eye_mask_visible = 2132018097;
    public static final int path_password_strike_through = 2132018098;
    public static final int pin = 2132018111;
    public static final int pin_help_message = 2132018112;
    /**
     * pin_not_valid_message and pin_required_message take 2132018113 and 2132018114 in the static
     * block, one and two above pin_help_message at 2132018112.
     */
    public static final int pin_not_valid_message;
    public static final int pin_required_message;
    public static final int portal_user;
    public static final int range_end = 2132018196;
    public static final int range_start = 2132018197;
    public static final int remaining_filter = 2132018214;
    public static final int role = 2132018243;
    public static final int save = 2132018259;
    public static final int search = 2132018272;
    public static final int search_menu_title = 2132018273;
    public static final int select_user = 2132018286;
    public static final int selected = 2132018287;
    public static final int sign_in = 2132018340;
    public static final int status_bar_notification_info_overflow = 2132018369;
    public static final int tab = 2132018390;
    public static final int template_percent = 2132018417;
    /**
     * Blank; the static block gives it 2132018535, below user_info at 2132018538.
     */
    public static final int user_already_exists_message;
    public static final int user_info = 2132018538;
    public static final int user_selection;
    public static final int users_confirm;
    /**
     * Together with users_confirm above and the three names below, the users_ names are all blank
     * and take 2132018542 through 2132018547 in the static block, stepping by one.
     */
    public static final int users_failed_cannot_edit_portal_user_alert_message;
    public static final int users_incorrect_pin_alert_message;
    public static final int users_incorrect_pin_alert_title;
    public static final int users_permission_denied_message;
    public static final int users_warning;
    /**
     * Largest value in the class, 2132018578, assigned last in the static block.
     */
    public static final int yes;

    // Assigned at class initialization, so these are not inlined as compile-time constants
    static {
        // One assignment for each blank field above, listed in the same order as the declarations.
        // Values set here interleave with the inline ones without breaking the rising order; for
        // example, back takes 2132017293, between appbar_scrolling_view_behavior at 2132017273 and
        // bottom_sheet_behavior at 2132017314.
        _optional_ = 2132017182;
        _required_ = 2132017183;
        are_you_sure_you_want_to_delete_this_user = 2132017277;
        back = 2132017293;
        current_pin_is_not_valid_message = 2132017417;
        current_pin_is_required_message = 2132017418;
        delete_user = 2132017447;
        dismiss = 2132017470;
        employee = 2132017490;
        firstName_required_message = 2132017574;
        lastName_required_message = 2132017833;
        manage_users_header_title = 2132017927;
        manager = 2132017928;
        new_pin_is_not_valid_message = 2132018037;
        new_pin_is_required_message = 2132018038;
        no = 2132018041;
        no_editable_users_available = 2132018045;
        ok = 2132018078;
        pin_not_valid_message = 2132018113;
        pin_required_message = 2132018114;
        portal_user = 2132018164;
        user_already_exists_message = 2132018535;
        user_selection = 2132018540;
        users_confirm = 2132018542;
        users_failed_cannot_edit_portal_user_alert_message = 2132018543;
        users_incorrect_pin_alert_message = 2132018544;
        users_incorrect_pin_alert_title = 2132018545;
        users_permission_denied_message = 2132018546;
        users_warning = 2132018547;
        // Java rejects the class if any blank field is left unassigned by the end of this block,
        // or if one is assigned twice.
        yes = 2132018578;
    }
}
