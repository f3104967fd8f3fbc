package com.taltetro.course.view;

import android.content.res.Resources;

/**
 * dp/px conversion and screen width from the system display metrics.
 */
public class DisplayUtils {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getAllWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
