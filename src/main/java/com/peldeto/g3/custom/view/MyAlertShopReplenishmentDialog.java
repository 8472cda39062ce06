/*
 * A restock entry dialog built on the dialog_shop_replenishment layout. The caller may prefill the
 * amount and reads both fields back as plain strings. Its own button listeners decide whether to
 * dismiss, since neither button is given a dismissing listener here.
 */
package com.peldeto.g3.custom.view;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.peldeto.g3.R;

/**
 * 门店补货对话框: the amount to restock and a memo, with cancel and confirm buttons. The flag says
 * whether a touch outside the dialog closes it.
 */
public class MyAlertShopReplenishmentDialog extends android.app.Dialog {
    private final TextView mTvTitle;
    private final EditText mEtNumber;
    private final EditText mEtMemo;

    public MyAlertShopReplenishmentDialog(Context context, boolean cancelOnTouchOutside) {
        super(context);
        // The no-title feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_shop_replenishment);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        mTvTitle = findViewById(R.id.tvDialogTitle);
        mEtNumber = findViewById(R.id.etNumber);
        mEtMemo = findViewById(R.id.etMemo);
    }

    public void setDialogTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setNumberMessage(String number) {
        mEtNumber.setText(number);
    }

    public String getNumberMessage() {
        // The text comes back exactly as typed, with no trimming or number check; an empty field
        // gives an empty string.
        return mEtNumber.getText().toString();
    }

    public String getEditTextMessage() {
        // Returns the memo text untrimmed.
        return mEtMemo.getText().toString();
    }

    public void setCancelButtonListener(View.OnClickListener listener) {
        // The buttons are looked up on each call rather than kept in fields.
        findViewById(R.id.btnDialogCancel).setOnClickListener(listener);
    }

    public void setConfrimButtonListener(View.OnClickListener listener) {
        findViewById(R.id.btnDialogConfrim).setOnClickListener(listener);
    }
}
