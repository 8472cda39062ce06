/*
 * Shows a promotional banner dialog to visitors who are not logged in, but only when
 * StateContainer.shouldShowLoginDialog() allows it, and then records that the dialog was shown. A
 * banner tap with a URL opens the common web route, and the dialog's confirm action opens the
 * login route. The created dialog is kept in dialogInstance so that the cancel button handler and
 * loadNativeExpressAd can reach it. loadNativeExpressAd renders an SDK native ad into the dialog's
 * ad container and hides the banner. mNativeExpressAd holds the one live ad, which is destroyed
 * before it is replaced and by destroyNativeExpressAd.
 */
package com.peldeto.g3.module.homemap;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeto.g3.R;
import com.peldeto.g3.globle.StateContainer;
import com.peldeto.g3.mvp.base.activity.BasePresenter;
import com.peldeto.g3.ui.FragmentActivity;
import com.peldeto.g3.util.dialog.advertising.AdvertisingBannerDialog;
import com.peldeto.g3.util.dialog.advertising.AdvertisingUtils;
import com.peldeto.g3.util.dialog.advertising.Option;
import com.mob.adsdk.AdSdk;

import java.util.List;

public class HomePageUnLoginPresenter extends BasePresenter<HomePageUnLoginContract.IView, HomePageUnLoginContract.IModel>
        implements HomePageUnLoginContract.IPresenter {

    /**
     * Set by showAdvertisingDialog and possibly null; the cancel listener and loadNativeExpressAd
     * both read it, and loadNativeExpressAd does nothing while it is null.
     */
    private AdvertisingBannerDialog dialogInstance;

    /**
     * The native ad currently rendered, if any; each successful load replaces it after destroying
     * the previous one.
     */
    private AdSdk.NativeExpressAd mNativeExpressAd;
    private static final String TAG = HomePageUnLoginPresenter.class.getSimpleName();

    public HomePageUnLoginPresenter(HomePageUnLoginContract.IView mView, HomePageUnLoginContract.IModel mModel) {
        super(mView, mModel);
    }

    @Override
    public void showAdvertisingDialog() {
        if (StateContainer.shouldShowLoginDialog()) {
            AdvertisingBannerDialog dialog = AdvertisingUtils.show(
                    mView.getActivity(),
                    R.drawable.dialog_bg_00,
                    "YOUR_AD_ID",
                    (bannerDialog, view, index, url) -> {
                        // A null or empty url makes the click do nothing, but the handler still
                        // returns true in both cases.
                        if (!TextUtils.isEmpty(url)) {
                            ARouter.getInstance().build("/module/common/web")
                                    .withString("KEY_SINGLE_BUNDLE", url).navigation();
                        }
                        return true;
                    },
                    null,
                    bannerDialog -> enterLogin(),
                    Option.create("登录").setAutoDismiss(false).setCancelVisible(true)
            );
            // Assigned before the null check, so a null result from show also drops any earlier
            // dialog reference.
            this.dialogInstance = dialog;

            if (dialog != null) {
                // The cancel button gets its own listener that cancels the stored dialog.
                this.dialogInstance.getBtnCancel().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogInstance.cancel();
                    }
                });
            }

            // Pushed whenever the check passed, whether or not a dialog was actually created.
            StateContainer.pushLoginDialogShownState();
        }
    }

    private void enterLogin() {
        ARouter.getInstance().build("/module/common/login").navigation();
    }

    /**
     * 进入注册
     */
    private void enterRegister() {
        // Starts FragmentActivity from the view's context with the "action" extra set to 1424.
        Intent intent = new Intent(mView.getContext(), FragmentActivity.class);
        intent.putExtra("action", 1424);
        ContextCompat.startActivity(mView.getContext(), intent, null);
    }

    private void loadNativeExpressAd() {
        if (dialogInstance != null) {
            // Asks for an ad for slot "n1", sized to the ad container's current width, which is 0
            // if that view has not been laid out yet.
            AdSdk.getInstance().loadNativeExpressAd(mView.getActivity(), "n1", dialogInstance.getAdContainer().getWidth(), 1, new AdSdk.NativeExpressAdListener() {
                @Override
                public void onAdLoad(List<AdSdk.NativeExpressAd> nativeExpressAds) {
                    Log.d(TAG, "NativeExpressAd onAdLoad");
                    // The previous ad is destroyed before the field is overwritten, so no replaced
                    // ad stays alive.
                    if (mNativeExpressAd != null) {
                        mNativeExpressAd.destroy();
                    }
                    mNativeExpressAd = nativeExpressAds.get(0);
                    mNativeExpressAd.render(dialogInstance.getAdContainer());
                    // Once the native ad is rendered into the container, the static banner view is
                    // hidden so only the ad shows.
                    dialogInstance.getBannerView().setVisibility(View.GONE);
                }

                @Override
                public void onAdShow(String id) {
                    Log.d(TAG, "NativeExpressAd onAdShow");
                }

                @Override
                public void onAdClose(String id) {
                    Log.d(TAG, "NativeExpressAd onAdClose");
                }

                @Override
                public void onAdClick(String id) {
                    Log.d(TAG, "NativeExpressAd onAdClick");
                }

                @Override
                public void onError(String id, int code, String message) {
                    Log.d(TAG, "NativeExpressAd onError: code=" + code + ", message=" + message);
                }
            });
        }
    }

    private void destroyNativeExpressAd() {
        // The null check makes repeated calls harmless, and clearing the field stops a later load
        // from destroying the same ad again.
        if (mNativeExpressAd != null) {
            mNativeExpressAd.destroy();
            mNativeExpressAd = null;
        }
    }
}
