/*
 * Converts between dp, sp and pixels using the device density rounded up by findScale to 1, 1.5, 2
 * or 3, adding 0.5 before truncating so results round to the nearest integer.
 */
package com.taltetro.course.other.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 尺寸转化类
 */
public class DensityUtil {

    /**
     * dip(dp)单位的尺寸转化成pixel
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = findScale(context.getResources().getDisplayMetrics().density);
        // E.g. density 2.625 rounds up to 3, so 10 dp gives 10 * 3 + 0.5 = 30.5, truncated to 30
        // px.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * pixel转化成dip
     */
    public static int px2dip(Context context, float pxValue) {
        float scale = findScale(context.getResources().getDisplayMetrics().density);
        // E.g. at scale 1.5, 45 px gives 45 / 1.5 + 0.5 = 30.5, so 30 dp.
        return (int) (pxValue / scale + 0.5f);
    }


    public static int px2sp(Context context, float pxValue) {
        float fontScale = getScale(context);
        return (int) (pxValue / fontScale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        float fontScale = getScale(context);
        return (int) (spValue * fontScale + 0.5f);
    }

    private static float getScale(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // scaledDensity includes the user's font-size setting, so only sp conversions here use
        // this factor.
        float scale = dm.scaledDensity;
        scale = findScale(scale);
        return scale;
    }

    /**
     * 将缩放比例向上取到常见的档位,用于对应不同分辨率的手机
     * 自适应为大多数情况的dpi
     */
    private static float findScale(float scale) {
        // Scales above 3 are returned unchanged; 1.2 becomes 1.5 and 0.75 becomes 1.
        if (scale <= 1) {
            scale = 1;
        } else if (scale <= 1.5) {
            scale = 1.5f;
        } else if (scale <= 2) {
            scale = 2;
        } else if (scale <= 3) {
            scale = 3;
        }
        return scale;
    }
}
