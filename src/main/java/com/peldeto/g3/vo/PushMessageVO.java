/*
 * One notification with display text, read status, raw params JSON and source ids. Only status is
 * writable, so marking a message read changes it in place.
 */
package com.peldeto.g3.vo;

/**
 * 通知消息,status "0"未读 "1"已读;params为PushMessageChildVO的JSON
 */
public class PushMessageVO {
    private String id;
    private String title;
    private String content;
    private String status;
    private String params;
    private String data_id;
    private String push_type;
    private String create_time;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getParams() {
        return params;
    }

    public String getData_id() {
        return data_id;
    }

    public String getPush_type() {
        return push_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    /** 消费者端的事件(1000以上和22),没有商家端的模板 */
    public static boolean isConsumerEvent(int event) {
        // Checks the number only: 1000 and 22 count as consumer events, while 999 and 21 do not.
        return event >= 1000 || event == 22;
    }
}
