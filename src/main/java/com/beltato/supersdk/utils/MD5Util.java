/*
 * Produces a 32-character MD5 of UTF-8 text; the tests use it to recompute the expected openid and
 * payment sign.
 */
package com.beltato.supersdk.utils;

import java.security.MessageDigest;

/**
 * MD5 工具
 */
public class MD5Util {
    /**
     * @return 小写十六进制的 MD5，出错时为 null
     */
    public static String MD5(String text) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * @return 摘要的小写十六进制
     */
    public static String hex(byte[] digest) {
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // For a Byte, %x formats the unsigned 8-bit value, so -1 gives ff rather than
            // ffffffff, and %02 pads 10 to 0a.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
