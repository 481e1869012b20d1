/*
 * Holds integer identifiers as static final constants, declared in strictly ascending numeric
 * order from 2131361792 to 2131362170, so no two share a value. Most have literal initializers and
 * are compile-time constants that javac copies into the code that uses them. Fourteen are blank
 * finals whose values come from the static block at the end, so callers read those fields at
 * runtime and the first read runs class initialization. The numbers skip values, so the range is
 * wider than the count of constants.
 */
package app.res.ids;

/**
 * The class is final and has only static fields, so it cannot be subclassed and holds no
 * per-instance state.
 */
public final class ViewIds {

  /**
   * ALT holds the smallest value in the class, and the constants from here through
   * activity_chooser_view_content step by exactly one, from 2131361792 to 2131361817.
   */
  public static final int ALT = 2131361792;
  public static final int CTRL = 2131361793;
  public static final int FUNCTION = 2131361794;
  public static final int META = 2131361795;
  public static final int SHIFT = 2131361796;
  public static final int SYM = 2131361797;
  public static final int action0 = 2131361798;
  public static final int action_bar = 2131361799;
  public static final int action_bar_activity_content = 2131361800;
  public static final int action_bar_container = 2131361801;
  public static final int action_bar_root = 2131361802;
  public static final int action_bar_spinner = 2131361803;
  public static final int action_bar_subtitle = 2131361804;
  public static final int action_bar_title = 2131361805;
  public static final int action_container = 2131361806;
  public static final int action_context_bar = 2131361807;
  public static final int action_divider = 2131361808;
  public static final int action_image = 2131361809;
  public static final int action_menu_divider = 2131361810;
  public static final int action_menu_presenter = 2131361811;
  public static final int action_mode_bar = 2131361812;
  public static final int action_mode_bar_stub = 2131361813;
  public static final int action_mode_close_button = 2131361814;
  public static final int action_text = 2131361815;
  public static final int actions = 2131361816;
  public static final int activity_chooser_view_content = 2131361817;
  /**
   * This field is left blank here and set in the static block to 2131361818, which fits between
   * activity_chooser_view_content at 2131361817 and add at 2131361819, so the ascending order
   * holds. Because it is not a constant expression, it cannot serve as a switch case label or an
   * annotation value.
   */
  public static final int ad_container;
  public static final int add = 2131361819;
  public static final int adjust_height = 2131361820;
  public static final int adjust_width = 2131361821;
  public static final int alertTitle = 2131361822;
  /**
   * No constant takes 2131361823, the value between alertTitle and always; skipped values like
   * this occur throughout the list.
   */
  public static final int always = 2131361824;
  public static final int async = 2131361825;
  public static final int auto = 2131361826;
  public static final int background_image = 2131361827;
  public static final int beginning = 2131361830;
  public static final int blocking = 2131361831;
  public static final int bottom = 2131361832;
  /**
   * The widest gap in the class falls here: the eighteen values 2131361833 through 2131361850,
   * between bottom and btn_more, are unused.
   */
  public static final int btn_more = 2131361851;
  /**
   * Another run of twelve unused values, 2131361852 to 2131361863, separates btn_more from button.
   */
  public static final int button = 2131361864;
  public static final int buttonPanel = 2131361865;
  public static final int cancel_action = 2131361868;
  public static final int center = 2131361869;
  public static final int checkbox = 2131361873;
  public static final int chronometer = 2131361874;
  public static final int circle = 2131361875;
  public static final int click = 2131361876;
  public static final int click_txt = 2131361877;
  public static final int close = 2131361880;
  /**
   * This is a blank final set to 2131361881, which places it between close at 2131361880 and
   * collapseActionView at 2131361882.
   */
  public static final int close_shape;
  public static final int collapseActionView = 2131361882;
  /**
   * container, container_ad_choices and container_load_ad are blank finals set to 2131361885,
   * 2131361886 and 2131361888. container_ad_info, at 2131361887 between them, stays an inline
   * constant, so the two kinds interleave within one numeric run.
   */
  public static final int container;
  public static final int container_ad_choices;
  public static final int container_ad_info = 2131361887;
  public static final int container_load_ad;
  /**
   * Changing a literal constant such as content means recompiling every class that uses it,
   * because javac stores the number itself there rather than a field reference.
   */
  public static final int content = 2131361889;
  public static final int contentPanel = 2131361890;
  public static final int coordinator = 2131361891;
  /**
   * This is a blank final set to 2131361892, just above coordinator at 2131361891; custom follows
   * at 2131361897.
   */
  public static final int count_value;
  public static final int custom = 2131361897;
  public static final int customPanel = 2131361898;
  public static final int dark = 2131361899;
  public static final int decor_content_parent = 2131361900;
  public static final int default_activity_button = 2131361901;
  public static final int desc = 2131361902;
  public static final int description = 2131361903;
  public static final int design_bottom_sheet = 2131361904;
  public static final int design_menu_item_action_area = 2131361905;
  public static final int design_menu_item_action_area_stub = 2131361906;
  public static final int design_menu_item_text = 2131361907;
  public static final int design_navigation_view = 2131361908;
  public static final int disableHome = 2131361913;
  public static final int edit_query = 2131361918;
  public static final int end = 2131361921;
  public static final int end_padder = 2131361922;
  public static final int expand_activities_button = 2131361928;
  public static final int expanded_menu = 2131361929;
  public static final int extra = 2131361930;
  public static final int fill = 2131361931;
  public static final int filled = 2131361934;
  public static final int fixed = 2131361935;
  public static final int forever = 2131361936;
  public static final int ghost_view = 2131361938;
  public static final int group_divider = 2131361940;
  public static final int home = 2131361943;
  public static final int homeAsUp = 2131361944;
  public static final int icon = 2131361952;
  public static final int icon_group = 2131361953;
  public static final int icon_only = 2131361954;
  public static final int ifRoom = 2131361955;
  public static final int image = 2131361956;
  /**
   * img_big_pic and img_icon take 2131361957 and 2131361958 from the static block, between image
   * at 2131361956 and the inline img_privacy_icon at 2131361959.
   */
  public static final int img_big_pic;
  public static final int img_icon;
  public static final int img_privacy_icon = 2131361959;
  public static final int info = 2131361960;
  public static final int install = 2131361966;
  public static final int italic = 2131361968;
  public static final int item1 = 2131361969;
  public static final int item2 = 2131361970;
  public static final int item3 = 2131361971;
  public static final int itemRelativeLayout = 2131361972;
  public static final int item_touch_helper_previous_elevation = 2131361973;
  public static final int labeled = 2131361974;
  public static final int largeLabel = 2131361975;
  public static final int left = 2131361976;
  public static final int light = 2131361977;
  public static final int line1 = 2131361978;
  public static final int line3 = 2131361979;
  public static final int linearLayout = 2131361980;
  public static final int listMode = 2131361981;
  public static final int list_item = 2131361982;
  public static final int little_play_button = 2131361983;
  public static final int ll = 2131361984;
  public static final int loader = 2131361985;
  public static final int masked = 2131361986;
  public static final int media = 2131361987;
  public static final int media_actions = 2131361988;
  /**
   * This is a blank final set to 2131361989, between media_actions at 2131361988 and media_view at
   * 2131361990.
   */
  public static final int media_ad;
  public static final int media_view = 2131361990;
  public static final int message = 2131361991;
  public static final int middle = 2131361992;
  public static final int mini = 2131361993;
  public static final int mtrl_child_content_container = 2131361995;
  public static final int mtrl_internal_children_alpha_tag = 2131361996;
  public static final int multiply = 2131361997;
  public static final int mute = 2131361998;
  public static final int navigation_header_container = 2131362002;
  public static final int never = 2131362003;
  public static final int none = 2131362004;
  public static final int normal = 2131362005;
  /**
   * notification_background through notification_main_column_container take the three consecutive
   * values 2131362006 to 2131362008.
   */
  public static final int notification_background = 2131362006;
  public static final int notification_main_column = 2131362007;
  public static final int notification_main_column_container = 2131362008;
  public static final int outline = 2131362011;
  /**
   * parallax at 2131362021 follows outline at 2131362011, skipping nine values.
   */
  public static final int parallax = 2131362021;
  public static final int parentPanel = 2131362023;
  public static final int parent_matrix = 2131362024;
  public static final int pin = 2131362026;
  public static final int play = 2131362027;
  public static final int playButton = 2131362028;
  public static final int playGameTextView = 2131362029;
  public static final int play_icon = 2131362030;
  public static final int privacy = 2131362035;
  /**
   * This is a blank final set to 2131362036, directly between privacy at 2131362035 and
   * progress_circular at 2131362037.
   */
  public static final int progress_bar;
  public static final int progress_circular = 2131362037;
  public static final int progress_horizontal = 2131362039;
  public static final int radio = 2131362041;
  public static final int rating = 2131362042;
  public static final int ratingBar = 2131362043;
  public static final int relativeLayout = 2131362045;
  public static final int right = 2131362046;
  public static final int right_icon = 2131362047;
  public static final int right_side = 2131362048;
  public static final int save_image_matrix = 2131362049;
  public static final int save_non_transition_alpha = 2131362050;
  public static final int save_scale_type = 2131362051;
  public static final int screen = 2131362054;
  public static final int scrollIndicatorDown = 2131362056;
  public static final int scrollIndicatorUp = 2131362057;
  public static final int scrollView = 2131362058;
  public static final int scrollable = 2131362059;
  /**
   * search_badge through search_voice_btn form a run of ten consecutive values, 2131362060 to
   * 2131362069.
   */
  public static final int search_badge = 2131362060;
  public static final int search_bar = 2131362061;
  public static final int search_button = 2131362062;
  public static final int search_close_btn = 2131362063;
  public static final int search_edit_frame = 2131362064;
  public static final int search_go_btn = 2131362065;
  public static final int search_mag_icon = 2131362066;
  public static final int search_plate = 2131362067;
  public static final int search_src_text = 2131362068;
  public static final int search_voice_btn = 2131362069;
  public static final int secondTile = 2131362070;
  public static final int select_dialog_listview = 2131362071;
  public static final int selected = 2131362072;
  public static final int shortcut = 2131362075;
  public static final int showCustom = 2131362076;
  public static final int showHome = 2131362077;
  public static final int showTitle = 2131362078;
  public static final int slide = 2131362079;
  public static final int smallLabel = 2131362080;
  public static final int snackbar_action = 2131362081;
  public static final int snackbar_text = 2131362082;
  public static final int spacer = 2131362085;
  public static final int split_action_bar = 2131362086;
  public static final int src_atop = 2131362089;
  public static final int src_in = 2131362090;
  public static final int src_over = 2131362091;
  public static final int standard = 2131362092;
  public static final int start = 2131362093;
  public static final int status_bar_latest_event_content = 2131362096;
  public static final int stretch = 2131362099;
  public static final int submenuarrow = 2131362101;
  public static final int submit_area = 2131362102;
  public static final int tabMode = 2131362107;
  public static final int tag_transition_group = 2131362108;
  public static final int tag_unhandled_key_event_manager = 2131362109;
  public static final int tag_unhandled_key_listeners = 2131362110;
  public static final int text = 2131362111;
  public static final int text2 = 2131362112;
  public static final int textSpacerNoButtons = 2131362113;
  public static final int textSpacerNoTitle = 2131362114;
  public static final int text_input_password_toggle = 2131362116;
  public static final int textinput_counter = 2131362117;
  public static final int textinput_error = 2131362118;
  public static final int textinput_helper_text = 2131362119;
  public static final int time = 2131362121;
  public static final int timer = 2131362122;
  public static final int title = 2131362123;
  public static final int titleDividerNoCustom = 2131362124;
  public static final int title_template = 2131362125;
  public static final int toolbar = 2131362126;
  public static final int top = 2131362129;
  public static final int topPanel = 2131362130;
  public static final int touch_outside = 2131362132;
  /**
   * transition_current_scene through transition_transform take consecutive values from 2131362133
   * to 2131362137.
   */
  public static final int transition_current_scene = 2131362133;
  public static final int transition_layout_save = 2131362134;
  public static final int transition_position = 2131362135;
  public static final int transition_scene_layoutid_cache = 2131362136;
  public static final int transition_transform = 2131362137;
  public static final int txt_description = 2131362141;
  /**
   * txt_description_ad_activity, txt_install, txt_social_context and txt_title are blank finals
   * set to 2131362142, 2131362144, 2131362149 and 2131362150. They follow the inline
   * txt_description at 2131362141 and precede uniform at 2131362152.
   */
  public static final int txt_description_ad_activity;
  public static final int txt_install;
  public static final int txt_social_context;
  public static final int txt_title;
  public static final int uniform = 2131362152;
  public static final int unlabeled = 2131362153;
  public static final int up = 2131362154;
  public static final int useLogo = 2131362157;
  public static final int v_view = 2131362158;
  public static final int view = 2131362160;
  public static final int view_offset_helper = 2131362161;
  public static final int visible = 2131362162;
  public static final int wide = 2131362165;
  public static final int wide_image = 2131362166;
  public static final int withText = 2131362167;
  /**
   * wrap_content is the last declaration and holds the largest value, 2131362170.
   */
  public static final int wrap_content = 2131362170;

  static {
    // The static block assigns each of the fourteen blank finals exactly once, as Java requires:
    // leaving one out or assigning one twice fails compilation. The block runs once, when the
    // class is first initialized.
    ad_container = 2131361818;
    close_shape = 2131361881;
    container = 2131361885;
    container_ad_choices = 2131361886;
    container_load_ad = 2131361888;
    count_value = 2131361892;
    img_big_pic = 2131361957;
    img_icon = 2131361958;
    media_ad = 2131361989;
    progress_bar = 2131362036;
    txt_description_ad_activity = 2131362142;
    txt_install = 2131362144;
    txt_social_context = 2131362149;
    // txt_title gets 2131362150, the largest value set in this block, which is still below uniform
    // at 2131362152.
    txt_title = 2131362150;
  }
}
