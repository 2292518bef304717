package com.symevel.bcrent.utils;

import android.content.Context;

public class DensityUtil {

    /**
     * dp to pixels for this screen, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
