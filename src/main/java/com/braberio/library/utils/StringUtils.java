package com.braberio.library.utils;

/**
 * 字符串工具类
 * <ul>
 * <li>isEmpty / isNotEmpty : null 或长度为 0</li>
 * <li>isBlank / isNotBlank : null、长度为 0 或只含空白字符</li>
 * </ul>
 */
public final class StringUtils {

    private StringUtils() {
        throw new UnsupportedOperationException();
    }

    /**
     * null or "" gives true; " " gives false.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * null, "" and text made only of whitespace (Character.isWhitespace) give true.
     */
    public static boolean isBlank(CharSequence str) {
        if (isEmpty(str)) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNotBlank(CharSequence str) {
        return !isBlank(str);
    }
}
