package com.mob.adsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Mob ad SDK: a native express ad request answers on the main thread with the
 * requested number of plain ads; rendering one puts a text view (tagged with its landing url) into
 * the container, destroying it takes the view out again. No ad network is contacted.
 */
public class AdSdk {
    private static final AdSdk INSTANCE = new AdSdk();

    public static AdSdk getInstance() {
        return INSTANCE;
    }

    public interface NativeExpressAdListener {
        void onAdLoad(List<NativeExpressAd> ads);

        void onAdShow(String id);

        void onAdClose(String id);

        void onAdClick(String id);

        void onError(String id, int code, String message);
    }

    /** One native express ad of the stand-in. */
    public static class NativeExpressAd {
        private final String id;
        private final NativeExpressAdListener listener;
        private TextView view;

        NativeExpressAd(String id, NativeExpressAdListener listener) {
            this.id = id;
            this.listener = listener;
        }

        public void render(ViewGroup container) {
            view = new TextView(container.getContext());
            view.setText("广告 " + id);
            view.setGravity(Gravity.CENTER);
            view.setTag("https://ad.example/" + id);
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            listener.onAdShow(id);
        }

        public void destroy() {
            if (view != null && view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view = null;
        }
    }

    private int serial;

    public void loadNativeExpressAd(Activity activity, String adId, int width, int count, NativeExpressAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity.isFinishing()) {
                listener.onError(adId, -1, "activity finishing");
                return;
            }
            List<NativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new NativeExpressAd(adId + "-" + (++serial), listener));
            }
            listener.onAdLoad(ads);
        });
    }
}
