/*
 * Contract for components that restyle themselves for a given Theme value.
 */
package com.taltetro.course.theme;

public interface ITheme {
    void setTheme(Theme style);
}
