/*
 * Holds integer identifiers as static final constants: sixteen literal compile-time constants and
 * two blank finals that are set in the static block and read at runtime. The eighteen values cover
 * 2131427328 to 2131427345 with no gaps or repeats, though the inline ones are not declared in
 * numeric order.
 */
package app.res.ids;

public final class DimenIds {

  public static final int ad_internet_check_timeout;
  public static final int ad_show_timeout;

  public static final int app_bar_elevation_anim_duration = 2131427332;
  public static final int bottom_sheet_slide_duration = 2131427333;
  public static final int cancel_button_image_alpha = 2131427334;
  public static final int config_tooltipAnimTime = 2131427335;
  public static final int design_tab_indicator_anim_duration_ms = 2131427337;
  public static final int google_play_services_version = 2131427338;
  public static final int show_password_duration = 2131427344;
  public static final int status_bar_notification_info_maxnum = 2131427345;
  public static final int abc_config_activityDefaultDur = 2131427328;
  public static final int abc_config_activityShortDur = 2131427329;
  public static final int design_snackbar_text_max_lines = 2131427336;
  public static final int hide_password_duration = 2131427339;
  public static final int mtrl_btn_anim_delay_ms = 2131427340;
  public static final int mtrl_btn_anim_duration_ms = 2131427341;
  public static final int mtrl_chip_anim_duration = 2131427342;
  public static final int mtrl_tab_indicator_anim_duration_ms = 2131427343;

  static {
    // These two fill 2131427330 and 2131427331, just above abc_config_activityShortDur at
    // 2131427329.
    ad_internet_check_timeout = 2131427330;
    ad_show_timeout = 2131427331;
  }
}
