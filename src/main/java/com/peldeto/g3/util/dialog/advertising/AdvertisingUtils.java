/*
 * Shows an advertising dialog and routes its clicks to the caller's callbacks. show builds an
 * AdvertisingBannerDialog and sets the banner and buttons from the Option. It also installs a
 * listener so that views added directly to the ad container later become clickable. Banner and ad
 * clicks go through onBannerClick, which closes the dialog when the callback returns false.
 */
package com.peldeto.g3.util.dialog.advertising;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;

/**
 * 广告对话框工具
 */
public class AdvertisingUtils {

    /**
     * 广告点击：index 0 为横幅图片，1 起为容器中的原生广告；url 为该广告的链接（视图的tag，没有时为空）
     */
    public interface OnBannerClick {
        boolean onClick(AdvertisingBannerDialog dialog, View view, int index, String url);
    }

    /** 取消按钮点击 */
    public interface OnCancelClick {
        void onCancel(AdvertisingBannerDialog dialog);
    }

    /** 按钮点击 */
    public interface OnButtonClick {
        void onClick(AdvertisingBannerDialog dialog);
    }

    /**
     * 显示广告对话框（adId 作为横幅的内容描述）；页面已关闭时不显示并返回null
     */
    public static AdvertisingBannerDialog show(Activity activity, @DrawableRes int bannerRes, String adId, OnBannerClick click,
                                               OnCancelClick cancel, OnButtonClick confirm, Option option) {
        // option is read below with no null check, so callers must pass one; click, cancel and
        // confirm may each be null.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        AdvertisingBannerDialog dialog = new AdvertisingBannerDialog(activity);
        dialog.bannerView.setImageResource(bannerRes);
        dialog.bannerView.setContentDescription(adId);
        dialog.bannerView.setOnClickListener(v -> onBannerClick(dialog, click, v, 0));
        dialog.adContainer.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // The index is looked up at click time, so the first child gets 1, and removing a
                // child shifts the indices of those after it.
                child.setOnClickListener(v -> onBannerClick(dialog, click, v, dialog.adContainer.indexOfChild(v) + 1));
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        dialog.btnConfirm.setText(option.buttonText);
        dialog.btnConfirm.setOnClickListener(v -> {
            if (confirm != null) {
                confirm.onClick(dialog);
            }
            // The confirm callback has already run by this point.
            if (option.autoDismiss) {
                dialog.dismiss();
            }
        });
        dialog.btnCancel.setVisibility(option.cancelVisible ? View.VISIBLE : View.GONE);
        dialog.btnCancel.setOnClickListener(v -> {
            if (cancel != null) {
                cancel.onCancel(dialog);
            }
            // cancel() rather than dismiss(), so a cancel listener set on the dialog also fires.
            dialog.cancel();
        });
        dialog.show();
        return dialog;
    }

    /**
     * 点击回调返回true表示已处理，对话框保留；返回false时关闭对话框
     */
    private static void onBannerClick(AdvertisingBannerDialog dialog, OnBannerClick click, View v, int index) {
        Object tag = v.getTag();
        // With no callback the click does nothing and the dialog stays open.
        if (click != null && !click.onClick(dialog, v, index, tag == null ? "" : tag.toString())) {
            dialog.dismiss();
        }
    }
}
