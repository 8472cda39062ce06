package com.peldeto.g3.module.consumer.home.bean;

/**
 * 消费者首页数据
 */
public class HomeData {
}
