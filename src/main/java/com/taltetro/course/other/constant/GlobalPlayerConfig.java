package com.taltetro.course.other.constant;

/**
 * Settings shared by the Aliyun VOD players.
 */
public class GlobalPlayerConfig {
    /**
     * Region of the VOD service that VidAuth sources are played from.
     */
    public static String mRegion = "cn-shanghai";
}
