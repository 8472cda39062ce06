/*
 * Wires the rules checkbox so that each toggle saves the agreement choice and then recomputes
 * whether the next button is enabled. The button is enabled only when the box is checked and the
 * phone number is valid.
 */
package com.peldeto.g3.module.common.login;

import com.peldeto.g3.databinding.ActivityLoginLayoutBinding;
import com.peldeto.g3.module.common.SpCacheUtils;

/**
 * 同意规则的勾选：保存选择，并只在勾选且手机号有效时允许下一步
 */
public class CheckBoxChangeWatcher {

    public static void addChangeListener(ActivityLoginLayoutBinding binding, LoginContract.IView view) {
        binding.checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SpCacheUtils.setAgreePrimaryRule(isChecked);
            view.setNextEnable(isChecked && view.checkPhoneValidate());
        });
    }
}
