/*
 * Connects ExamTradeFragment to four views of its inflated layout. The constructor looks up two
 * GridViewFitScrollView grids and two labels by id and stores each one in the fragment's fields.
 * unbind later clears those fields and drops the fragment reference.
 */
package com.taltetro.course.fragment.custormized;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.course.R;
import com.taltetro.course.other.widget.GridViewFitScrollView;

public class ExamTradeFragment_ViewBinding implements Unbinder {
  private ExamTradeFragment target;

  public ExamTradeFragment_ViewBinding(ExamTradeFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id makes it throw, and the quoted field name appears in
    // the message.
    target.gsv_zhiye = Utils.findRequiredViewAsType(source, R.id.gsv_zhiye, "field 'gsv_zhiye'", GridViewFitScrollView.class);
    target.gsv_nianji = Utils.findRequiredViewAsType(source, R.id.gsv_nianji, "field 'gsv_nianji'", GridViewFitScrollView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.tv_nianjia = Utils.findRequiredViewAsType(source, R.id.tv_nianjia, "field 'tv_nianjia'", TextView.class);
  }

  @Override
  public void unbind() {
    ExamTradeFragment target = this.target;
    // Only the first unbind succeeds, because it sets target to null and any later call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gsv_zhiye = null;
    target.gsv_nianji = null;
    target.tv_next = null;
    target.tv_nianjia = null;
  }
}
