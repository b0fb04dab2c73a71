/*
 * String helpers.
 */
package com.dranolor.support.algorithm;

/**
 * 字符串操作
 */
public class StringBaseOpt {

    private StringBaseOpt() {
    }

    /**
     * 在左边补0到 len 位，已够长的不变
     */
    public static String fillZeroForString(String str, int len) {
        // Null counts as empty, so fillZeroForString(null, 3) gives "000", and "42" with len 5
        // gives "00042".
        String s = str == null ? "" : str;
        StringBuilder sb = new StringBuilder();
        for (int i = s.length(); i < len; i++) {
            sb.append('0');
        }
        return sb.append(s).toString();
    }
}
