/*
 * Holds the dialog's button text and two switches, both on by default; the setters return this, as
 * in Option.create(text).setCancelVisible(false).
 */
package com.peldeto.g3.util.dialog.advertising;

/**
 * 广告对话框选项：按钮文字、点击按钮后是否自动关闭、是否显示取消按钮
 */
public class Option {
    String buttonText;
    boolean autoDismiss = true;
    boolean cancelVisible = true;

    public static Option create(String buttonText) {
        Option option = new Option();
        option.buttonText = buttonText;
        return option;
    }

    public Option setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public Option setCancelVisible(boolean cancelVisible) {
        this.cancelVisible = cancelVisible;
        return this;
    }
}
