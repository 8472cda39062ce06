package com.peldeto.g3.utils;

/**
 * 全局开关
 */
public class GlobalUtil {
    /** 调试模式(登录页预填测试账号) */
    public static final boolean DEBUG = false;
}
