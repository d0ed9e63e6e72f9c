/*
 * Holds integer IDs for views as public static final fields of one final class that has no
 * methods, so other code reads them directly by name. Most fields get their value in the
 * declaration, which makes them constant variables that the Java compiler copies into every class
 * reading them. The other fields are blank finals whose values come only from the static block at
 * class initialization, so readers fetch those from this class at run time. Across both kinds, the
 * values rise strictly in declaration order, and that order is the character-code order of the
 * names: digits, then uppercase, then underscore, then lowercase.
 */
package com.bridabex.users;

/**
 * View resource IDs. Some of them are assigned in the static initializer, so they are not
 * compile-time constants.
 */
public final class ViewIdConstants {

  /**
   * Because this field has an initializer, the Java compiler copies 2131427345 into any class that
   * reads it. Changing the number here therefore has no effect on classes already compiled against
   * the old value until they are rebuilt. The same holds for every field declared with a value.
   * StoreNbId comes first because uppercase letters sort before lowercase, and it holds the lowest
   * value in the class. The next value, 2131427351, is six higher, so the values are ordered but
   * not contiguous.
   */
  public static final int StoreNbId = 2131427345;
  public static final int accessibility_action_clickable_span = 2131427351;
  /**
   * The thirty-two accessibility_custom_action fields take the consecutive values 2131427352
   * through 2131427383 in string order of their names, not numeric order. So _0, _1, then _10 to
   * _19 come before _2.
   */
  public static final int accessibility_custom_action_0 = 2131427352;
  public static final int accessibility_custom_action_1 = 2131427353;
  public static final int accessibility_custom_action_10 = 2131427354;
  public static final int accessibility_custom_action_11 = 2131427355;
  public static final int accessibility_custom_action_12 = 2131427356;
  public static final int accessibility_custom_action_13 = 2131427357;
  public static final int accessibility_custom_action_14 = 2131427358;
  public static final int accessibility_custom_action_15 = 2131427359;
  public static final int accessibility_custom_action_16 = 2131427360;
  public static final int accessibility_custom_action_17 = 2131427361;
  public static final int accessibility_custom_action_18 = 2131427362;
  public static final int accessibility_custom_action_19 = 2131427363;
  /**
   * This field is 2131427364, twelve above _0, because in string order it follows _19 (2131427363)
   * rather than _1. The same pattern places _3 after _29 and _4 after _31.
   */
  public static final int accessibility_custom_action_2 = 2131427364;
  public static final int accessibility_custom_action_20 = 2131427365;
  public static final int accessibility_custom_action_21 = 2131427366;
  public static final int accessibility_custom_action_22 = 2131427367;
  public static final int accessibility_custom_action_23 = 2131427368;
  public static final int accessibility_custom_action_24 = 2131427369;
  public static final int accessibility_custom_action_25 = 2131427370;
  public static final int accessibility_custom_action_26 = 2131427371;
  public static final int accessibility_custom_action_27 = 2131427372;
  public static final int accessibility_custom_action_28 = 2131427373;
  public static final int accessibility_custom_action_29 = 2131427374;
  public static final int accessibility_custom_action_3 = 2131427375;
  public static final int accessibility_custom_action_30 = 2131427376;
  public static final int accessibility_custom_action_31 = 2131427377;
  public static final int accessibility_custom_action_4 = 2131427378;
  public static final int accessibility_custom_action_5 = 2131427379;
  public static final int accessibility_custom_action_6 = 2131427380;
  public static final int accessibility_custom_action_7 = 2131427381;
  public static final int accessibility_custom_action_8 = 2131427382;
  public static final int accessibility_custom_action_9 = 2131427383;
  /**
   * This value is one below actionBar, which the static block assigns 2131427389. The digit 0
   * sorts before the uppercase B, so this field is declared first.
   */
  public static final int action0 = 2131427388;
  /**
   * This is a blank final, assigned 2131427389 in the static block, so it is not a constant
   * variable. A switch statement cannot use it as a case label, and each read goes through this
   * class and triggers its initialization the first time. Its value still fits the rising order,
   * between action0 (2131427388) and actionIcon (2131427393).
   */
  public static final int actionBar;
  public static final int actionIcon = 2131427393;
  public static final int action_bar = 2131427397;
  public static final int action_bar_activity_content = 2131427398;
  public static final int action_bar_container = 2131427400;
  public static final int action_bar_root = 2131427401;
  public static final int action_bar_spinner = 2131427402;
  public static final int action_bar_subtitle = 2131427403;
  public static final int action_bar_title = 2131427404;
  public static final int action_container = 2131427405;
  public static final int action_context_bar = 2131427406;
  public static final int action_divider = 2131427407;
  public static final int action_fragment = 2131427408;
  public static final int action_fragment_background = 2131427409;
  public static final int action_fragment_root = 2131427410;
  public static final int action_image = 2131427411;
  public static final int action_menu_divider = 2131427413;
  public static final int action_menu_presenter = 2131427414;
  public static final int action_mode_bar = 2131427415;
  public static final int action_mode_bar_stub = 2131427416;
  public static final int action_mode_close_button = 2131427417;
  public static final int action_text = 2131427418;
  public static final int actions = 2131427419;
  public static final int activated = 2131427420;
  public static final int activity_chooser_view_content = 2131427421;
  public static final int add = 2131427422;
  /**
   * This is a blank final set to 2131427428 in the static block. The value lies between add
   * (2131427422) and alertTitle (2131427431), matching where the name sorts.
   */
  public static final int add_user_container;
  public static final int alertTitle = 2131427431;
  public static final int always = 2131427440;
  public static final int androidx_compose_ui_view_composition_context = 2131427443;
  public static final int async = 2131427463;
  public static final int auto = 2131427464;
  public static final int background = 2131427472;
  public static final int background_container = 2131427473;
  public static final int background_imagein = 2131427474;
  public static final int background_imageout = 2131427475;
  public static final int bar1 = 2131427477;
  public static final int bar2 = 2131427478;
  public static final int bar3 = 2131427479;
  public static final int blocking = 2131427494;
  public static final int bottom = 2131427501;
  public static final int bottom_spacer = 2131427503;
  public static final int browse_container_dock = 2131427511;
  public static final int browse_dummy = 2131427512;
  public static final int browse_frame = 2131427513;
  public static final int browse_grid = 2131427514;
  public static final int browse_grid_dock = 2131427515;
  public static final int browse_headers = 2131427516;
  public static final int browse_headers_dock = 2131427517;
  public static final int browse_headers_root = 2131427518;
  public static final int browse_title_group = 2131427519;
  /**
   * This field and the next three are blank finals holding 2131427520, 2131427521, 2131427527 and
   * 2131427529. The two btnAddEdit names come before btn_add_user because uppercase A sorts before
   * the underscore.
   */
  public static final int btnAddEditCancel;
  public static final int btnAddEditSave;
  public static final int btn_add_user;
  public static final int btn_cancel_user_search;
  /**
   * This constant, 2131427564, follows the blank-final btn fields because "btn" sorts before
   * "but".
   */
  public static final int button = 2131427564;
  public static final int buttonPanel = 2131427567;
  /**
   * This is a blank final set to 2131427568, between buttonPanel (2131427567) and button_start
   * (2131427571). Uppercase T sorts before the underscore, so it comes ahead of button_start.
   */
  public static final int buttonTextKeyPad;
  public static final int button_start = 2131427571;
  /**
   * This is a blank final set to 2131427586, exactly one below the constant cancel_action
   * (2131427587). Uppercase B sorts before the underscore.
   */
  public static final int cancelButton;
  public static final int cancel_action = 2131427587;
  public static final int center = 2131427596;
  /**
   * This is a blank final set to 2131427609. It precedes checkbox (2131427612) because uppercase M
   * sorts before lowercase b.
   */
  public static final int checkMarkCurrentUser;
  public static final int checkbox = 2131427612;
  public static final int checked = 2131427613;
  public static final int chronometer = 2131427621;
  public static final int column = 2131427639;
  public static final int compose_view_saveable_id_tag = 2131427643;
  public static final int consume_window_insets_tag = 2131427647;
  public static final int container = 2131427648;
  public static final int container_list = 2131427651;
  public static final int content = 2131427653;
  public static final int contentPanel = 2131427655;
  public static final int content_container = 2131427656;
  public static final int content_fragment = 2131427657;
  public static final int content_frame = 2131427658;
  public static final int content_text = 2131427659;
  public static final int control_bar = 2131427663;
  public static final int controls_card = 2131427664;
  public static final int controls_card_right_panel = 2131427665;
  public static final int controls_container = 2131427666;
  public static final int controls_dock = 2131427667;
  public static final int coordinator = 2131427670;
  /**
   * This is a blank final set to 2131427681, between coordinator (2131427670) and current_time
   * (2131427685).
   */
  public static final int currentPinEditText;
  public static final int current_time = 2131427685;
  public static final int custom = 2131427686;
  public static final int customPanel = 2131427687;
  public static final int decor_content_parent = 2131427705;
  public static final int default_activity_button = 2131427708;
  /**
   * This is a blank final set to 2131427709, one above default_activity_button (2131427708), since
   * "def" sorts before "del". The next field, deleteUserImage, gets 2131427711 because uppercase K
   * sorts before lowercase e.
   */
  public static final int delKeypadButton;
  public static final int deleteUserImage;
  public static final int description = 2131427719;
  public static final int description_dock = 2131427720;
  public static final int design_bottom_sheet = 2131427722;
  public static final int design_menu_item_action_area = 2131427723;
  public static final int design_menu_item_action_area_stub = 2131427724;
  public static final int design_menu_item_text = 2131427725;
  public static final int design_navigation_view = 2131427726;
  public static final int details_background_view = 2131427728;
  public static final int details_fragment_root = 2131427729;
  public static final int details_frame = 2131427730;
  public static final int details_overview = 2131427731;
  public static final int details_overview_actions = 2131427732;
  public static final int details_overview_actions_background = 2131427733;
  public static final int details_overview_description = 2131427734;
  public static final int details_overview_image = 2131427735;
  public static final int details_overview_right_panel = 2131427736;
  public static final int details_root = 2131427737;
  public static final int details_rows_dock = 2131427738;
  public static final int dialog_button = 2131427751;
  public static final int dummy = 2131427797;
  /**
   * The four editTextAddEdit blank finals hold the consecutive values 2131427808 to 2131427811.
   * They are followed by editTextPin at 2131427812 and editUserImage at 2131427813. The constant
   * edit_query (2131427815) comes after all of them because the underscore sorts after uppercase
   * letters.
   */
  public static final int editTextAddEditEmployeeID;
  public static final int editTextAddEditFirstName;
  public static final int editTextAddEditLastName;
  public static final int editTextAddEditPin;
  public static final int editTextPin;
  public static final int editUserImage;
  public static final int edit_query = 2131427815;
  public static final int edit_text_watchers = 2131427816;
  /**
   * This is a blank final set to 2131427838, between edit_text_watchers (2131427816) and end
   * (2131427843).
   */
  public static final int empty;
  public static final int end = 2131427843;
  public static final int end_padder = 2131427845;
  /**
   * This is a blank final set to 2131427850. It follows end_padder (2131427845) because "end"
   * sorts before "ent".
   */
  public static final int enterPinTitle;
  public static final int error_frame = 2131427862;
  public static final int expand_activities_button = 2131427866;
  public static final int expanded_menu = 2131427867;
  public static final int extra = 2131427869;
  public static final int extra_badge = 2131427870;
  public static final int fade_out_edge = 2131427872;
  public static final int fill = 2131427884;
  public static final int filled = 2131427890;
  public static final int filter_name = 2131427891;
  public static final int filters_listview = 2131427892;
  public static final int fixed = 2131427903;
  public static final int foreground_container = 2131427907;
  public static final int forever = 2131427908;
  /**
   * The value jumps by 173 from forever (2131427908) to 2131428081. The rising order still holds,
   * and nothing in this class depends on the values being contiguous.
   */
  public static final int ghost_view = 2131428081;
  public static final int gone = 2131428085;
  public static final int grid_frame = 2131428090;
  public static final int group_divider = 2131428092;
  public static final int guidance_breadcrumb = 2131428095;
  public static final int guidance_container = 2131428096;
  public static final int guidance_description = 2131428097;
  public static final int guidance_icon = 2131428098;
  public static final int guidance_title = 2131428099;
  public static final int guidedactions_activator_item = 2131428100;
  public static final int guidedactions_content = 2131428101;
  public static final int guidedactions_content2 = 2131428102;
  public static final int guidedactions_item_checkmark = 2131428103;
  public static final int guidedactions_item_chevron = 2131428104;
  public static final int guidedactions_item_content = 2131428105;
  public static final int guidedactions_item_description = 2131428106;
  public static final int guidedactions_item_icon = 2131428107;
  public static final int guidedactions_item_title = 2131428108;
  public static final int guidedactions_list = 2131428109;
  public static final int guidedactions_list2 = 2131428110;
  public static final int guidedactions_list_background = 2131428111;
  public static final int guidedactions_list_background2 = 2131428112;
  public static final int guidedactions_root = 2131428113;
  public static final int guidedactions_root2 = 2131428114;
  public static final int guidedactions_sub_list = 2131428115;
  public static final int guidedactions_sub_list_background = 2131428116;
  public static final int guidedstep_background = 2131428117;
  public static final int guidedstep_background_view_root = 2131428118;
  public static final int guidedstep_root = 2131428119;
  /**
   * This is a blank final set to 2131428121, between guidedstep_root (2131428119) and
   * hide_in_inspector_tag (2131428135).
   */
  public static final int header;
  public static final int hide_in_inspector_tag = 2131428135;
  public static final int home = 2131428138;
  public static final int hovercard_panel = 2131428148;
  public static final int icon = 2131428151;
  public static final int icon_group = 2131428152;
  public static final int image = 2131428158;
  public static final int info = 2131428196;
  public static final int infoOver = 2131428198;
  public static final int infoUnder = 2131428199;
  public static final int infoUnderWithExtra = 2131428200;
  public static final int info_field = 2131428201;
  public static final int initial = 2131428205;
  public static final int inspection_slot_table_set = 2131428206;
  public static final int invisible = 2131428209;
  public static final int italic = 2131428214;
  public static final int item_touch_helper_previous_elevation = 2131428222;
  /**
   * This field is 2131428225, and the blank final keypadRecyclerView on the next line but one gets
   * 2131428227, because uppercase P sorts before lowercase p.
   */
  public static final int keyPadButton = 2131428225;
  /**
   * This is a blank final set to 2131428227, between keyPadButton (2131428225) and label
   * (2131428228).
   */
  public static final int keypadRecyclerView;
  public static final int label = 2131428228;
  public static final int labeled = 2131428237;
  public static final int lb_action_button = 2131428302;
  public static final int lb_control_closed_captioning = 2131428303;
  public static final int lb_control_fast_forward = 2131428304;
  public static final int lb_control_fast_rewind = 2131428305;
  public static final int lb_control_high_quality = 2131428306;
  public static final int lb_control_more_actions = 2131428307;
  public static final int lb_control_picture_in_picture = 2131428308;
  public static final int lb_control_play_pause = 2131428309;
  public static final int lb_control_repeat = 2131428310;
  public static final int lb_control_shuffle = 2131428311;
  public static final int lb_control_skip_next = 2131428312;
  public static final int lb_control_skip_previous = 2131428313;
  public static final int lb_control_thumbs_down = 2131428314;
  public static final int lb_control_thumbs_up = 2131428315;
  public static final int lb_details_description_body = 2131428316;
  public static final int lb_details_description_subtitle = 2131428317;
  public static final int lb_details_description_title = 2131428318;
  public static final int lb_focus_animator = 2131428319;
  public static final int lb_guidedstep_background = 2131428320;
  public static final int lb_parallax_source = 2131428321;
  public static final int lb_results_frame = 2131428322;
  public static final int lb_row_container_header_dock = 2131428323;
  public static final int lb_search_bar = 2131428324;
  public static final int lb_search_bar_badge = 2131428325;
  public static final int lb_search_bar_items = 2131428326;
  public static final int lb_search_bar_speech_orb = 2131428327;
  public static final int lb_search_frame = 2131428328;
  public static final int lb_search_text_editor = 2131428329;
  public static final int lb_shadow_focused = 2131428330;
  public static final int lb_shadow_impl = 2131428331;
  public static final int lb_shadow_normal = 2131428332;
  public static final int lb_slide_transition_value = 2131428333;
  public static final int left = 2131428334;
  public static final int leftItems = 2131428342;
  public static final int line1 = 2131428351;
  public static final int line3 = 2131428352;
  public static final int listMode = 2131428355;
  public static final int list_item = 2131428356;
  public static final int logo = 2131428369;
  public static final int logoImage = 2131428370;
  public static final int main = 2131428374;
  public static final int mainOnly = 2131428375;
  public static final int main_icon = 2131428378;
  public static final int main_image = 2131428379;
  public static final int main_panel = 2131428381;
  public static final int masked = 2131428386;
  public static final int mediaItemActionsContainer = 2131428429;
  public static final int mediaItemDetails = 2131428430;
  public static final int mediaItemDuration = 2131428431;
  public static final int mediaItemName = 2131428432;
  public static final int mediaItemNumberViewFlipper = 2131428433;
  public static final int mediaItemRow = 2131428434;
  public static final int mediaListHeader = 2131428435;
  public static final int mediaRowSelector = 2131428436;
  public static final int mediaRowSeparator = 2131428437;
  public static final int media_actions = 2131428438;
  public static final int message = 2131428443;
  public static final int middleItems = 2131428445;
  public static final int mini = 2131428446;
  public static final int more_actions_dock = 2131428459;
  public static final int mtrl_child_content_container = 2131428471;
  public static final int mtrl_internal_children_alpha_tag = 2131428472;
  public static final int multiply = 2131428484;
  public static final int navigation_header_container = 2131428495;
  public static final int navigator_container = 2131428496;
  /**
   * This is a blank final set to 2131428500, just above navigator_container (2131428496).
   */
  public static final int newPinEditText;
  /**
   * This is a blank final set to 2131428507. It precedes none (2131428511) because uppercase S
   * sorts before lowercase n.
   */
  public static final int noSessionView;
  public static final int none = 2131428511;
  public static final int normal = 2131428512;
  public static final int notification_background = 2131428518;
  public static final int notification_main_column = 2131428519;
  public static final int notification_main_column_container = 2131428520;
  public static final int off = 2131428525;
  public static final int on = 2131428526;
  public static final int onboarding_fragment_root = 2131428528;
  public static final int outline = 2131428535;
  public static final int packed = 2131428538;
  public static final int page_container = 2131428539;
  public static final int page_indicator = 2131428540;
  public static final int parallax = 2131428542;
  public static final int parent = 2131428544;
  /**
   * This is a blank final set to 2131428546, between parent (2131428544) and parentPanel
   * (2131428547), because uppercase K sorts before uppercase P.
   */
  public static final int parentKeypad;
  public static final int parentPanel = 2131428547;
  public static final int parent_matrix = 2131428550;
  public static final int paused = 2131428558;
  public static final int percent = 2131428561;
  public static final int picker = 2131428563;
  public static final int pin = 2131428566;
  /**
   * This is a blank final set to 2131428567, and pinView on the next line gets 2131428568. Both
   * lie between pin (2131428566) and playback_controls_dock (2131428569), leaving no gap there.
   */
  public static final int pinHelpMessage;
  public static final int pinView;
  public static final int playback_controls_dock = 2131428569;
  public static final int playback_fragment_background = 2131428570;
  public static final int playback_fragment_root = 2131428571;
  public static final int playback_progress = 2131428572;
  public static final int playing = 2131428573;
  /**
   * This is a blank final set to 2131428576, between playing (2131428573) and progress_circular
   * (2131428593).
   */
  public static final int portalUserImage;
  public static final int progress_circular = 2131428593;
  public static final int progress_horizontal = 2131428595;
  public static final int radio = 2131428601;
  public static final int right = 2131428639;
  public static final int rightItems = 2131428645;
  public static final int right_icon = 2131428650;
  public static final int right_side = 2131428651;
  public static final int row_content = 2131428659;
  public static final int row_header = 2131428661;
  public static final int row_header_description = 2131428662;
  /**
   * This is a blank final set to 2131428672, one below save_non_transition_alpha (2131428673),
   * since uppercase B sorts before the underscore.
   */
  public static final int saveButton;
  public static final int save_non_transition_alpha = 2131428673;
  public static final int scale_frame = 2131428677;
  public static final int screen = 2131428682;
  public static final int scrollIndicatorDown = 2131428686;
  public static final int scrollIndicatorUp = 2131428687;
  public static final int scrollView = 2131428688;
  public static final int scrollable = 2131428689;
  public static final int search_badge = 2131428691;
  /**
   * This is a blank final set to 2131428692, wedged between the constants search_badge
   * (2131428691) and search_button (2131428693), because "bad" < "bar" < "but".
   */
  public static final int search_bar;
  public static final int search_button = 2131428693;
  public static final int search_close_btn = 2131428694;
  public static final int search_edit_frame = 2131428697;
  public static final int search_go_btn = 2131428700;
  public static final int search_mag_icon = 2131428701;
  public static final int search_orb = 2131428702;
  public static final int search_plate = 2131428703;
  public static final int search_src_text = 2131428705;
  public static final int search_voice_btn = 2131428706;
  public static final int secondary_controls_dock = 2131428708;
  /**
   * This is a blank final set to 2131428714. It precedes select_dialog_listview (2131428717)
   * because uppercase U sorts before the underscore.
   */
  public static final int selectUser;
  public static final int select_dialog_listview = 2131428717;
  public static final int selected = 2131428727;
  public static final int separate_time = 2131428739;
  public static final int separator = 2131428740;
  /**
   * This is a blank final set to 2131428741, and sessionView gets 2131428742. Both follow
   * separator (2131428740) and precede shortcut (2131428751).
   */
  public static final int sessionTimer;
  public static final int sessionView;
  public static final int shortcut = 2131428751;
  /**
   * This is a blank final set to 2131428756, between shortcut (2131428751) and snackbar_action
   * (2131428763).
   */
  public static final int signInButton;
  public static final int snackbar_action = 2131428763;
  public static final int snackbar_text = 2131428764;
  public static final int spacer = 2131428771;
  public static final int split_action_bar = 2131428775;
  public static final int spread = 2131428776;
  public static final int spread_inside = 2131428777;
  public static final int src_atop = 2131428780;
  public static final int src_in = 2131428781;
  public static final int src_over = 2131428782;
  public static final int start = 2131428784;
  public static final int status_bar_latest_event_content = 2131428796;
  public static final int storeLogo = 2131428799;
  public static final int stretch = 2131428802;
  /**
   * This is a blank final set to 2131428803, between stretch (2131428802) and submenuarrow
   * (2131428805).
   */
  public static final int strokeCircle;
  public static final int submenuarrow = 2131428805;
  public static final int submit_area = 2131428806;
  public static final int tabMode = 2131428833;
  public static final int tag_accessibility_actions = 2131428834;
  public static final int tag_accessibility_clickable_spans = 2131428835;
  public static final int tag_accessibility_heading = 2131428836;
  public static final int tag_accessibility_pane_title = 2131428837;
  public static final int tag_on_apply_window_listener = 2131428838;
  public static final int tag_on_receive_content_listener = 2131428839;
  public static final int tag_on_receive_content_mime_types = 2131428840;
  public static final int tag_screen_reader_focusable = 2131428841;
  public static final int tag_state_description = 2131428842;
  public static final int tag_transition_group = 2131428843;
  public static final int tag_unhandled_key_event_manager = 2131428844;
  public static final int tag_unhandled_key_listeners = 2131428845;
  public static final int tag_window_insets_animation_callback = 2131428846;
  public static final int text = 2131428873;
  public static final int text2 = 2131428874;
  /**
   * This is a blank final set to 2131428882, between text2 (2131428874) and textSpacerNoButtons
   * (2131428884), since uppercase R sorts before uppercase S.
   */
  public static final int textRolePopup;
  public static final int textSpacerNoButtons = 2131428884;
  public static final int textSpacerNoTitle = 2131428885;
  public static final int textinput_counter = 2131428901;
  public static final int textinput_error = 2131428902;
  public static final int textinput_helper_text = 2131428903;
  public static final int thumbs_row = 2131428908;
  public static final int tick = 2131428910;
  public static final int time = 2131428911;
  public static final int title = 2131428918;
  public static final int titleDividerNoCustom = 2131428919;
  public static final int title_badge = 2131428921;
  public static final int title_orb = 2131428924;
  public static final int title_template = 2131428925;
  public static final int title_text = 2131428926;
  public static final int top = 2131428933;
  public static final int topPanel = 2131428934;
  public static final int total_time = 2131428937;
  public static final int touch_outside = 2131428938;
  public static final int transitionPosition = 2131428939;
  public static final int transition_current_scene = 2131428942;
  public static final int transition_layout_save = 2131428943;
  public static final int transition_position = 2131428944;
  public static final int transition_scene_layoutid_cache = 2131428945;
  public static final int transition_transform = 2131428946;
  public static final int transport_row = 2131428947;
  /**
   * The five txtAddUser blank finals hold the consecutive values 2131428954 through 2131428958 in
   * name order. They sit after transport_row (2131428947) and before unchecked (2131429081).
   */
  public static final int txtAddUserEmployeeID;
  public static final int txtAddUserFirstName;
  public static final int txtAddUserLastName;
  public static final int txtAddUserPin;
  public static final int txtAddUserRole;
  public static final int unchecked = 2131429081;
  public static final int uniform = 2131429082;
  public static final int unlabeled = 2131429089;
  public static final int up = 2131429092;
  /**
   * The user fields run from 2131429099 to 2131429111, all blank finals except userSessionToolbar.
   * user_search_text (2131429108) comes after userSessionToolbar because uppercase S sorts before
   * the underscore. It comes before usersList because the underscore sorts before lowercase s.
   */
  public static final int userContainer;
  public static final int userFullName;
  public static final int userImage;
  public static final int userName;
  /**
   * This is the only constant among the user fields, with 2131429103 in its declaration. It is
   * therefore copied into reading classes at compile time, unlike its blank-final neighbours.
   */
  public static final int userSessionToolbar = 2131429103;
  public static final int user_search_text;
  public static final int usersList;
  public static final int usersRecycler;
  public static final int video_surface = 2131429118;
  public static final int video_surface_container = 2131429119;
  public static final int view_cleanup_rendering_function = 2131429121;
  public static final int view_offset_helper = 2131429122;
  public static final int view_show_rendering_function = 2131429124;
  public static final int view_tree_lifecycle_owner = 2131429129;
  public static final int view_tree_on_back_pressed_dispatcher_owner = 2131429130;
  public static final int view_tree_saved_state_registry_owner = 2131429131;
  public static final int view_tree_view_model_store_owner = 2131429132;
  public static final int visible = 2131429133;
  public static final int warningIcon = 2131429135;
  public static final int workflow_alert_container = 2131429156;
  public static final int workflow_back_handler = 2131429157;
  public static final int workflow_back_stack_container = 2131429158;
  public static final int workflow_back_stack_key = 2131429159;
  public static final int workflow_layout = 2131429160;
  public static final int wrap = 2131429161;
  public static final int wrap_content = 2131429162;
  /**
   * This is the last field and holds the highest value in the class, 2131429164.
   */
  public static final int wrapped_composition_tag = 2131429164;

