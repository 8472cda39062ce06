/*
 * Masks the middle four digits: 13812345678 becomes 138****5678. Longer strings keep everything
 * from the eighth character on.
 */
package com.geetest.onepass.util;

/**
 * 号码工具类
 */
public class PhoneUtils {
    /**
     * 隐藏中间四位的手机号码，如 138****0000；不足 11 位原样返回
     */
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
