/*
 * Connects CourseDirFragment's recyclerview field to the view with that id in the inflated layout,
 * and clears the field again on unbind.
 */
package com.taltetro.course.fragment.course;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.course.R;

public class CourseDirFragment_ViewBinding implements Unbinder {
  private CourseDirFragment target;

  public CourseDirFragment_ViewBinding(CourseDirFragment target, View source) {
    this.target = target;

    // Fails with an exception if the layout has no view with this id, or if that view is not a
    // RecyclerView.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseDirFragment target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
