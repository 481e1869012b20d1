/*
 * Holds one identifier, which is set in the static block and so is not a compile-time constant.
 */
package app.res.ids;

public final class IntegerIds {

  public static final int packages_ignore;

  static {
    packages_ignore = 2130903040;
  }
}
