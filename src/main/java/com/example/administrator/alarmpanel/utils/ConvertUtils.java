/*
 * Converts dp to pixels, adding 0.5 before truncating so the result rounds: 3 dp at density 1.5
 * gives 4.5 + 0.5 = 5.
 */
package com.example.administrator.alarmpanel.utils;

import android.content.Context;
import android.content.res.Resources;

public class ConvertUtils {

    /**
     * dp to pixels by the screen's density.
     */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Uses the density of the context's resources instead of the system one.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
