/*
 * Holds integer identifiers as static final constants. Six have literal initializers and are
 * compile-time constants, which javac copies into the code that reads them. The other eighteen are
 * blank finals set in the static block, so readers load them at runtime and the first read
 * triggers class initialization. Together the 24 values run from 2131034112 to 2131034135 with no
 * gaps and no repeats.
 */
package app.res.ids;

public final class AdIds {

  public static final int abc_action_bar_embed_tabs = 2131034112;
  public static final int abc_allow_stacked_button_bar = 2131034113;
  public static final int abc_config_actionMenuItemAllCaps = 2131034114;
  public static final int mtrl_btn_textappearance_all_caps = 2131034130;
  public static final int push_enabled = 2131034132;
  public static final int push_expandable_enabled = 2131034133;

  /**
   * Each blank final must be assigned exactly once in the static block, or compilation fails.
   */
  public static final int leadbot;
  public static final int offers;

  public static final int startapp_native;
  public static final int adcolony_inter;
  public static final int admob_banner;
  public static final int admob_inter;
  public static final int admob_native;
  public static final int admob_rewarded;
  public static final int applovin_banner;
  public static final int applovin_inter;
  public static final int appnext_banner;
  public static final int appnext_inter;
  public static final int chartboost_inter;
  public static final int facebook_banner;
  public static final int facebook_inter;
  public static final int facebook_native;
  public static final int facebook_rewarded;
  public static final int startapp_banner;

  static {
    // The assignment order need not follow declaration order, because no initializer reads another
    // field; startapp_native is declared first but is set last, to 2131034135.
    leadbot = 2131034129;
    offers = 2131034131;
    adcolony_inter = 2131034115;
    admob_banner = 2131034116;
    admob_inter = 2131034117;
    admob_native = 2131034118;
    admob_rewarded = 2131034119;
    applovin_banner = 2131034120;
    applovin_inter = 2131034121;
    appnext_banner = 2131034122;
    appnext_inter = 2131034123;
    chartboost_inter = 2131034124;
    facebook_banner = 2131034125;
    facebook_inter = 2131034126;
    facebook_native = 2131034127;
    facebook_rewarded = 2131034128;
    startapp_banner = 2131034134;
    startapp_native = 2131034135;
  }
}
