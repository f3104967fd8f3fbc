/*
 * Reports the debug flag, which is fixed at true.
 */
package com.taltetro.course.other.plugin.database;

public class ConfigCache {
    public static boolean isDebug() {
        //TODO 配置SDK的 isDebug
        return true;
    }
}
