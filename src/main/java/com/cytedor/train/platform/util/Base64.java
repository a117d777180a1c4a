package com.cytedor.train.platform.util;

/**
 * Base64 编解码 (标准字母表, 不换行), 由 android.util.Base64 实现
 */
public class Base64 {

    public static byte[] encode(byte[] data) {
        return android.util.Base64.encode(data, android.util.Base64.NO_WRAP);
    }

    /**
     * 非法输入时抛出 IllegalArgumentException
     */
    public static byte[] decode(String str) {
        return android.util.Base64.decode(str, android.util.Base64.DEFAULT);
    }
}
