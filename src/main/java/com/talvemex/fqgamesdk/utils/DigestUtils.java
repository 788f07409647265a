/*
 * Hashes text to a fixed 32-character hex string.
 */
package com.talvemex.fqgamesdk.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要工具: the MD5 of the UTF-8 text as 32 lower-case hex digits
 */
public class DigestUtils {

    public static String digest(String text) throws NoSuchAlgorithmException {
        byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            // The mask turns a negative byte such as -1 into 255, printed as ff; %02x pads 10 to
            // 0a.
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
