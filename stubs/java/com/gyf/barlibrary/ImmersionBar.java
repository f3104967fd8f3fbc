// Stand-in for barlibrary's ImmersionBar (com.gyf.barlibrary): hands each call on to the served
// com.gyf.immersionbar.ImmersionBar, which also undoes itself when the activity is destroyed.
package com.gyf.barlibrary;

import android.app.Activity;

public class ImmersionBar {

    private final Activity activity;
    private com.gyf.immersionbar.ImmersionBar served;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    private com.gyf.immersionbar.ImmersionBar bar() {
        if (served == null) {
            served = com.gyf.immersionbar.ImmersionBar.with(activity);
        }
        return served;
    }

    public ImmersionBar statusBarColor(int statusBarColor) {
        bar().statusBarColor(statusBarColor);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        bar().statusBarDarkFont(isDarkFont);
        return this;
    }

    public ImmersionBar navigationBarColor(int navigationBarColor) {
        bar().navigationBarColor(navigationBarColor);
        return this;
    }

    public ImmersionBar hideBar(BarHide barHide) {
        bar().hideBar(barHide.target);
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        bar().fitsSystemWindows(fits);
        return this;
    }

    public void init() {
        bar().init();
    }

    /**
     * Does nothing here, while barlibrary's destroy releases the bar state that init set up for
     * the activity.
     */
    public void destroy() {
    }
}
