package com.braberio.library.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 身份证号 / 姓名字段加解密 (与站点服务器约定的编码)
 * <p>
 * encryptSfz: UTF-8 bytes of the text, AES-128 in ECB mode with PKCS#5 (= PKCS#7) padding under
 * the 16-byte ASCII key {@link #SFZ_KEY}, then standard Base64 on one line (no wrapping).
 * decryptSfz is the exact inverse, so decryptSfz(encryptSfz(s)) == s. The server side decodes
 * with the same key: Base64-decode, AES/ECB/PKCS7 decrypt, read as UTF-8.
 * Null or "" is returned unchanged by both methods.
 */
public final class SecurityUtils {

    /**
     * AES-128 key shared with the station server.
     */
    private static final String SFZ_KEY = "BraberioSfzKey16";

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private SecurityUtils() {
        throw new UnsupportedOperationException();
    }

    public static String encryptSfz(String plain) {
        if (StringUtils.isEmpty(plain)) {
            return plain;
        }
        byte[] encrypted = crypt(Cipher.ENCRYPT_MODE, plain.getBytes(UTF_8));
        return Base64Utils.encode(encrypted);
    }

    /**
     * Throws IllegalArgumentException when the text is not Base64, or not encrypted under this key.
     */
    public static String decryptSfz(String encoded) {
        if (StringUtils.isEmpty(encoded)) {
            return encoded;
        }
        byte[] decrypted = crypt(Cipher.DECRYPT_MODE, Base64.decode(encoded, Base64.NO_WRAP));
        return new String(decrypted, UTF_8);
    }

    private static byte[] crypt(int mode, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, new SecretKeySpec(SFZ_KEY.getBytes(UTF_8), "AES"));
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("sfz " + (mode == Cipher.ENCRYPT_MODE ? "encrypt" : "decrypt") + " failed", e);
        }
    }
}
