/*
 * Converts dp to pixels with the given context's display density, without rounding: 10 dp at
 * density 1.5 gives 15.0.
 */
package com.peldeto.g3.util;

import android.content.Context;

/**
 * 单位转换
 */
public class ConvertUtils {

    /**
     * dp值转换为像素
     */
    public static float dpToPx(Context context, int value) {
        return value * context.getResources().getDisplayMetrics().density;
    }
}
