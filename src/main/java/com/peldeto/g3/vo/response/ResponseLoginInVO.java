package com.peldeto.g3.vo.response;

/**
 * 登录配置
 */
public class ResponseLoginInVO {
}
