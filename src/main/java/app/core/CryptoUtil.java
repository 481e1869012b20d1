/*
 * Hex MD5 helper: the 16 digest bytes always give a 32-character string.
 */
package app.core;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests used to name cached media.
 */
public final class CryptoUtil {

	private CryptoUtil() {
	}

	/** MD5 of the bytes, as lower-case hex. */
	public static String digestHex(byte[] data) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(data);
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff turns the signed byte into 0-255 so that %02x prints two digits. The
				// byte -1 prints as ff, and 10 prints as 0a.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform is required to provide MD5, so this branch is not expected to
			// run.
			throw new IllegalStateException(e);
		}
	}
}