  static {
    // The static block runs once, when the class is first initialized, and gives each blank final
    // its only value. The Java compiler rejects the class if any blank final here is left
    // unassigned or assigned twice. The assignments read no other field, so their order inside the
    // block does not affect the result, though they are listed in the same rising order as the
    // declarations. Moving a value into its declaration would turn that field into a constant
    // variable, which changes how readers receive it.
    actionBar = 2131427389;
    add_user_container = 2131427428;
    btnAddEditCancel = 2131427520;
    btnAddEditSave = 2131427521;
    btn_add_user = 2131427527;
    btn_cancel_user_search = 2131427529;
    buttonTextKeyPad = 2131427568;
    cancelButton = 2131427586;
    checkMarkCurrentUser = 2131427609;
    currentPinEditText = 2131427681;
    delKeypadButton = 2131427709;
    deleteUserImage = 2131427711;
    editTextAddEditEmployeeID = 2131427808;
    editTextAddEditFirstName = 2131427809;
    editTextAddEditLastName = 2131427810;
    editTextAddEditPin = 2131427811;
    editTextPin = 2131427812;
    editUserImage = 2131427813;
    empty = 2131427838;
    enterPinTitle = 2131427850;
    header = 2131428121;
    keypadRecyclerView = 2131428227;
    newPinEditText = 2131428500;
    noSessionView = 2131428507;
    parentKeypad = 2131428546;
    pinHelpMessage = 2131428567;
    pinView = 2131428568;
    portalUserImage = 2131428576;
    saveButton = 2131428672;
    search_bar = 2131428692;
    selectUser = 2131428714;
    sessionTimer = 2131428741;
    sessionView = 2131428742;
    signInButton = 2131428756;
    strokeCircle = 2131428803;
    textRolePopup = 2131428882;
    txtAddUserEmployeeID = 2131428954;
    txtAddUserFirstName = 2131428955;
    txtAddUserLastName = 2131428956;
    txtAddUserPin = 2131428957;
    txtAddUserRole = 2131428958;
    userContainer = 2131429099;
    userFullName = 2131429100;
    userImage = 2131429101;
    userName = 2131429102;
    user_search_text = 2131429108;
    usersList = 2131429110;
    // This is the last assignment, 2131429111, one above usersList (2131429110). Until this block
    // completes, none of these blank finals can be read with its final value.
    usersRecycler = 2131429111;
  }
}
