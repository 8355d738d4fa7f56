package com.drareNix.tingche.utils;

import android.widget.EditText;

/**
 * 字符串判空与取值工具
 */
public class StringUtil {

    /**
     * null 或只含空白时为 true
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * Like isEmpty, and also true for the text "null", which the server and String.valueOf(null)
     * produce for a missing value.
     */
    public static boolean isNullOrEmpty(String str) {
        return isEmpty(str) || "null".equalsIgnoreCase(str.trim());
    }

    /**
     * 输入框内容（去掉首尾空白）为空时为 true
     */
    public static boolean isEditTextNull(EditText editText) {
        return editText == null || isEmpty(editText.getText().toString());
    }

    /**
     * 用于显示：空值返回 ""，否则原样返回
     */
    public static String getContent(String str) {
        return isNullOrEmpty(str) ? "" : str;
    }

    /**
     * 空值返回 defaultStr，否则原样返回
     */
    public static String getStringOfDefault(String str, String defaultStr) {
        return isNullOrEmpty(str) ? defaultStr : str;
    }
}
