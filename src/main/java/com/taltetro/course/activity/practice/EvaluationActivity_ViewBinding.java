/*
 * Attaches five views to EvaluationActivity's fields and releases them again in unbind(), which
 * throws if called a second time.
 */
package com.taltetro.course.activity.practice;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.taltetro.course.R;

public class EvaluationActivity_ViewBinding implements Unbinder {
  private EvaluationActivity target;

  public EvaluationActivity_ViewBinding(EvaluationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * lv_ceping is the only optional lookup: if the layout lacks that id, the field stays null
   * instead of failing. This is why EvaluationActivity checks lv_ceping for null before each use.
   * The other four views must exist.
   */
  public EvaluationActivity_ViewBinding(EvaluationActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.lv_ceping = Utils.findOptionalViewAsType(source, R.id.lv_ceping, "field 'lv_ceping'", RecyclerView.class);
    target.rl_load_container = Utils.findRequiredViewAsType(source, R.id.rl_load_container, "field 'rl_load_container'", RelativeLayout.class);
    target.fl_tab = Utils.findRequiredViewAsType(source, R.id.fl_tab, "field 'fl_tab'", TabLayout.class);
  }

  @Override
  public void unbind() {
    EvaluationActivity target = this.target;
    // A second unbind() finds the reference already cleared and throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_back = null;
    target.lv_ceping = null;
    target.rl_load_container = null;
    target.fl_tab = null;
  }
}
