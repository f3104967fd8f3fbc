package com.taltetro.course.other.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class DeviceUtil {

    /**
     * The app's versionName from its package info, "" if it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
