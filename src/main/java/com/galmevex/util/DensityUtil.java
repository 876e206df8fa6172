/*
 * Converts dp to whole pixels, rounding: 5 dp at density 1.5 gives 7.5 + 0.5, so 8.
 */
package com.galmevex.util;

import android.content.Context;

/**
 * dp to pixels.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
