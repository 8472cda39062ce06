/*
 * Turns an operator reply into a JSONObject, first Base64-decoding it and decrypting it with AES
 * when a response key is given.
 */
package com.geetest.onepass.util;

import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONObject;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 运营商返回内容解析；有 responseKey 时内容为 AES 加密后的 Base64
 */
public class ResponseDecoder {
    public static JSONObject decode(String responseKey, String body) {
        try {
            String text = body;
            if (!TextUtils.isEmpty(responseKey)) {
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                // The key's UTF-8 bytes are used directly as the AES key, so they must be 16, 24
                // or 32 bytes long, or init throws and decode returns null.
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(responseKey.getBytes("UTF-8"), "AES"));
                text = new String(cipher.doFinal(Base64.decode(body, Base64.NO_WRAP)), "UTF-8");
            }
            return new JSONObject(text);
        } catch (Exception e) {
            Logger.error("ResponseDecoder", e.toString());
            return null;
        }
    }
}
