/*
 * Binds NewCourseFragment's five layout views to its fields and clears them again, following the
 * Butter Knife binder pattern. Construction must come before unbind, and unbind works only once.
 */
package com.taltetro.course.fragment.main;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.taltetro.course.R;

public class NewCourseFragment_ViewBinding implements Unbinder {
  private NewCourseFragment target;

  public NewCourseFragment_ViewBinding(NewCourseFragment target, View source) {
    // Each lookup throws if the id is missing from source or the view has another type, so the
    // fragment's layout must contain all five views.
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_yuzhong = Utils.findRequiredViewAsType(source, R.id.tv_yuzhong, "field 'tv_yuzhong'", TextView.class);
    target.fl_tab = Utils.findRequiredViewAsType(source, R.id.fl_tab, "field 'fl_tab'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.cl_com = Utils.findRequiredViewAsType(source, R.id.cl_com, "field 'cl_com'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    NewCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the fragment reference first makes any later unbind fail at the check above.
    this.target = null;

    target.tv_title = null;
    target.tv_yuzhong = null;
    target.fl_tab = null;
    target.viewpager = null;
    target.cl_com = null;
  }
}
