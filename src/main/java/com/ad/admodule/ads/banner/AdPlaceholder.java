/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ad.admodule.ads.banner;

class AdPlaceholder {
}
