/*
 * Gives typed access to the login screen's views: phone and password fields, the verification row
 * with its counter, the next button and the rules checkbox. Each field is looked up once in the
 * constructor from the given root. The binding has no variables, so setVariable, executeBindings
 * and the other overrides do nothing.
 */
package com.peldeto.g3.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldeto.g3.R;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/activity_login_layout.
 */
public class ActivityLoginLayoutBinding extends ViewDataBinding {
    public final LayoutToolbarBinding toolbar;
    public final ImageView ivHeader;
    public final EditText etPhone;
    public final LinearLayout llPsw;
    public final EditText etPsd;
    public final TextView tvForgetPsd;
    public final LinearLayout llVerification;
    public final EditText etVerification;
    public final TextView tvCounter;
    public final Button btnNext;
    public final LinearLayout llRules;
    public final CheckBox checkbox;
    public final TextView tvRules;

    public ActivityLoginLayoutBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        // With zero observed fields nothing triggers a rebind, and the views change only through
        // direct calls.
        super(bindingComponent, root, 0);
        // The included toolbar gets its own binding built on the include's root view, so its title
        // is set through toolbar.setTitle.
        toolbar = new LayoutToolbarBinding(bindingComponent, root.findViewById(R.id.toolbar));
        ivHeader = root.findViewById(R.id.ivHeader);
        etPhone = root.findViewById(R.id.etPhone);
        llPsw = root.findViewById(R.id.llPsw);
        etPsd = root.findViewById(R.id.etPsd);
        tvForgetPsd = root.findViewById(R.id.tvForgetPsd);
        llVerification = root.findViewById(R.id.llVerification);
        etVerification = root.findViewById(R.id.etVerification);
        tvCounter = root.findViewById(R.id.tvCounter);
        btnNext = root.findViewById(R.id.btnNext);
        llRules = root.findViewById(R.id.llRules);
        checkbox = root.findViewById(R.id.checkbox);
        tvRules = root.findViewById(R.id.tvRules);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, meaning this layout has no variable to set.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
