/*
 * A titleless platform dialog whose body is the dialog_my_alert layout. The setters write straight
 * into its title, message and button views. The button dismisses the dialog until
 * setConfrimButtonListener replaces that listener; after that, the new listener has to dismiss it.
 */
package com.peldeto.g3.custom.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.peldeto.g3.R;

/**
 * 提示对话框: a title, a message and one confirm button. The flag says whether a touch outside
 * the dialog closes it.
 */
public class MyAlertDialog extends android.app.Dialog {
    private final TextView mTvTitle;
    private final TextView mTvMessage;
    private final Button mBtnConfrim;

    public MyAlertDialog(Context context, boolean cancelOnTouchOutside) {
        super(context);
        // The window feature has to be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_my_alert);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        mTvTitle = findViewById(R.id.tvDialogTitle);
        mTvMessage = findViewById(R.id.tvDialogMessage);
        mBtnConfrim = findViewById(R.id.btnDialogConfrim);
        mBtnConfrim.setOnClickListener(v -> dismiss());
    }

    /**
     * The title goes into the layout's own view, because the window's title bar was removed.
     */
    @Override
    public void setTitle(CharSequence title) {
        mTvTitle.setText(title);
    }

    public void setTitleColor(String color) {
        // Takes a colour string such as "#FF0000". parseColor throws IllegalArgumentException on a
        // string it cannot parse.
        mTvTitle.setTextColor(Color.parseColor(color));
    }

    public void setHideTitle(boolean hide) {
        // GONE also gives up the title's space, so the message moves up.
        mTvTitle.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    public void setMessage(String message) {
        mTvMessage.setText(message);
    }

    public void setConfrimButtonText(String text) {
        mBtnConfrim.setText(text);
    }

    public void setConfrimButtonListener(View.OnClickListener listener) {
        mBtnConfrim.setOnClickListener(listener);
    }
}
