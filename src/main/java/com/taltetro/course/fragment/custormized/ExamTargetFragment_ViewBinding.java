/*
 * Connects ExamTargetFragment's two grids (gsv_zhiye, gsv_nianji) and two text views (tv_next,
 * tv_mbfs) to the views with those ids, and nulls all four on unbind.
 */
package com.taltetro.course.fragment.custormized;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.course.R;
import com.taltetro.course.other.widget.GridViewFitScrollView;

public class ExamTargetFragment_ViewBinding implements Unbinder {
  private ExamTargetFragment target;

  public ExamTargetFragment_ViewBinding(ExamTargetFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not the expected type,
    // so binding fails at once.
    target.gsv_zhiye = Utils.findRequiredViewAsType(source, R.id.gsv_zhiye, "field 'gsv_zhiye'", GridViewFitScrollView.class);
    target.gsv_nianji = Utils.findRequiredViewAsType(source, R.id.gsv_nianji, "field 'gsv_nianji'", GridViewFitScrollView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.tv_mbfs = Utils.findRequiredViewAsType(source, R.id.tv_mbfs, "field 'tv_mbfs'", TextView.class);
  }

  @Override
  public void unbind() {
    ExamTargetFragment target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gsv_zhiye = null;
    target.gsv_nianji = null;
    target.tv_next = null;
    target.tv_mbfs = null;
  }
}
