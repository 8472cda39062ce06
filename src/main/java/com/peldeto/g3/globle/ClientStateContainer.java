/*
 * Records in a static field which client side is active, business or consumer; the field stays 0
 * until the first push.
 */
package com.peldeto.g3.globle;

/**
 * 当前所在的客户端:商家端或消费者端,页面每次回到前台时推入
 */
public class ClientStateContainer {
    private static final int BUSINESS = 1;
    private static final int CONSUMER = 2;
    static int sClient;

    public static void pushBusiness() {
        sClient = BUSINESS;
    }

    public static void pushConsumer() {
        sClient = CONSUMER;
    }
}
