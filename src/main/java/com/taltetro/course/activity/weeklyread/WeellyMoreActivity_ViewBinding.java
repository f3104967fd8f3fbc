/*
 * Binds the activity's six view fields to views found by id, and clears them again on unbind.
 * Utils.findRequiredViewAsType fails when a view is missing or has another type, and its message
 * names the field. unbind clears the stored target, so it can run only once per binding.
 */
package com.taltetro.course.activity.weeklyread;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.taltetro.course.R;

public class WeellyMoreActivity_ViewBinding implements Unbinder {
    private WeellyMoreActivity target;

    public WeellyMoreActivity_ViewBinding(WeellyMoreActivity target) {
        // With no root given, the search starts at the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public WeellyMoreActivity_ViewBinding(WeellyMoreActivity target, View source) {
        this.target = target;

        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.fl_tab = Utils.findRequiredViewAsType(source, R.id.fl_tab, "field 'fl_tab'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.rl_load_container = Utils.findRequiredViewAsType(source, R.id.rl_load_container, "field 'rl_load_container'", RelativeLayout.class);
        target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WeellyMoreActivity target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.tv_title = null;
        target.fl_tab = null;
        target.viewpager = null;
        target.rl_load_container = null;
        target.ll_container = null;
    }
}
