/*
 * Two screen modes, a small view and full screen.
 */
package com.taltetro.course.other.util;

public enum AliyunScreenMode  {
    /**
     * 小屏幕
     */
    Small,
    /**
     * 全屏
     */
    Full,
}
