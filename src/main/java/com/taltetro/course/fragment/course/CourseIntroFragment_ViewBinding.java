/*
 * Connects CourseIntroFragment's recyclerview field to the view with that id in the inflated
 * layout, and nulls it on unbind.
 */
package com.taltetro.course.fragment.course;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.course.R;

public class CourseIntroFragment_ViewBinding implements Unbinder {
  private CourseIntroFragment target;

  public CourseIntroFragment_ViewBinding(CourseIntroFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or it is not a RecyclerView.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseIntroFragment target = this.target;
    // Calling unbind twice throws, because target is nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
