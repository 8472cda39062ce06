/*
 * An option for a dropdown that pairs display text with a key, plus a type and an extra value. It
 * is fixed once constructed.
 */
package com.peldeto.g3.vo;

/**
 * 下拉框选项:显示文字text,取值key
 */
public class BaseSpinnerVO {
    private int type;
    private String text;
    private String key;
    private String extra;

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getKey() {
        return key;
    }

    public String getExtra() {
        return extra;
    }

    public BaseSpinnerVO(int type, String text, String key, String extra) {
        this.type = type;
        this.text = text;
        this.key = key;
        this.extra = extra;
    }

    /** 下拉框显示的文字 */
    @Override
    public String toString() {
        // Adapters that render items with toString, such as ArrayAdapter, show this text.
        return text;
    }
}
