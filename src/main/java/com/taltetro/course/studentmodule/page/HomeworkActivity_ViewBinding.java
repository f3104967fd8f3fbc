/*
 * Assigns the six views HomeworkActivity marks with @BindView, looking each up by id under a root
 * view, and nulls them again on unbind. Butter Knife's findRequiredViewAsType throws when an id is
 * missing or a view's type differs from its field. No click listeners are attached here; the
 * activity sets its own.
 */
package com.taltetro.course.studentmodule.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.taltetro.course.R;

public class HomeworkActivity_ViewBinding implements Unbinder {
  private HomeworkActivity target;

  /**
   * Uses the window's decor view as root, so the content view must already be set.
   */
  public HomeworkActivity_ViewBinding(HomeworkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeworkActivity_ViewBinding(HomeworkActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_zyjl = Utils.findRequiredViewAsType(source, R.id.tv_zyjl, "field 'tv_zyjl'", TextView.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcvList, "field 'rcvList'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.fl_tab = Utils.findRequiredViewAsType(source, R.id.fl_tab, "field 'fl_tab'", TabLayout.class);
  }

  /**
   * A second call throws since target was cleared by the first.
   */
  @Override
  public void unbind() {
    HomeworkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tv_zyjl = null;
    target.rcvList = null;
    target.srlRefresh = null;
    target.fl_tab = null;
  }
}
