/*
 * Binds the activity's annotated view fields to their layout views by id and clears them again on
 * unbind. Construction fills every field, and unbind nulls the same set and may run only once.
 */
package com.taltetro.course.activity.weeklyread;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.taltetro.course.R;

public class WeeklyDetailsActivity_ViewBinding implements Unbinder {
  private WeeklyDetailsActivity target;

  /**
   * With no source view given, views are looked up from the window's decor view, so the content
   * must already be set.
   */
  public WeeklyDetailsActivity_ViewBinding(WeeklyDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WeeklyDetailsActivity_ViewBinding(WeeklyDetailsActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the layout or its view is of another
    // type.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.fl_tab = Utils.findRequiredViewAsType(source, R.id.fl_tab, "field 'fl_tab'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.iv_bofang = Utils.findRequiredViewAsType(source, R.id.iv_bofang, "field 'iv_bofang'", ImageView.class);
    target.iv_xunhuan = Utils.findRequiredViewAsType(source, R.id.iv_xunhuan, "field 'iv_xunhuan'", ImageView.class);
    target.iv_beisu = Utils.findRequiredViewAsType(source, R.id.iv_beisu, "field 'iv_beisu'", ImageView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.tv_stop_time = Utils.findRequiredViewAsType(source, R.id.tv_stop_time, "field 'tv_stop_time'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.linear_bottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'linear_bottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WeeklyDetailsActivity target = this.target;
    // A second unbind is rejected because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be collected while the activity object lives on.
    target.iv_back = null;
    target.tv_title = null;
    target.fl_tab = null;
    target.viewpager = null;
    target.iv_bofang = null;
    target.iv_xunhuan = null;
    target.iv_beisu = null;
    target.seekbar = null;
    target.tv_stop_time = null;
    target.tv_start_time = null;
    target.linear_bottom = null;
  }
}
