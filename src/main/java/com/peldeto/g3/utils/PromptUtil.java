/*
 * Shows alert dialogs and a progress dialog through one singleton that keeps at most one of each
 * kind open. Every show call first dismisses the current dialog of its kind. The public alert
 * overloads only fill in default button text and cancelability, and all of them go through show.
 * The close methods do nothing when no dialog is open.
 */
package com.peldeto.g3.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * 提示框、确认框和进度框。同一时间只有一个提示/确认框,新框出现时旧框关闭。
 */
public class PromptUtil {
    private static final PromptUtil INSTANCE = new PromptUtil();
    private Dialog mDialog;
    private ProgressDialog mProgressDialog;

    public static PromptUtil getInstance() {
        return INSTANCE;
    }

    /** 只有确定按钮的提示 */
    public void showPrompts(Context context, String msg) {
        // This is the only variant that lets back or an outside touch dismiss the dialog; every
        // other overload passes false.
        show(context, msg, "确定", null, null, null, true);
    }

    /** 只有确定按钮,不能取消 */
    public void showDialog(Context context, String msg, View.OnClickListener ok) {
        show(context, msg, "确定", null, ok, null, false);
    }

    public void showDialog(Context context, String msg, View.OnClickListener ok, View.OnClickListener cancel) {
        show(context, msg, "确定", "取消", ok, cancel, false);
    }

    public void showDialog(Context context, String msg, String okText, View.OnClickListener ok, View.OnClickListener cancel) {
        show(context, msg, okText, "取消", ok, cancel, false);
    }

    public void showDialog(Context context, String msg, String okText, String cancelText,
                           View.OnClickListener ok, View.OnClickListener cancel) {
        show(context, msg, okText, cancelText, ok, cancel, false);
    }

    private void show(Context context, String msg, String okText, String cancelText,
                      final View.OnClickListener ok, final View.OnClickListener cancel, boolean cancelable) {
        // The previous dialog is dismissed before the reference is replaced, so it cannot stay on
        // screen with nothing left to close it.
        closeDialog();
        final AlertDialog dialog = new AlertDialog.Builder(context).setMessage(msg).setCancelable(cancelable).create();
        // The listener receives the pressed Button as its View. The dialog closes after any button
        // press, whether or not a listener was given.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, okText, (d, which) -> {
            if (ok != null) ok.onClick(dialog.getButton(which));
        });
        // A null cancel text leaves the dialog with only the positive button.
        if (cancelText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelText, (d, which) -> {
                if (cancel != null) cancel.onClick(dialog.getButton(which));
            });
        }
        mDialog = dialog;
        dialog.show();
    }

    public void closeDialog() {
        dismiss(mDialog);
        mDialog = null;
    }

    public void showProgressDialog(Context context, String msg) {
        closeProgressDialog();
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage(msg);
        // It cannot be cancelled by the user, so it stays until closeProgressDialog or the next
        // showProgressDialog.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    public void closeProgressDialog() {
        dismiss(mProgressDialog);
        mProgressDialog = null;
    }

    /** 页面已关闭时窗口已不在,关闭会抛异常,忽略 */
    private static void dismiss(Dialog dialog) {
        try {
            if (dialog != null) dialog.dismiss();
        } catch (RuntimeException ignored) {
        }
    }
}
