/*
 * Static helpers that convert image files, bitmaps, strings and byte arrays to Base64 text with
 * android.util.Base64, and back again. The file readers size one buffer from available() before
 * reading and close the stream in finally. base64FromImage and bitmapToStr both end in byteToStr,
 * which uses DEFAULT flags and so wraps lines, while encode(byte[]) uses NO_WRAP. The encode,
 * decode and base64FromImageFile helpers catch exceptions, print them and return an empty string,
 * whereas the File-based readers let IOException reach the caller.
 */
package com.braberio.library.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Base64 工具类<br>
 * <p>
 * 基于 android.util.Base64
 * <ul>
 * <li>base64FromImage : 读取图片转Base64方法</li>
 * <li>byteToStr : byte[]转 base64</li>
 * <li>strToBitmap : base64转Bitmap</li>
 * <li>encode: 编码</li>
 * <li>base64FromImageFile : 读取图片转Base64方法</li>
 * </ul>
 */
public final class Base64Utils {

    private Base64Utils() {
        // Throwing stops instantiation even through reflection; the class only holds static
        // methods.
        throw new UnsupportedOperationException();
    }

    /**
     * 读取图片转Base64方法
     */
    public static String base64FromImage(String imgPath) throws IOException {
        File img = new File(imgPath);
        // A missing path gives an empty string rather than an exception; an existing file that
        // cannot be read still throws from the File overload.
        if (!img.exists()) {
            return "";
        }
        return base64FromImage(img);
    }

    /**
     * 读取图片转Base64方法
     */
    public static String base64FromImage(File img) throws IOException {
        InputStream is = null;
        byte[] data;
        try {
            is = new FileInputStream(img);
            // The buffer is sized by available() before any read and is then filled by a single
            // read call.
            data = new byte[is.available()];
            is.read(data);
        } finally {
            if (is != null) {
                try {
                    // A failure to close is only printed, so the bytes already read are still
                    // encoded.
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // DEFAULT flags break the output into lines of 76 characters, unlike encode(byte[]).
        return byteToStr(data);
    }

    /**
     * 从图片文件读取字节数组.
     */
    public static byte[] getBytesFromImage(File img) throws IOException {
        InputStream is = null;
        byte[] data;
        try {
            is = new FileInputStream(img);
            data = new byte[is.available()];
            is.read(data);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return data;
    }

    /**
     * 将Bitmap转换为Base64形式的字符串
     */
    public static String bitmapToStr(Bitmap bitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // 设置位图的压缩格式，质量为100%，并放入字节数组输出流中
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
        // JPEG has no alpha channel, so any transparency in the bitmap is lost from the Base64
        // text.
        return byteToStr(output.toByteArray());
    }

    /**
     * byte[]转 base64
     */
    public static String byteToStr(byte[] buffer) {
        return Base64.encodeToString(buffer, Base64.DEFAULT);
    }

    /**
     * base64转Bitmap图片
     */
    public static Bitmap strToBitmap(String base64) {
        // Base64.decode throws IllegalArgumentException on malformed text; decodeByteArray returns
        // null when the bytes are not an image it can decode.
        byte[] buffer = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
    }

    /**
     * encode
     */
    public static String encode(String str, int flags) {
        try {
            // getBytes uses the platform default charset, which is UTF-8 on Android; any exception
            // is printed and an empty string is returned.
            return Base64.encodeToString(str.getBytes(), flags);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * encode
     */
    public static String encode(byte[] input) {
        // Delegates with NO_WRAP, so the result is one line with no trailing newline.
        return encode(input, Base64.NO_WRAP);
    }

    /**
     * encode
     */
    public static String encode(byte[] input, int flags) {
        try {
            return Base64.encodeToString(input, flags);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * encode
     */
    public static String encode(String str) {
        try {
            return Base64.encodeToString(str.getBytes(), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * decode
     */
    public static String decode(String str) {
        try {
            // The decoded bytes become text through the default charset, which reverses
            // encode(String); malformed input lands in the catch and returns an empty string.
            byte[] bytes = Base64.decode(str.getBytes(), Base64.DEFAULT);
            return new String(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 读取图片转Base64方法, 出错时返回空字符串
     */
    public static String base64FromImageFile(String path) {
        FileInputStream is = null;
        byte[] data = null;
        // Starts as an empty string, so any failure, including a missing file, returns empty and
        // never null.
        String result = "";
        // Gives the same text as byteToStr on the same bytes: Base64.encode with DEFAULT produces
        // ASCII bytes, which the UTF-8 String constructor turns into identical characters.
        try {
            is = new FileInputStream(path);
            // 创建一个字符流大小的数组。
            data = new byte[is.available()];
            // 写入数组
            is.read(data);
            // 用默认的编码格式进行编码
            result = new String(Base64.encode(data, Base64.DEFAULT), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
