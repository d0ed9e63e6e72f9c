/*
 * Gives drawable resource ids a second set of names as public static int fields on one holder
 * class, so code can read DrawableIds.name where it would otherwise read R.drawable.name. Each
 * field is set once, when the class is first initialized, by copying the R.drawable field with the
 * same name. The class holds no other state, declares no methods and needs no call order; its
 * whole job is the one-to-one name mapping below.
 */
package com.bridabex.users;

/**
 * Only static members are declared, so callers reach every id through the class name and never
 * need an instance; being final, the class cannot be extended to add or shadow ids.
 */
public final class DrawableIds {
    /**
     * Every field follows this pattern: the field name is spelled exactly like the drawable
     * resource name, and its value is the int id the build assigned to that resource. The value is
     * an id, not a Drawable, so it has to be resolved through the platform's resources, or passed
     * to a view's image or background setter, before anything is drawn. Resource ids are generated
     * at build time and can shift when resources are added or removed, so persist the name rather
     * than the number if it must outlive the running app.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = R.drawable.abc_ab_share_pack_mtrl_alpha;
    public static final int abc_action_bar_item_background_material = R.drawable.abc_action_bar_item_background_material;
    public static final int abc_btn_borderless_material = R.drawable.abc_btn_borderless_material;
    public static final int abc_btn_check_material = R.drawable.abc_btn_check_material;
    public static final int abc_btn_check_material_anim = R.drawable.abc_btn_check_material_anim;
    /**
     * The numeric suffixes in this pair and the similar pairs below are copied verbatim from the
     * resource names. A field for any other suffix exists only if a resource with that exact name
     * exists, because the right-hand side must resolve against R.drawable.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = R.drawable.abc_btn_check_to_on_mtrl_000;
    public static final int abc_btn_check_to_on_mtrl_015 = R.drawable.abc_btn_check_to_on_mtrl_015;
    public static final int abc_btn_colored_material = R.drawable.abc_btn_colored_material;
    public static final int abc_btn_default_mtrl_shape = R.drawable.abc_btn_default_mtrl_shape;
    public static final int abc_btn_radio_material = R.drawable.abc_btn_radio_material;
    public static final int abc_btn_radio_material_anim = R.drawable.abc_btn_radio_material_anim;
    public static final int abc_btn_radio_to_on_mtrl_000 = R.drawable.abc_btn_radio_to_on_mtrl_000;
    public static final int abc_btn_radio_to_on_mtrl_015 = R.drawable.abc_btn_radio_to_on_mtrl_015;
    /**
     * The same rule applies to these longer suffixes. Renaming either resource without renaming
     * the reference here stops this class from compiling.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = R.drawable.abc_btn_switch_to_on_mtrl_00001;
    public static final int abc_btn_switch_to_on_mtrl_00012 = R.drawable.abc_btn_switch_to_on_mtrl_00012;
    public static final int abc_cab_background_internal_bg = R.drawable.abc_cab_background_internal_bg;
    public static final int abc_cab_background_top_material = R.drawable.abc_cab_background_top_material;
    public static final int abc_cab_background_top_mtrl_alpha = R.drawable.abc_cab_background_top_mtrl_alpha;
    public static final int abc_control_background_material = R.drawable.abc_control_background_material;
    public static final int abc_dialog_material_background = R.drawable.abc_dialog_material_background;
    public static final int abc_edit_text_material = R.drawable.abc_edit_text_material;
    /**
     * Fields in this group are grouped only by their shared name prefix. The code treats none of
     * them differently from the rest, and each one is still a plain id copy.
     */
    public static final int abc_ic_ab_back_material = R.drawable.abc_ic_ab_back_material;
    public static final int abc_ic_arrow_drop_right_black_24dp = R.drawable.abc_ic_arrow_drop_right_black_24dp;
    public static final int abc_ic_clear_material = R.drawable.abc_ic_clear_material;
    public static final int abc_ic_commit_search_api_mtrl_alpha = R.drawable.abc_ic_commit_search_api_mtrl_alpha;
    public static final int abc_ic_go_search_api_material = R.drawable.abc_ic_go_search_api_material;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = R.drawable.abc_ic_menu_copy_mtrl_am_alpha;
    public static final int abc_ic_menu_cut_mtrl_alpha = R.drawable.abc_ic_menu_cut_mtrl_alpha;
    public static final int abc_ic_menu_overflow_material = R.drawable.abc_ic_menu_overflow_material;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = R.drawable.abc_ic_menu_paste_mtrl_am_alpha;
    public static final int abc_ic_menu_selectall_mtrl_alpha = R.drawable.abc_ic_menu_selectall_mtrl_alpha;
    public static final int abc_ic_menu_share_mtrl_alpha = R.drawable.abc_ic_menu_share_mtrl_alpha;
    public static final int abc_ic_search_api_material = R.drawable.abc_ic_search_api_material;
    public static final int abc_ic_voice_search_api_material = R.drawable.abc_ic_voice_search_api_material;
    public static final int abc_item_background_holo_dark = R.drawable.abc_item_background_holo_dark;
    public static final int abc_item_background_holo_light = R.drawable.abc_item_background_holo_light;
    public static final int abc_list_divider_material = R.drawable.abc_list_divider_material;
    public static final int abc_list_divider_mtrl_alpha = R.drawable.abc_list_divider_mtrl_alpha;
    public static final int abc_list_focused_holo = R.drawable.abc_list_focused_holo;
    public static final int abc_list_longpressed_holo = R.drawable.abc_list_longpressed_holo;
    public static final int abc_list_pressed_holo_dark = R.drawable.abc_list_pressed_holo_dark;
    public static final int abc_list_pressed_holo_light = R.drawable.abc_list_pressed_holo_light;
    public static final int abc_list_selector_background_transition_holo_dark = R.drawable.abc_list_selector_background_transition_holo_dark;
    public static final int abc_list_selector_background_transition_holo_light = R.drawable.abc_list_selector_background_transition_holo_light;
    public static final int abc_list_selector_disabled_holo_dark = R.drawable.abc_list_selector_disabled_holo_dark;
    public static final int abc_list_selector_disabled_holo_light = R.drawable.abc_list_selector_disabled_holo_light;
    public static final int abc_list_selector_holo_dark = R.drawable.abc_list_selector_holo_dark;
    public static final int abc_list_selector_holo_light = R.drawable.abc_list_selector_holo_light;
    /**
     * Suffixes such as mult and alpha are part of the resource names and are copied unchanged.
     * This class adds no meaning to them.
     */
    public static final int abc_menu_hardkey_panel_mtrl_mult = R.drawable.abc_menu_hardkey_panel_mtrl_mult;
    public static final int abc_popup_background_mtrl_mult = R.drawable.abc_popup_background_mtrl_mult;
    public static final int abc_ratingbar_indicator_material = R.drawable.abc_ratingbar_indicator_material;
    public static final int abc_ratingbar_material = R.drawable.abc_ratingbar_material;
    public static final int abc_ratingbar_small_material = R.drawable.abc_ratingbar_small_material;
    public static final int abc_scrubber_control_off_mtrl_alpha = R.drawable.abc_scrubber_control_off_mtrl_alpha;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = R.drawable.abc_scrubber_control_to_pressed_mtrl_000;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = R.drawable.abc_scrubber_control_to_pressed_mtrl_005;
    public static final int abc_scrubber_primary_mtrl_alpha = R.drawable.abc_scrubber_primary_mtrl_alpha;
    public static final int abc_scrubber_track_mtrl_alpha = R.drawable.abc_scrubber_track_mtrl_alpha;
    public static final int abc_seekbar_thumb_material = R.drawable.abc_seekbar_thumb_material;
    public static final int abc_seekbar_tick_mark_material = R.drawable.abc_seekbar_tick_mark_material;
    public static final int abc_seekbar_track_material = R.drawable.abc_seekbar_track_material;
    public static final int abc_spinner_mtrl_am_alpha = R.drawable.abc_spinner_mtrl_am_alpha;
    public static final int abc_spinner_textfield_background_material = R.drawable.abc_spinner_textfield_background_material;
    public static final int abc_switch_thumb_material = R.drawable.abc_switch_thumb_material;
    public static final int abc_switch_track_mtrl_alpha = R.drawable.abc_switch_track_mtrl_alpha;
    public static final int abc_tab_indicator_material = R.drawable.abc_tab_indicator_material;
    public static final int abc_tab_indicator_mtrl_alpha = R.drawable.abc_tab_indicator_mtrl_alpha;
    public static final int abc_text_cursor_material = R.drawable.abc_text_cursor_material;
    public static final int abc_textfield_activated_mtrl_alpha = R.drawable.abc_textfield_activated_mtrl_alpha;
    public static final int abc_textfield_default_mtrl_alpha = R.drawable.abc_textfield_default_mtrl_alpha;
    public static final int abc_textfield_search_activated_mtrl_alpha = R.drawable.abc_textfield_search_activated_mtrl_alpha;
    public static final int abc_textfield_search_default_mtrl_alpha = R.drawable.abc_textfield_search_default_mtrl_alpha;
    public static final int abc_textfield_search_material = R.drawable.abc_textfield_search_material;
    /**
     * This field is mapped like any other. Whether a caller uses it depends entirely on code
     * outside this class.
     */
    public static final int abc_vector_test = R.drawable.abc_vector_test;
    /**
     * From here the name prefix changes, but the list stays in alphabetical order, which makes a
     * missing or repeated entry easy to spot. A repeated field name would not compile anyway,
     * since a class cannot declare two fields with the same name.
     */
    public static final int action_bar_button_selector = R.drawable.action_bar_button_selector;
    /**
     * These two ids are independent values. Nothing here links one to the other, so any pairing
     * between them is up to the calling code.
     */
    public static final int avd_hide_password = R.drawable.avd_hide_password;
    public static final int avd_show_password = R.drawable.avd_show_password;
    public static final int btn_checkbox_checked_mtrl = R.drawable.btn_checkbox_checked_mtrl;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = R.drawable.btn_checkbox_checked_to_unchecked_mtrl_animation;
    public static final int btn_checkbox_unchecked_mtrl = R.drawable.btn_checkbox_unchecked_mtrl;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = R.drawable.btn_checkbox_unchecked_to_checked_mtrl_animation;
    public static final int btn_radio_off_mtrl = R.drawable.btn_radio_off_mtrl;
    public static final int btn_radio_off_to_on_mtrl_animation = R.drawable.btn_radio_off_to_on_mtrl_animation;
    public static final int btn_radio_on_mtrl = R.drawable.btn_radio_on_mtrl;
    public static final int btn_radio_on_to_off_mtrl_animation = R.drawable.btn_radio_on_to_off_mtrl_animation;
    /**
     * The unprefixed names in this stretch follow exactly the same rule as the prefixed ones: each
     * line compiles only while a drawable with that exact name exists in the build.
     */
    public static final int common_edit_text_background = R.drawable.common_edit_text_background;
    public static final int common_edit_text_rounded_bordered = R.drawable.common_edit_text_rounded_bordered;
    public static final int common_filter_button_shape = R.drawable.common_filter_button_shape;
    public static final int common_popup_filter_background = R.drawable.common_popup_filter_background;
    public static final int common_regular_button_shape = R.drawable.common_regular_button_shape;
    public static final int common_submit_button_shape = R.drawable.common_submit_button_shape;
    public static final int common_toolbar_logo = R.drawable.common_toolbar_logo;
    /**
     * This group, like every other, holds the ids themselves, not copies of the drawables. Callers
     * that change how one of these resources looks do so in the resource, and this file needs no
     * edit.
     */
    public static final int design_fab_background = R.drawable.design_fab_background;
    public static final int design_ic_visibility = R.drawable.design_ic_visibility;
    public static final int design_ic_visibility_off = R.drawable.design_ic_visibility_off;
    public static final int design_password_eye = R.drawable.design_password_eye;
    public static final int design_snackbar_background = R.drawable.design_snackbar_background;
    /**
     * A short, generic name like this one still maps to exactly one drawable, the one with this
     * name in R.drawable. Any other resource with a similar name needs its own field.
     */
    public static final int edit_white = R.drawable.edit_white;
    public static final int green_check = R.drawable.green_check;
    public static final int ic_mtrl_chip_checked_black = R.drawable.ic_mtrl_chip_checked_black;
    public static final int ic_mtrl_chip_checked_circle = R.drawable.ic_mtrl_chip_checked_circle;
    public static final int ic_mtrl_chip_close_circle = R.drawable.ic_mtrl_chip_close_circle;
    /**
     * The longest run of fields shares this prefix. The class treats the run like every other
     * line, so removing the matching resources means deleting these lines too, or the class will
     * not compile.
     */
    public static final int lb_action_bg = R.drawable.lb_action_bg;
    public static final int lb_action_bg_focused = R.drawable.lb_action_bg_focused;
    public static final int lb_background = R.drawable.lb_background;
    public static final int lb_card_foreground = R.drawable.lb_card_foreground;
    public static final int lb_card_shadow_focused = R.drawable.lb_card_shadow_focused;
    public static final int lb_card_shadow_normal = R.drawable.lb_card_shadow_normal;
    public static final int lb_control_button_primary = R.drawable.lb_control_button_primary;
    public static final int lb_control_button_secondary = R.drawable.lb_control_button_secondary;
    public static final int lb_headers_right_fading = R.drawable.lb_headers_right_fading;
    public static final int lb_ic_actions_right_arrow = R.drawable.lb_ic_actions_right_arrow;
    public static final int lb_ic_cc = R.drawable.lb_ic_cc;
    public static final int lb_ic_fast_forward = R.drawable.lb_ic_fast_forward;
    public static final int lb_ic_fast_rewind = R.drawable.lb_ic_fast_rewind;
    public static final int lb_ic_guidedactions_item_chevron = R.drawable.lb_ic_guidedactions_item_chevron;
    public static final int lb_ic_hq = R.drawable.lb_ic_hq;
    public static final int lb_ic_in_app_search = R.drawable.lb_ic_in_app_search;
    public static final int lb_ic_loop = R.drawable.lb_ic_loop;
    public static final int lb_ic_loop_one = R.drawable.lb_ic_loop_one;
    public static final int lb_ic_more = R.drawable.lb_ic_more;
    public static final int lb_ic_nav_arrow = R.drawable.lb_ic_nav_arrow;
    public static final int lb_ic_pause = R.drawable.lb_ic_pause;
    public static final int lb_ic_pip = R.drawable.lb_ic_pip;
    public static final int lb_ic_play = R.drawable.lb_ic_play;
    public static final int lb_ic_play_fit = R.drawable.lb_ic_play_fit;
    public static final int lb_ic_playback_loop = R.drawable.lb_ic_playback_loop;
    public static final int lb_ic_replay = R.drawable.lb_ic_replay;
    public static final int lb_ic_sad_cloud = R.drawable.lb_ic_sad_cloud;
    public static final int lb_ic_search_mic = R.drawable.lb_ic_search_mic;
    public static final int lb_ic_search_mic_out = R.drawable.lb_ic_search_mic_out;
    public static final int lb_ic_shuffle = R.drawable.lb_ic_shuffle;
    public static final int lb_ic_skip_next = R.drawable.lb_ic_skip_next;
    public static final int lb_ic_skip_previous = R.drawable.lb_ic_skip_previous;
    public static final int lb_ic_stop = R.drawable.lb_ic_stop;
    public static final int lb_ic_thumb_down = R.drawable.lb_ic_thumb_down;
    public static final int lb_ic_thumb_down_outline = R.drawable.lb_ic_thumb_down_outline;
    public static final int lb_ic_thumb_up = R.drawable.lb_ic_thumb_up;
    public static final int lb_ic_thumb_up_outline = R.drawable.lb_ic_thumb_up_outline;
    public static final int lb_in_app_search_bg = R.drawable.lb_in_app_search_bg;
    public static final int lb_in_app_search_shadow_focused = R.drawable.lb_in_app_search_shadow_focused;
    public static final int lb_in_app_search_shadow_normal = R.drawable.lb_in_app_search_shadow_normal;
    public static final int lb_onboarding_start_button_background = R.drawable.lb_onboarding_start_button_background;
    public static final int lb_playback_now_playing_bar = R.drawable.lb_playback_now_playing_bar;
    public static final int lb_playback_progress_bar = R.drawable.lb_playback_progress_bar;
    public static final int lb_search_orb = R.drawable.lb_search_orb;
    public static final int lb_selectable_item_rounded_rect = R.drawable.lb_selectable_item_rounded_rect;
    public static final int lb_speech_orb = R.drawable.lb_speech_orb;
    public static final int lb_text_dot_one = R.drawable.lb_text_dot_one;
    public static final int lb_text_dot_one_small = R.drawable.lb_text_dot_one_small;
    public static final int lb_text_dot_two = R.drawable.lb_text_dot_two;
    public static final int lb_text_dot_two_small = R.drawable.lb_text_dot_two_small;
    /**
     * The name here is mapped one-to-one like the rest. The field holds a drawable id even though
     * other resource kinds can use similar names, because the right-hand side reads only from
     * R.drawable.
     */
    public static final int main_menu = R.drawable.main_menu;
    public static final int mtrl_tabs_default_indicator = R.drawable.mtrl_tabs_default_indicator;
    public static final int navigation_empty_icon = R.drawable.navigation_empty_icon;
    /**
     * These notification-named fields are copied the same way. Any code that builds notifications
     * with them passes the id through unchanged.
     */
    public static final int notification_action_background = R.drawable.notification_action_background;
    public static final int notification_bg = R.drawable.notification_bg;
    public static final int notification_bg_low = R.drawable.notification_bg_low;
    public static final int notification_bg_low_normal = R.drawable.notification_bg_low_normal;
    public static final int notification_bg_low_pressed = R.drawable.notification_bg_low_pressed;
    public static final int notification_bg_normal = R.drawable.notification_bg_normal;
    public static final int notification_bg_normal_pressed = R.drawable.notification_bg_normal_pressed;
    public static final int notification_icon_background = R.drawable.notification_icon_background;
    public static final int notification_template_icon_bg = R.drawable.notification_template_icon_bg;
    public static final int notification_template_icon_low_bg = R.drawable.notification_template_icon_low_bg;
    public static final int notification_tile_bg = R.drawable.notification_tile_bg;
    public static final int notify_panel_notification_icon_bg = R.drawable.notify_panel_notification_icon_bg;
    public static final int tooltip_frame_dark = R.drawable.tooltip_frame_dark;
    public static final int tooltip_frame_light = R.drawable.tooltip_frame_light;
    /**
     * Fields with this prefix are read exactly like the others. Nothing in the class filters,
     * checks or transforms ids by prefix.
     */
    public static final int users_del_icon = R.drawable.users_del_icon;
    public static final int users_edittext_background = R.drawable.users_edittext_background;
    public static final int users_ic_cancel_grey_24dp = R.drawable.users_ic_cancel_grey_24dp;
    public static final int users_ic_check_black_24dp = R.drawable.users_ic_check_black_24dp;
    public static final int users_ic_close_black_24dp = R.drawable.users_ic_close_black_24dp;
    public static final int users_ic_edit_black_24dp = R.drawable.users_ic_edit_black_24dp;
    public static final int users_ic_portal_user_indicator = R.drawable.users_ic_portal_user_indicator;
    public static final int users_ic_search_grey_24dp = R.drawable.users_ic_search_grey_24dp;
    public static final int users_keypad_clear_circle_shape = R.drawable.users_keypad_clear_circle_shape;
    public static final int users_keypad_letter_circle_shape = R.drawable.users_keypad_letter_circle_shape;
    public static final int users_keypad_number_circle_shape = R.drawable.users_keypad_number_circle_shape;
    public static final int users_rounded_corner_black = R.drawable.users_rounded_corner_black;
    public static final int users_user_toolbar_icon = R.drawable.users_user_toolbar_icon;
    /**
     * If the drawable with this name were removed or renamed, this line would fail to compile, so
     * this class has to be edited together with the resource set.
     */
    public static final int warning = R.drawable.warning;
    /**
     * This is the last mapped id. Drawables that have no line in this class are still reachable
     * through R.drawable directly, because the class mirrors only the names it lists and adds none
     * of its own.
     */
    public static final int zy_ic_cancel_grey_24dp = R.drawable.zy_ic_cancel_grey_24dp;
}
