/*
 * Binds the classic login activity's view fields to views found under a given root, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as that root.
 * Each lookup is required, so a missing id or a view of the wrong type fails during binding, with
 * the field named in the message. unbind nulls every field and the target, so a second call
 * throws.
 */
package com.peldeto.g3.module.user.login;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeto.g3.R;
import com.peldeto.g3.custom.view.MyEditTextMargin;
import com.peldeto.g3.custom.view.MyTypefaceTextView;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null to detect a repeated call.
     */
    private LoginActivity target;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Delegates with the decor view, so the activity's content view must already be set when
        // this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;
        // The string argument only names the field in the error raised when the id is missing or
        // the view has the wrong type.
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", AutoCompleteTextView.class);
        // etPassword, etNo and etVerification are all cast to MyEditTextMargin, so their layout
        // views must be of that class or a subclass.
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", MyEditTextMargin.class);
        target.linearLayoutMiddle = Utils.findRequiredViewAsType(source, R.id.linearLayoutMiddle, "field 'linearLayoutMiddle'", LinearLayout.class);
        target.rlInputLayout = Utils.findRequiredViewAsType(source, R.id.rlInputLayout, "field 'rlInputLayout'", RelativeLayout.class);
        target.btnConfrim = Utils.findRequiredViewAsType(source, R.id.btnConfrim, "field 'btnConfrim'", Button.class);
        target.relativeLayoutBelow = Utils.findRequiredViewAsType(source, R.id.relativeLayoutBelow, "field 'relativeLayoutBelow'", LinearLayout.class);
        target.etNo = Utils.findRequiredViewAsType(source, R.id.etNo, "field 'etNo'", MyEditTextMargin.class);
        target.imgAccount = Utils.findRequiredViewAsType(source, R.id.imgAccount, "field 'imgAccount'", ImageView.class);
        target.etVerification = Utils.findRequiredViewAsType(source, R.id.etVerification, "field 'etVerification'", MyEditTextMargin.class);
        target.tvVerifyCode = Utils.findRequiredViewAsType(source, R.id.tvVerifyCode, "field 'tvVerifyCode'", TextView.class);
        target.linearLayoutTop = Utils.findRequiredViewAsType(source, R.id.linearLayoutTop, "field 'linearLayoutTop'", RelativeLayout.class);
        // btnVerifyCode and tvAutoLoginHint take MyTypefaceTextView, while tvVerifyCode and
        // tvTitle take plain TextView.
        target.btnVerifyCode = Utils.findRequiredViewAsType(source, R.id.btnVerifyCode, "field 'btnVerifyCode'", MyTypefaceTextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        // loginLine1 uses the untyped lookup and is kept as a plain View.
        target.loginLine1 = Utils.findRequiredView(source, R.id.loginLine1, "field 'loginLine1'");
        target.tvAutoLoginHint = Utils.findRequiredViewAsType(source, R.id.tvAutoLoginHint, "field 'tvAutoLoginHint'", MyTypefaceTextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.cbAutoLogin = Utils.findRequiredViewAsType(source, R.id.cbAutoLogin, "field 'cbAutoLogin'", CheckBox.class);
        target.btnForgetPsw = Utils.findRequiredViewAsType(source, R.id.btnForgetPsw, "field 'btnForgetPsw'", Button.class);
        target.btnComRegister = Utils.findRequiredViewAsType(source, R.id.btnComRegister, "field 'btnComRegister'", Button.class);
        target.layoutAutoLogin = Utils.findRequiredViewAsType(source, R.id.layoutAutoLogin, "field 'layoutAutoLogin'", LinearLayout.class);
        target.layoutOperation = Utils.findRequiredViewAsType(source, R.id.layoutOperation, "field 'layoutOperation'", LinearLayout.class);
        target.layoutImgAccount = Utils.findRequiredViewAsType(source, R.id.layoutImgAccount, "field 'layoutImgAccount'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind finds target already null and throws IllegalStateException instead of
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields, so the binding no longer holds the activity.
        this.target = null;

        // Each field bound in the constructor is nulled here in the same order, so any field added
        // to the binding needs a matching line here.
        target.etAccount = null;
        target.etPassword = null;
        target.linearLayoutMiddle = null;
        target.rlInputLayout = null;
        target.btnConfrim = null;
        target.relativeLayoutBelow = null;
        target.etNo = null;
        target.imgAccount = null;
        target.etVerification = null;
        target.tvVerifyCode = null;
        target.linearLayoutTop = null;
        target.btnVerifyCode = null;
        target.ivBack = null;
        target.loginLine1 = null;
        target.tvAutoLoginHint = null;
        target.tvTitle = null;
        target.cbAutoLogin = null;
        target.btnForgetPsw = null;
        target.btnComRegister = null;
        target.layoutAutoLogin = null;
        target.layoutOperation = null;
        target.layoutImgAccount = null;
    }
}
