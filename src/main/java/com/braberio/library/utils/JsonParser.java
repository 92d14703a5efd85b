package com.braberio.library.utils;

/**
 * JSON 文本工具类
 */
public final class JsonParser {

    private JsonParser() {
        throw new UnsupportedOperationException();
    }

    /**
     * Turns each unicode escape (a backslash, 'u' and four hex digits, as Java and JSON write them)
     * into its character, so escaped Chinese text becomes readable. Everything else, including a
     * backslash-u not followed by four hex digits, is copied as it is. null gives null.
     */
    public static String decodeUnicode(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (c == '\\' && i + 5 < text.length() && text.charAt(i + 1) == 'u' && isHex(text, i + 2)) {
                builder.append((char) Integer.parseInt(text.substring(i + 2, i + 6), 16));
                i += 6;
            } else {
                builder.append(c);
                i++;
            }
        }
        return builder.toString();
    }

    private static boolean isHex(String text, int start) {
        for (int i = start; i < start + 4; i++) {
            if (Character.digit(text.charAt(i), 16) == -1) {
                return false;
            }
        }
        return true;
    }
}
