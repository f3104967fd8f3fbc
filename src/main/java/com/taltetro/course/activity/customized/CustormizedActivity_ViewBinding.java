/*
 * Fills the customization activity's three view fields from the layout by id, failing fast if one
 * is missing or of the wrong type. unbind() may run only once, after which the fields and the
 * activity reference are null.
 */
package com.taltetro.course.activity.customized;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.course.R;

public class CustormizedActivity_ViewBinding implements Unbinder {
  private CustormizedActivity target;

  public CustormizedActivity_ViewBinding(CustormizedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustormizedActivity_ViewBinding(CustormizedActivity target, View source) {
    this.target = target;

    target.tv_tiaoguo = Utils.findRequiredViewAsType(source, R.id.tv_tiaoguo, "field 'tv_tiaoguo'", TextView.class);
    target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    CustormizedActivity target = this.target;
    // A second unbind() throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tiaoguo = null;
    target.fl_container = null;
    target.iv_back = null;
  }
}
