/*
 * Converts dp to whole pixels with the system display metrics rather than a Context's, rounding
 * half up: 3 dp at density 1.5 gives 4.5 + 0.5, so 5.
 */
package com.peldeto.g3.util;

import android.content.res.Resources;

public class ScreenUtils {

    /**
     * dp 转 px，按屏幕密度四舍五入
     */
    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
