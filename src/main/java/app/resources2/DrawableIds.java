/*
 * Holds named int ids for drawable resources as static fields of one final class, so other code
 * can pass a name instead of a bare number. Most ids are compile-time constants set inline; six
 * are blank finals that the static initializer fills in when the class initializes. Read in
 * declaration order, each value is strictly greater than the one before, so no two fields share an
 * id. Nothing here reads, checks or resolves an id; these fields only supply the numbers.
 */
package app.resources2;

/**
 * Drawable resource ids.
 */
public final class DrawableIds {

    /**
     * The abc_ run starts here at 2131230755 and climbs by one per field up to 2131230817 on the
     * spinner background. Within that stretch, the value follows the alphabetical position of the
     * name.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230755;
    public static final int abc_action_bar_item_background_material = 2131230756;
    public static final int abc_btn_borderless_material = 2131230757;
    public static final int abc_btn_check_material = 2131230758;
    public static final int abc_btn_check_material_anim = 2131230759;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230760;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230761;
    public static final int abc_btn_colored_material = 2131230762;
    public static final int abc_btn_default_mtrl_shape = 2131230763;
    public static final int abc_btn_radio_material = 2131230764;
    public static final int abc_btn_radio_material_anim = 2131230765;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230766;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230767;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230768;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230769;
    public static final int abc_cab_background_internal_bg = 2131230770;
    public static final int abc_cab_background_top_material = 2131230771;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230772;
    public static final int abc_control_background_material = 2131230773;
    public static final int abc_dialog_material_background = 2131230774;
    public static final int abc_edit_text_material = 2131230775;
    public static final int abc_ic_ab_back_material = 2131230776;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230777;
    public static final int abc_ic_clear_material = 2131230778;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230779;
    public static final int abc_ic_go_search_api_material = 2131230780;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230781;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230782;
    public static final int abc_ic_menu_overflow_material = 2131230783;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230784;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230785;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230786;
    public static final int abc_ic_search_api_material = 2131230787;
    public static final int abc_ic_voice_search_api_material = 2131230788;
    public static final int abc_item_background_holo_dark = 2131230789;
    public static final int abc_item_background_holo_light = 2131230790;
    public static final int abc_list_divider_material = 2131230791;
    public static final int abc_list_divider_mtrl_alpha = 2131230792;
    public static final int abc_list_focused_holo = 2131230793;
    public static final int abc_list_longpressed_holo = 2131230794;
    public static final int abc_list_pressed_holo_dark = 2131230795;
    public static final int abc_list_pressed_holo_light = 2131230796;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230797;
    public static final int abc_list_selector_background_transition_holo_light = 2131230798;
    public static final int abc_list_selector_disabled_holo_dark = 2131230799;
    public static final int abc_list_selector_disabled_holo_light = 2131230800;
    public static final int abc_list_selector_holo_dark = 2131230801;
    public static final int abc_list_selector_holo_light = 2131230802;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230803;
    public static final int abc_popup_background_mtrl_mult = 2131230804;
    public static final int abc_ratingbar_indicator_material = 2131230805;
    public static final int abc_ratingbar_material = 2131230806;
    public static final int abc_ratingbar_small_material = 2131230807;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230808;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230809;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230810;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230811;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230812;
    public static final int abc_seekbar_thumb_material = 2131230813;
    public static final int abc_seekbar_tick_mark_material = 2131230814;
    public static final int abc_seekbar_track_material = 2131230815;
    public static final int abc_spinner_mtrl_am_alpha = 2131230816;
    public static final int abc_spinner_textfield_background_material = 2131230817;
    /**
     * The value jumps here from 2131230817 to 2131230820, and again below from 2131230824 to
     * 2131230828. An id therefore cannot be found by adding an offset to a neighbour; each must be
     * taken from its own field.
     */
    public static final int abc_switch_thumb_material = 2131230820;
    public static final int abc_switch_track_mtrl_alpha = 2131230821;
    public static final int abc_tab_indicator_material = 2131230822;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230823;
    public static final int abc_text_cursor_material = 2131230824;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230828;
    public static final int abc_textfield_default_mtrl_alpha = 2131230829;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230830;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230831;
    public static final int abc_textfield_search_material = 2131230832;
    public static final int abc_vector_test = 2131230833;

    /**
     * Declared without a value; the static initializer below sets it to 2131230836. That places it
     * between abc_vector_test (2131230833) and btn_checkbox_checked_mtrl (2131230869), so the
     * ascending order still holds. Because it is not a constant expression, a switch case label or
     * an annotation element cannot use it, while the inline fields can.
     */
    public static final int action_bar_button_selector;

    /**
     * The btn_ entries run by one from 2131230869 to 2131230876. Each drawn state, such as checked
     * or unchecked, has its own id, separate from the animation id for the change between states.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230869;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230870;
    public static final int btn_checkbox_unchecked_mtrl = 2131230871;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230872;
    public static final int btn_radio_off_mtrl = 2131230873;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230874;
    public static final int btn_radio_on_mtrl = 2131230875;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230876;
    /**
     * The value jumps from 2131230876 to 2131230895 here, and from 2131230897 to 2131230917 on the
     * popup background. Ids are not contiguous across groups.
     */
    public static final int common_edit_text_background = 2131230895;
    public static final int common_edit_text_rounded_bordered = 2131230896;
    public static final int common_filter_button_shape = 2131230897;
    public static final int common_popup_filter_background = 2131230917;
    public static final int common_regular_button_shape = 2131230918;
    public static final int common_submit_button_shape = 2131230919;

