/*
 * Smallest view contract every presenter can rely on: the host activity, a context and short
 * messages.
 */
package com.peldeto.g3.mvp.base.activity;

import android.app.Activity;
import android.content.Context;

public interface IBaseView {

    Activity getActivity();

    Context getContext();

    void showToast(String msg);
}
