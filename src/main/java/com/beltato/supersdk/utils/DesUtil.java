/*
 * String codec shared with the server: encode turns UTF-8 text into single-line Base64 of the DES
 * output, and decode reverses it.
 */
package com.beltato.supersdk.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 与服务器约定的 DES 加解密（ECB，PKCS5，Base64）
 */
public class DesUtil {
    private static final byte[] KEY = {'b', 'e', 'l', 't', 'k', 'p', 's', 'd'};

    public static String encode(String text) throws Exception {
        return Base64.encodeToString(crypt(Cipher.ENCRYPT_MODE, text.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    public static String decode(String text) throws Exception {
        return new String(crypt(Cipher.DECRYPT_MODE, Base64.decode(text, Base64.DEFAULT)), "UTF-8");
    }

    /**
     * A new Cipher is built on every call, so no cipher state is shared between calls. Damaged
     * input or a key mismatch makes doFinal throw, and encode and decode pass the exception on to
     * their caller.
     */
    private static byte[] crypt(int mode, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY, "DES"));
        return cipher.doFinal(data);
    }
}
