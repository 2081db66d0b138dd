package cn.com.zalrifen.vedio.utils;

import java.nio.charset.Charset;

/**
 * Decodes the base64 text in which the coordinate service returns converted positions.
 */
public class Base64 {

	/**
	 * The decoded text, null when the input is not base64.
	 */
	public static String decode(String input) {
		if (input == null) {
			return null;
		}
		try {
			// Malformed input throws IllegalArgumentException, which becomes null.
			return new String(android.util.Base64.decode(input, android.util.Base64.DEFAULT), Charset.forName("UTF-8"));
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
