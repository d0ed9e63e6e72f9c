/*
 * Holds int identifiers under fixed names, one public static final field per name, for other code
 * to read by name. Most fields get their value in the declaration. Six are blank finals set in the
 * static block at the end, which the JVM runs once when the class is initialized. The values rise
 * strictly in declaration order, with the static-block values fitting into that order too, so no
 * two fields share a value.
 */
package app.resources2;

public final class ResourceIds {

    /**
     * Private, and the class is final, so it cannot be instantiated or subclassed; only its static
     * fields are used.
     */
    private ResourceIds(){
    }

    /**
     * The first abc_ field holds the lowest value in the class; the following ones climb from
     * here.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099648;
    public static final int abc_background_cache_hint_selector_material_light = 2131099649;
    public static final int abc_btn_colored_borderless_text_material = 2131099650;
    public static final int abc_btn_colored_text_material = 2131099651;
    public static final int abc_color_highlight_material = 2131099652;
    /**
     * The values are not all consecutive: abc_color_highlight_material is 2131099652 and this one
     * is 2131099655. Code must not assume one field's value plus one is the next field's value.
     */
    public static final int abc_hint_foreground_material_dark = 2131099655;
    public static final int abc_hint_foreground_material_light = 2131099656;
    public static final int abc_primary_text_disable_only_material_dark = 2131099657;
    public static final int abc_primary_text_disable_only_material_light = 2131099658;
    public static final int abc_primary_text_material_dark = 2131099659;
    public static final int abc_primary_text_material_light = 2131099660;
    public static final int abc_search_url_text = 2131099661;
    public static final int abc_search_url_text_normal = 2131099662;
    public static final int abc_search_url_text_pressed = 2131099663;
    public static final int abc_search_url_text_selected = 2131099664;
    public static final int abc_secondary_text_material_dark = 2131099665;
    public static final int abc_secondary_text_material_light = 2131099666;
    public static final int abc_tint_btn_checkable = 2131099667;
    public static final int abc_tint_default = 2131099668;
    public static final int abc_tint_edittext = 2131099669;
    public static final int abc_tint_seek_thumb = 2131099670;
    public static final int abc_tint_spinner = 2131099671;
    public static final int abc_tint_switch_track = 2131099672;
    /**
     * Where a _dark and _light pair sits together, the _dark field comes first and the _light
     * field is one higher, e.g. 2131099674 and 2131099675 here.
     */
    public static final int accent_material_dark = 2131099674;
    public static final int accent_material_light = 2131099675;
    public static final int androidx_core_ripple_material_light = 2131099677;
    public static final int androidx_core_secondary_text_default_material_light = 2131099678;
    public static final int background_floating_material_dark = 2131099686;
    public static final int background_floating_material_light = 2131099687;
    public static final int background_material_dark = 2131099688;
    public static final int background_material_light = 2131099689;
    public static final int bright_foreground_disabled_material_dark = 2131099695;
    public static final int bright_foreground_disabled_material_light = 2131099696;
    public static final int bright_foreground_inverse_material_dark = 2131099697;
    public static final int bright_foreground_inverse_material_light = 2131099698;
    public static final int bright_foreground_material_dark = 2131099699;
    public static final int bright_foreground_material_light = 2131099700;
    public static final int button_material_dark = 2131099704;
    public static final int button_material_light = 2131099705;
    /**
     * The common_ fields run from 2131099745 to 2131099783. Some of them get their value in the
     * static block below rather than here.
     */
    public static final int common_accessory_tint = 2131099745;
    public static final int common_dialog_header_background = 2131099747;
    public static final int common_dialog_header_text = 2131099748;
    public static final int common_edit_text = 2131099749;
    public static final int common_edit_text_background = 2131099750;
    public static final int common_edit_text_border = 2131099751;
    public static final int common_edit_text_hint = 2131099752;
    public static final int common_failure = 2131099753;
    public static final int common_filter_button_text = 2131099754;
    /**
     * Blank final with no initializer; its value is set in the static block. Unlike the fields
     * with initializers, it is not a compile-time constant. So it cannot be a switch case label,
     * and other classes read it at run time instead of copying the value in.
     */
    public static final int common_filter_button_tint;
    /**
     * Jumps from 2131099755, which the static block gives common_filter_button_tint, to
     * 2131099767.
     */
    public static final int common_link_button_text = 2131099767;
    public static final int common_regular_button_tint = 2131099768;
    public static final int common_row_separator = 2131099769;
    public static final int common_screen_header_background = 2131099770;
    public static final int common_screen_header_text = 2131099771;
    /**
     * These three blank finals get 2131099772 to 2131099774 in the static block. That fills the
     * gap between common_screen_header_text (2131099771) and common_section_header_background
     * (2131099775).
     */
    public static final int common_search_background;
    public static final int common_search_text;
    public static final int common_search_text_hint;
    public static final int common_section_header_background = 2131099775;
    public static final int common_section_header_text = 2131099776;
    public static final int common_submit_button_text = 2131099777;
    public static final int common_submit_button_tint = 2131099778;
    public static final int common_success = 2131099779;
    public static final int common_text = 2131099780;
    public static final int common_text_hint = 2131099781;
    /**
     * Set to 2131099782 and 2131099783 in the static block, right after common_text_hint at
     * 2131099781. That makes common_toolbar_text the highest common_ value.
     */
    public static final int common_toolbar_background;
    public static final int common_toolbar_text;
    /**
     * The values jump from 2131099783 to 2131099833 here.
     */
    public static final int dim_foreground_disabled_material_dark = 2131099833;
    public static final int dim_foreground_disabled_material_light = 2131099834;
    public static final int dim_foreground_material_dark = 2131099835;
    public static final int dim_foreground_material_light = 2131099836;
    public static final int error_color_material_dark = 2131099841;
    public static final int error_color_material_light = 2131099842;
    public static final int foreground_material_dark = 2131099844;
    public static final int foreground_material_light = 2131099845;
    public static final int highlighted_text_material_dark = 2131099974;
    public static final int highlighted_text_material_light = 2131099975;
    /**
     * The lb_ fields run without a gap from 2131099988 to 2131100040, 53 fields with 53
     * consecutive values.
     */
    public static final int lb_action_text_color = 2131099988;
    public static final int lb_background_protection = 2131099989;
    public static final int lb_basic_card_bg_color = 2131099990;
    public static final int lb_basic_card_content_text_color = 2131099991;
    public static final int lb_basic_card_info_bg_color = 2131099992;
    public static final int lb_basic_card_title_text_color = 2131099993;
    public static final int lb_browse_header_color = 2131099994;
    public static final int lb_browse_header_description_color = 2131099995;
    public static final int lb_browse_title_color = 2131099996;
    public static final int lb_control_button_color = 2131099997;
    public static final int lb_control_button_text = 2131099998;
    public static final int lb_default_brand_color = 2131099999;
    /**
     * Follows lb_default_brand_color by one, 2131099999 to 2131100000.
     */
    public static final int lb_default_brand_color_dark = 2131100000;
    public static final int lb_default_search_color = 2131100001;
    public static final int lb_default_search_icon_color = 2131100002;
    public static final int lb_details_description_body_color = 2131100003;
    public static final int lb_details_description_color = 2131100004;
    public static final int lb_details_overview_bg_color = 2131100005;
    public static final int lb_error_background_color_opaque = 2131100006;
    public static final int lb_error_background_color_translucent = 2131100007;
    public static final int lb_error_message = 2131100008;
    public static final int lb_grey = 2131100009;
    public static final int lb_guidedactions_background = 2131100010;
    public static final int lb_guidedactions_background_dark = 2131100011;
    public static final int lb_guidedactions_item_unselected_text_color = 2131100012;
    public static final int lb_list_item_unselected_text_color = 2131100013;
    public static final int lb_media_background_color = 2131100014;
    public static final int lb_page_indicator_arrow_background = 2131100015;
    public static final int lb_page_indicator_arrow_shadow = 2131100016;
    public static final int lb_page_indicator_dot = 2131100017;
    public static final int lb_playback_background_progress_color = 2131100018;
    public static final int lb_playback_controls_background_dark = 2131100019;
    public static final int lb_playback_controls_background_light = 2131100020;
    public static final int lb_playback_controls_time_text_color = 2131100021;
    public static final int lb_playback_icon_highlight_no_theme = 2131100022;
    public static final int lb_playback_media_row_highlight_color = 2131100023;
    public static final int lb_playback_media_row_separator_highlight_color = 2131100024;
    public static final int lb_playback_now_playing_bar_color = 2131100025;
    public static final int lb_playback_progress_color_no_theme = 2131100026;
    public static final int lb_playback_progress_secondary_color_no_theme = 2131100027;
    public static final int lb_playback_secondary_progress_color = 2131100028;
    public static final int lb_preference_item_category_text_color = 2131100029;
    public static final int lb_search_bar_hint = 2131100030;
    public static final int lb_search_bar_hint_speech_mode = 2131100031;
    public static final int lb_search_bar_text = 2131100032;
    public static final int lb_search_bar_text_speech_mode = 2131100033;
    public static final int lb_search_plate_hint_text_color = 2131100034;
    public static final int lb_speech_orb_not_recording = 2131100035;
    public static final int lb_speech_orb_not_recording_icon = 2131100036;
    public static final int lb_speech_orb_not_recording_pulsed = 2131100037;
    public static final int lb_speech_orb_recording = 2131100038;
    public static final int lb_tv_white = 2131100039;
    public static final int lb_view_dim_mask_color = 2131100040;
    /**
     * The values jump from 2131100040 to 2131100376 at the start of the material_ fields.
     */
    public static final int material_blue_grey_800 = 2131100376;
    public static final int material_blue_grey_900 = 2131100377;
    public static final int material_blue_grey_950 = 2131100378;
    public static final int material_deep_teal_200 = 2131100380;
    public static final int material_deep_teal_500 = 2131100381;
    public static final int material_grey_100 = 2131100448;
    public static final int material_grey_300 = 2131100449;
    /**
     * Comes after grey_300 because the fields are in string order, where "50" sorts after "300".
     * The values follow that order, 2131100449 then 2131100450.
     */
    public static final int material_grey_50 = 2131100450;
    public static final int material_grey_600 = 2131100451;
    public static final int material_grey_800 = 2131100452;
    public static final int material_grey_850 = 2131100453;
    public static final int material_grey_900 = 2131100454;
    /**
     * Jumps from 2131100454 to 2131100540.
     */
    public static final int notification_action_color_filter = 2131100540;
    public static final int notification_icon_bg_color = 2131100541;
    public static final int notification_material_background_media_default_color = 2131100542;
    public static final int primary_dark_material_dark = 2131100548;
    public static final int primary_dark_material_light = 2131100549;
    public static final int primary_material_dark = 2131100550;
    public static final int primary_material_light = 2131100551;
    public static final int primary_text_default_material_dark = 2131100552;
    public static final int primary_text_default_material_light = 2131100553;
    public static final int primary_text_disabled_material_dark = 2131100554;
    public static final int primary_text_disabled_material_light = 2131100555;
    public static final int ripple_material_dark = 2131100559;
    public static final int ripple_material_light = 2131100560;
    public static final int secondary_text_default_material_dark = 2131100563;
    public static final int secondary_text_default_material_light = 2131100564;
    public static final int secondary_text_disabled_material_dark = 2131100565;
    public static final int secondary_text_disabled_material_light = 2131100566;
    /**
     * Three _dark/_light pairs with consecutive values from 2131100591 to 2131100596.
     */
    public static final int switch_thumb_disabled_material_dark = 2131100591;
    public static final int switch_thumb_disabled_material_light = 2131100592;
    public static final int switch_thumb_material_dark = 2131100593;
    public static final int switch_thumb_material_light = 2131100594;
    public static final int switch_thumb_normal_material_dark = 2131100595;
    public static final int switch_thumb_normal_material_light = 2131100596;
    public static final int tooltip_background_dark = 2131100607;
    public static final int tooltip_background_light = 2131100608;
    /**
     * This field and the next hold the two highest values in the class, 2131100648 and 2131100649.
     */
    public static final int vector_tint_color = 2131100648;
    public static final int vector_tint_theme_color = 2131100649;

    static {
        // Runs once when the class is initialized. The compiler requires it to assign each of the
        // six blank finals exactly once. Each value falls between its neighbours in the
        // declaration order above, e.g. 2131099755 sits between 2131099754 and 2131099767.
        common_filter_button_tint = 2131099755;
        common_search_background = 2131099772;
        common_search_text = 2131099773;
        common_search_text_hint = 2131099774;
        common_toolbar_background = 2131099782;
        common_toolbar_text = 2131099783;
    }
}
