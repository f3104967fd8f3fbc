/*
 * Connects BuyCourseListActivity's five annotated view fields to views looked up by id, and clears
 * them again on unbind. The one-argument constructor searches the activity's decor view, while the
 * two-argument one searches any given root.
 */
package com.taltetro.course.activity.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.course.R;

public class BuyCourseListActivity_ViewBinding implements Unbinder {
  private BuyCourseListActivity target;

  public BuyCourseListActivity_ViewBinding(BuyCourseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuyCourseListActivity_ViewBinding(BuyCourseListActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source or the view has
    // another type. Layout changes must keep these ids and types.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SwipeRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.rl_load_container = Utils.findRequiredViewAsType(source, R.id.rl_load_container, "field 'rl_load_container'", RelativeLayout.class);
  }

  /**
   * target is cleared before the fields, so a second unbind finds null and throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    BuyCourseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_back = null;
    target.srl_refresh = null;
    target.recyclerview = null;
    target.rl_load_container = null;
  }
}
