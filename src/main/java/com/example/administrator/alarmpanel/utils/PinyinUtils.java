/*
 * Returns the upper-cased first character of text when it is an ASCII letter, such as "A" for
 * "apple", and the fixed string "开通" for empty input or any other first character, such as "3d".
 */
package com.example.administrator.alarmpanel.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class PinyinUtils {
    public static String getFirstLetter(String text) {
        if (TextUtils.isEmpty(text)) {
            return "开通";
        }
        String letter = text.substring(0, 1);
        String reg = "^[A-Za-z]+$";
        boolean isLetter = Pattern.compile(reg).matcher(letter).matches();
        if (isLetter) {
            return letter.toUpperCase();
        }
        return "开通";
    }
}
