/*
 * Re-exports two layout resource ids from lib.admodule.R under one holder class.
 */
package app.res.ids;

import lib.admodule.R;

public final class LayoutIds {

  public static final int activity_ad = R.layout.activity_ad;
  public static final int native_ad_content_facebook = R.layout.native_ad_content_facebook;
}
