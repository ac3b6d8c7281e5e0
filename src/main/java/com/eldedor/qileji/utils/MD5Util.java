/*
 * Hashes a string's UTF-8 bytes with MD5 and writes the 16-byte digest as hex text.
 */
package com.eldedor.qileji.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要（密码加密后上传）
 */
public class MD5Util {

    /**
     * 返回 32 位小写十六进制 MD5
     */
    public static String getMD5Str(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(str.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff stops a negative byte from being sign-extended: byte -1
                // becomes 255 and prints "ff".
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Both exceptions are checked; they are rethrown unchecked so callers need no try
            // block.
            throw new IllegalStateException(e);
        }
    }
}
