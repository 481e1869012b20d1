/*
 * Checked exception that provider listeners pass to onAdFailed, carrying either a provider message
 * or an integer error code as its message.
 */
package com.ad.admodule.ads.banner;

import com.ad.admodule.ads.AdPlacement;

public class AdException extends Exception {
    public AdException(AdPlacement adType, String cause) {
        super(cause);
    }

    public AdException(AdPlacement adType, int errorCode) {
        super("Error code: " + errorCode);
    }
}
