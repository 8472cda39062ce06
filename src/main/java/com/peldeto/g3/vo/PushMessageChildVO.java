/*
 * Models the parsed params of a push message: an event code, content text and template arguments
 * in msg. A nested ParamsBean carries the user id, bill id and numeric id the event refers to.
 */
package com.peldeto.g3.vo;

import java.util.ArrayList;

/**
 * 推送内容:事件编号、文字、模板参数和事件参数
 */
public class PushMessageChildVO {
    private int event;
    private String content;
    private ArrayList<String> msg;
    private ParamsBean params;

    public int getEvent() {
        return event;
    }

    public String getContent() {
        return content;
    }

    public ArrayList<String> getMsg() {
        return msg;
    }

    public ParamsBean getParams() {
        return params;
    }

    public static class ParamsBean {
        private String user_id;
        private String bill_id;
        /**
         * Unlike the string ids beside it, this id is numeric.
         */
        private long id;

        public String getUser_id() {
            return user_id;
        }

        public String getBill_id() {
            return bill_id;
        }

        public long getId() {
            return id;
        }
    }
}
