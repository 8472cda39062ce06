/*
 * View side of the presenter contract: context, activity and toast.
 */
package com.peldeto.g3.base;

import android.app.Activity;
import android.content.Context;

/**
 * 经典MVP的View接口，由BaseActivity实现
 */
public interface IBaseView {
    Context getContext();

    Activity getActivity();

    void showToast(String msg);
}
