/*
 * Connects CourseTypeFragment to its layout for ButterKnife. The constructor looks up the nine
 * annotated views in the source view and assigns them to the fragment's fields, and unbind sets
 * them back to null once.
 */
package com.taltetro.course.fragment.practice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.course.R;

public class CourseTypeFragment_ViewBinding implements Unbinder {
  private CourseTypeFragment target;

  public CourseTypeFragment_ViewBinding(CourseTypeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class, so the layout must contain all nine views.
    target.tv_tiku = Utils.findRequiredViewAsType(source, R.id.tv_tiku, "field 'tv_tiku'", TextView.class);
    target.tv_ceping = Utils.findRequiredViewAsType(source, R.id.tv_ceping, "field 'tv_ceping'", TextView.class);
    target.tv_lxsj = Utils.findRequiredViewAsType(source, R.id.tv_lxsj, "field 'tv_lxsj'", TextView.class);
    target.tv_lxts = Utils.findRequiredViewAsType(source, R.id.tv_lxts, "field 'tv_lxts'", TextView.class);
    target.tv_ctb = Utils.findRequiredViewAsType(source, R.id.tv_ctb, "field 'tv_ctb'", TextView.class);
    target.tv_sc = Utils.findRequiredViewAsType(source, R.id.tv_sc, "field 'tv_sc'", TextView.class);
    target.ll_ctb = Utils.findRequiredViewAsType(source, R.id.ll_ctb, "field 'll_ctb'", LinearLayout.class);
    target.ll_sc = Utils.findRequiredViewAsType(source, R.id.ll_sc, "field 'll_sc'", LinearLayout.class);
    target.ll_dtjl = Utils.findRequiredViewAsType(source, R.id.ll_dtjl, "field 'll_dtjl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CourseTypeFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from keeping the views after they are unbound, and
    // any later use of them throws a NullPointerException.
    target.tv_tiku = null;
    target.tv_ceping = null;
    target.tv_lxsj = null;
    target.tv_lxts = null;
    target.tv_ctb = null;
    target.tv_sc = null;
    target.ll_ctb = null;
    target.ll_sc = null;
    target.ll_dtjl = null;
  }
}
