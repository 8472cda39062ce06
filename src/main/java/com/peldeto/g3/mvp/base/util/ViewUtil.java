package com.peldeto.g3.mvp.base.util;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public class ViewUtil {
    /**
     * Weak keys let a view that is no longer referenced drop out of the map.
     */
    private static final Map<View, Long> lastClicks = new WeakHashMap<>();

    /**
     * True when the same view was tapped less than interval ms ago; the ignored tap does not
     * restart the interval.
     */
    public static boolean isDoubleClick(View v, long interval) {
        long now = System.currentTimeMillis();
        Long last = lastClicks.get(v);
        // Only accepted taps update the time.
        if (last != null && now - last < interval) return true;
        lastClicks.put(v, now);
        return false;
    }
}
