/*
 * Stateless: each call builds a new Cipher, so calls need no locking.
 */
package com.talvemex.fqgamesdk.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密工具: DES (ECB, PKCS5 padding) with the 8-character key, as Base64 without line breaks
 */
public class CryptoUtils {

    public static String encrypt(String text, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(Charset.forName("UTF-8")), "DES"));
        // PKCS5 pads to whole 8-byte blocks: 5 bytes become 8 (12 Base64 chars), and 8 bytes
        // become 16 (24 chars).
        byte[] encrypted = cipher.doFinal(text.getBytes(Charset.forName("UTF-8")));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
