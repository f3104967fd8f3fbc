/*
 * Connects ExamDateFragment's gsv_zhiye grid, tv_next text view and dp_dickdate date picker to the
 * views with those ids, and nulls all three on unbind.
 */
package com.taltetro.course.fragment.custormized;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.course.R;
import com.taltetro.course.other.widget.GridViewFitScrollView;

public class ExamDateFragment_ViewBinding implements Unbinder {
  private ExamDateFragment target;

  public ExamDateFragment_ViewBinding(ExamDateFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has a different type, so
    // a layout change that drops any of these three fails at bind time.
    target.gsv_zhiye = Utils.findRequiredViewAsType(source, R.id.gsv_zhiye, "field 'gsv_zhiye'", GridViewFitScrollView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.dp_dickdate = Utils.findRequiredViewAsType(source, R.id.dp_dickdate, "field 'dp_dickdate'", DatePicker.class);
  }

  @Override
  public void unbind() {
    ExamDateFragment target = this.target;
    // Only the first unbind succeeds. Later calls throw because target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gsv_zhiye = null;
    target.tv_next = null;
    target.dp_dickdate = null;
  }
}
