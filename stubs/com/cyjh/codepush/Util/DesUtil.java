// Stand-in for the cyjh codepush DES helper (another maker's library that no registry serves):
// DES (ECB, PKCS5) of the UTF-8 text with this library's key, as Base64.
package com.cyjh.codepush.Util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DesUtil {
    private static final byte[] KEY = {'c', 'p', 'u', 's', 'h', 'd', 'e', 's'};

    public static String encode(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "DES"));
        return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
