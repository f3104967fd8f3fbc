package com.taltetro.course.other.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * WeChat checks used before a payment request is handed to WeChat.
 */
public class WXPayUtil {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * Whether the WeChat app is installed on this device.
     */
    public static boolean getWXApps(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
