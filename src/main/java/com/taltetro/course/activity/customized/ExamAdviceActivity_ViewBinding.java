/*
 * Finds five required views in an ExamAdviceActivity layout and stores them in the activity's
 * fields, and clears them again on unbind. The one-argument constructor searches the window's
 * decor view. A binding can be unbound only once, because unbind nulls the stored target and a
 * second call throws.
 */
package com.taltetro.course.activity.customized;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.course.R;

public class ExamAdviceActivity_ViewBinding implements Unbinder {
  private ExamAdviceActivity target;

  public ExamAdviceActivity_ViewBinding(ExamAdviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExamAdviceActivity_ViewBinding(ExamAdviceActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view is not of the given class. The quoted
    // field name is used in that failure message.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_cxdz = Utils.findRequiredViewAsType(source, R.id.tv_cxdz, "field 'tv_cxdz'", TextView.class);
    target.tv_recommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tv_recommend'", TextView.class);
    target.lv_kecheng = Utils.findRequiredViewAsType(source, R.id.lv_kecheng, "field 'lv_kecheng'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExamAdviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.tv_cxdz = null;
    target.tv_recommend = null;
    target.lv_kecheng = null;
  }
}
