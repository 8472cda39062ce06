/*
 * Builds the operator query from the id, a millisecond timestamp and a 64-character SHA-256
 * signature over id, timestamp and key joined together.
 */
package com.geetest.onepass.util;

/**
 * 运营商请求参数
 */
public class UrlUtils {
    /**
     * id、时间戳及签名 SHA256(id + 时间戳 + key)；key 本身不上传
     */
    public static String buildQuery(String id, String key) {
        long timestamp = System.currentTimeMillis();
        return "id=" + id + "&timestamp=" + timestamp + "&sign=" + EncryptUtils.sha256(id + timestamp + key);
    }
}
