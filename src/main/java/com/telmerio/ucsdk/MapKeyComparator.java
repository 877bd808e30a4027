/*
 * Forwards to GetUCAccountIdTask.MD5; the pay test checks the resulting sign against a lowercase
 * MD5.
 */
package com.telmerio.ucsdk;

public class MapKeyComparator {
    /**
     * 支付签名用的小写 MD5
     */
    public static String stringMD5(String text) {
        return GetUCAccountIdTask.MD5(text);
    }
}
