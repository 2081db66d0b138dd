/*
 * Turns a string into its MD5 digest written as hexadecimal text, with null passed straight
 * through as null. The string is encoded as UTF-8, digested, and each digest byte becomes two hex
 * digits.
 */
package com.jalnolin.common.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest of a string as 32 lower-case hex digits.
 */
public class MD5 {

    private MD5() {
    }

    /**
     * The 16-byte digest yields 32 characters. Because MD5 and UTF-8 are both required on every
     * Java platform, the wrapped checked exceptions are not expected in practice.
     */
    public static String getMD5(String text) {
        if (text == null) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // The shift gives the high half of the byte, and the mask drops the sign bits that
                // the shift copies in. For example, byte -1 (0xFF) shifts to -1, and masking that
                // gives 15, which forDigit writes as 'f'. The second line masks the low half the
                // same way.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16));
                sb.append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
