/*
 * Builds an ad dialog's content in code as one vertical column: banner image, a container for ad
 * views, a confirm button and a cancel button labelled 取消, each full width and as tall as its
 * content. The package-private constructor and fields let AdvertisingUtils set text and click
 * handlers; the getters expose every view but the confirm button.
 */
package com.peldeto.g3.util.dialog.advertising;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 广告横幅对话框：横幅图片、原生广告容器、按钮和取消按钮
 */
public class AdvertisingBannerDialog extends Dialog {
    final ImageView bannerView;
    final FrameLayout adContainer;
    final Button btnConfirm;
    final Button btnCancel;

    AdvertisingBannerDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        bannerView = new ImageView(context);
        // Keeps the banner's aspect ratio when it is scaled to the full width.
        bannerView.setAdjustViewBounds(true);
        adContainer = new FrameLayout(context);
        btnConfirm = new Button(context);
        btnCancel = new Button(context);
        btnCancel.setText("取消");
        int match = ViewGroup.LayoutParams.MATCH_PARENT, wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
        root.addView(bannerView, new LinearLayout.LayoutParams(match, wrap));
        root.addView(adContainer, new LinearLayout.LayoutParams(match, wrap));
        root.addView(btnConfirm, new LinearLayout.LayoutParams(match, wrap));
        root.addView(btnCancel, new LinearLayout.LayoutParams(match, wrap));
        setContentView(root);
    }

    public View getBtnCancel() {
        return btnCancel;
    }

    public ViewGroup getAdContainer() {
        return adContainer;
    }

    public View getBannerView() {
        return bannerView;
    }
}
