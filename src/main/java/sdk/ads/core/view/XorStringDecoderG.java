/*
 * decode is an identity function: the argument, null included, comes back as it is, and the class
 * keeps no state.
 */
package sdk.ads.core.view;

/**
 * Hidden-string decoder of the ad module. Every caller passes a blank string; the text it stood
 * for is not restored, so decode hands back what it is given.
 */
public final class XorStringDecoderG {

	private XorStringDecoderG() {
	}

	public static String decode(String s) {
		return s;
	}
}
