/*
 * Named colour themes that are passed to ITheme.setTheme.
 */
package com.taltetro.course.theme;

public enum Theme {
    Blue,
    Green,
    Orange,
    Red
}
