/*
 * Binds ChoiceSpecialActivity's eight annotated view fields to views found by id in a given root,
 * or in the activity's decor view by default, and sets them to null on unbind.
 */
package com.taltetro.course.activity.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.course.R;

public class ChoiceSpecialActivity_ViewBinding implements Unbinder {
  private ChoiceSpecialActivity target;

  public ChoiceSpecialActivity_ViewBinding(ChoiceSpecialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChoiceSpecialActivity_ViewBinding(ChoiceSpecialActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from source or the view is not of
    // the listed type. These ids and types must match the views under source.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_xuanze = Utils.findRequiredViewAsType(source, R.id.iv_xuanze, "field 'iv_xuanze'", ImageView.class);
    target.tv_jine = Utils.findRequiredViewAsType(source, R.id.tv_jine, "field 'tv_jine'", TextView.class);
    target.tv_yuanjia = Utils.findRequiredViewAsType(source, R.id.tv_yuanjia, "field 'tv_yuanjia'", TextView.class);
    target.tv_youhui = Utils.findRequiredViewAsType(source, R.id.tv_youhui, "field 'tv_youhui'", TextView.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  /**
   * Clearing target first makes a second call see null and throw IllegalStateException. After
   * unbind the activity's view fields are null, so code that uses them must not run later.
   */
  @Override
  public void unbind() {
    ChoiceSpecialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.iv_xuanze = null;
    target.tv_jine = null;
    target.tv_yuanjia = null;
    target.tv_youhui = null;
    target.tv_pay = null;
    target.recyclerview = null;
  }
}
