/*
 * Holds the server address prefix the app talks to, starting on the production value, and builds
 * API addresses by appending a path to whatever prefix is current.
 */
package com.taltetro.course.other.constant;

/**
 * Android Manager Required/All
 */
public class AndroidManager {

    public static final String productionPrefix = "https://course.example";
    public static final String debugPrefix = "http://test.course.example";

    /**
     * Not final: after setBasePrefix, every later address built here uses the new value.
     */
    public static String basePrefix = productionPrefix;

    public static String getBasePrefix() {
        return basePrefix;
    }

    public static void setBasePrefix(String basePrefix) {
        AndroidManager.basePrefix = basePrefix;
    }

    public static String getURLAPI() {
        return basePrefix + "/api";
    }

    public static String getFileUploadURLAPI() {
        return basePrefix + "/api/";
    }

    /**
     * 程序名称
     */
    public static String AppName = "aladingzg";

    /*---------微信组件所需要用到的数据----------*/
    public static final String WXAPPID = "YOUR_WECHAT_APP_ID";
}
