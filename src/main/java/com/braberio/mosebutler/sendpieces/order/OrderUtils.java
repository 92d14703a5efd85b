/*
 * Builds a signature for order requests from a map of string parameters. Values are ordered by
 * their keys and joined, the class's sign key is appended, all whitespace is removed, and the
 * result is hashed with MD5Utils and lowercased.
 */
package com.braberio.mosebutler.sendpieces.order;

import com.braberio.library.utils.MD5Utils;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OrderUtils {

    private static final String sign_key = "SIGN_KEY_PLACEHOLDER";

    /**
     * Only the values enter the digest; keys just fix their order. For order_id=A1, success=false,
     * freight=12 and remark="x y", the keys sort as freight, order_id, remark, success, which
     * gives "12A1x yfalse" plus the sign key. A null map or a null key throws, and the catch turns
     * that into an empty string. A null value is appended as the text "null".
     */
    public static String getSign(Map<String, String> map) {
        try {
            Set<Map.Entry<String, String>> set = map.entrySet();
            List<Map.Entry<String, String>> list = new LinkedList<>(set);
            Collections.sort(list, new Comparator<Map.Entry<String, String>>() {
                @Override
                public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                    return o1.getKey().compareTo(o2.getKey());
                }
            });

            // values in key order, followed by the sign key, with all whitespace stripped
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> entry : list) {
                sb.append(entry.getValue());
            }
            sb.append(OrderUtils.sign_key);
            String result = sb.toString();

            // Whitespace inside values is removed as well, so remarks "x y" and "xy" produce the
            // same signature.
            result = result.replaceAll("\\s*", "");
            return MD5Utils.getMD5Encoding(result).toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
