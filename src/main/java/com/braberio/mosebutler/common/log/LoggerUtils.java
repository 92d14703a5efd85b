/*
 * Logging helper whose e, d and v methods have empty bodies, so only the we methods write
 * anything, and they do it through the library Logger.
 */
package com.braberio.mosebutler.common.log;

import com.braberio.library.log.Logger;

import java.util.Map;
import java.util.Set;

/**
 *
 * 日志处理
 */

public class LoggerUtils {

    private static boolean isDebug = true;

    private static String TAG = "MbApp";

    // d/e/v 为空实现，不输出调试日志
    public static void e(String msg){
    }

    /**
     * Of these two calls, only Logger.error has any effect.
     */
    public static void we(String msg){
        e(msg);
        Logger.error(msg);
    }

    public static void d(String msg){
    }

    public static void v(String msg){
    }

    public static void e(String msg, Throwable throwable){
    }

    public static void we(String msg, Throwable throwable){
        e(msg, throwable);
        Logger.error(msg, throwable);
    }

    public static void d(String msg, Throwable throwable){
    }

    public static void v(String msg, Throwable throwable){
    }

    /**
     * Joins the entries as key=value& and keeps the trailing &, so {a=1} gives "a=1&"; the text
     * then goes to the empty e, so nothing is output.
     */
    public static void mapE(Map map){
        Set<Map.Entry<String,String>> entrySet = map.entrySet();
        StringBuilder builder = new StringBuilder();
        for(Map.Entry<String,String> entry : entrySet){
            builder.append(entry.getKey() + "=" + entry.getValue() + "&");
        }
        LoggerUtils.e(builder.toString());
    }

}
