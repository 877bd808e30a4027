// Stand-in for the cyjh native signing library (another maker's library that no registry
// serves). Crypt type 6 signs: lower-case hex MD5 of the source followed by the key at the
// given index. The partner server stand-in signs with this same class.
package com.cyjh.cjsdkencrypt;

import android.content.Context;

import java.security.MessageDigest;

public class SDKEncryptJni {
    private static final String[] KEYS = {
            "b3ltK0q9", "Zr7vWm2x", "p4Nf8sHd", "Xe1cQj6u", "Tg5yLa0k"
    };
    private static final SDKEncryptJni INSTANCE = new SDKEncryptJni();

    public static SDKEncryptJni getInstance() {
        return INSTANCE;
    }

    public String Encrypt(SDKCJEncrypt enc, Context context) {
        if (enc.getCryptType() != 6) {
            return null;
        }
        String text = enc.getSource() + KEYS[Math.abs(enc.getIndex()) % KEYS.length];
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