    /**
     * Blank final set to 2131230920 in the static block, one above common_submit_button_shape, so
     * it sits next to the other common_ ids in value.
     */
    public static final int common_toolbar_logo;

    /**
     * Blank final set to 2131230941, which lies between common_toolbar_logo and green_check
     * (2131231018).
     */
    public static final int edit_white;
    public static final int green_check = 2131231018;
    /**
     * The lb_ run is fully consecutive from 2131231103 to 2131231152, fifty ids with no gaps.
     */
    public static final int lb_action_bg = 2131231103;
    public static final int lb_action_bg_focused = 2131231104;
    public static final int lb_background = 2131231105;
    public static final int lb_card_foreground = 2131231106;
    public static final int lb_card_shadow_focused = 2131231107;
    public static final int lb_card_shadow_normal = 2131231108;
    public static final int lb_control_button_primary = 2131231109;
    public static final int lb_control_button_secondary = 2131231110;
    public static final int lb_headers_right_fading = 2131231111;
    public static final int lb_ic_actions_right_arrow = 2131231112;
    public static final int lb_ic_cc = 2131231113;
    public static final int lb_ic_fast_forward = 2131231114;
    public static final int lb_ic_fast_rewind = 2131231115;
    public static final int lb_ic_guidedactions_item_chevron = 2131231116;
    public static final int lb_ic_hq = 2131231117;
    public static final int lb_ic_in_app_search = 2131231118;
    public static final int lb_ic_loop = 2131231119;
    public static final int lb_ic_loop_one = 2131231120;
    public static final int lb_ic_more = 2131231121;
    public static final int lb_ic_nav_arrow = 2131231122;
    public static final int lb_ic_pause = 2131231123;
    public static final int lb_ic_pip = 2131231124;
    public static final int lb_ic_play = 2131231125;
    public static final int lb_ic_play_fit = 2131231126;
    public static final int lb_ic_playback_loop = 2131231127;
    public static final int lb_ic_replay = 2131231128;
    public static final int lb_ic_sad_cloud = 2131231129;
    public static final int lb_ic_search_mic = 2131231130;
    public static final int lb_ic_search_mic_out = 2131231131;
    public static final int lb_ic_shuffle = 2131231132;
    public static final int lb_ic_skip_next = 2131231133;
    public static final int lb_ic_skip_previous = 2131231134;
    public static final int lb_ic_stop = 2131231135;
    public static final int lb_ic_thumb_down = 2131231136;
    public static final int lb_ic_thumb_down_outline = 2131231137;
    public static final int lb_ic_thumb_up = 2131231138;
    public static final int lb_ic_thumb_up_outline = 2131231139;
    public static final int lb_in_app_search_bg = 2131231140;
    public static final int lb_in_app_search_shadow_focused = 2131231141;
    public static final int lb_in_app_search_shadow_normal = 2131231142;
    public static final int lb_onboarding_start_button_background = 2131231143;
    public static final int lb_playback_now_playing_bar = 2131231144;
    public static final int lb_playback_progress_bar = 2131231145;
    public static final int lb_search_orb = 2131231146;
    public static final int lb_selectable_item_rounded_rect = 2131231147;
    public static final int lb_speech_orb = 2131231148;
    public static final int lb_text_dot_one = 2131231149;
    public static final int lb_text_dot_one_small = 2131231150;
    public static final int lb_text_dot_two = 2131231151;
    public static final int lb_text_dot_two_small = 2131231152;
    /**
     * Blank final set to 2131231165, above lb_text_dot_two_small (2131231152) and below
     * notification_action_background (2131231226).
     */
    public static final int main_menu;
    public static final int notification_action_background = 2131231226;
    public static final int notification_bg = 2131231227;
    public static final int notification_bg_low = 2131231228;
    public static final int notification_bg_low_normal = 2131231229;
    public static final int notification_bg_low_pressed = 2131231230;
    public static final int notification_bg_normal = 2131231231;
    public static final int notification_bg_normal_pressed = 2131231232;
    public static final int notification_icon_background = 2131231233;
    public static final int notification_template_icon_bg = 2131231234;
    public static final int notification_template_icon_low_bg = 2131231235;
    public static final int notification_tile_bg = 2131231236;
    /**
     * Skips 2131231237, going from 2131231236 on notification_tile_bg to 2131231238.
     */
    public static final int notify_panel_notification_icon_bg = 2131231238;
    public static final int tooltip_frame_dark = 2131231306;
    public static final int tooltip_frame_light = 2131231307;
    /**
     * This field and the next are blank finals given 2131231353 and 2131231361. These are the two
     * largest ids in the class, after tooltip_frame_light at 2131231307.
     */
    public static final int warning;
    public static final int zy_ic_cancel_grey_24dp;

    // Assigned here rather than inline so these ids are not compile-time constants.
    static {
        // Each blank final above must be assigned exactly once in this block, or the class does
        // not compile. Other classes read these six values at run time instead of copying them in,
        // so a value changed here takes effect without recompiling the code that uses it. The
        // inline constants, by contrast, are copied into callers when those callers are compiled.
        action_bar_button_selector = 2131230836;
        common_toolbar_logo = 2131230920;
        edit_white = 2131230941;
        main_menu = 2131231165;
        warning = 2131231353;
        zy_ic_cancel_grey_24dp = 2131231361;
    }
}
