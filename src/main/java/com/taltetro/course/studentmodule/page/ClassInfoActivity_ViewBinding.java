/*
 * Finds each view that ClassInfoActivity marks with @BindView by its id under a root view and
 * stores it in the matching field; unbind nulls those fields again. Butter Knife's
 * findRequiredViewAsType throws if an id is absent from the root or the view has a different type,
 * so layout and fields must agree.
 */
package com.taltetro.course.studentmodule.page;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.course.R;

public class ClassInfoActivity_ViewBinding implements Unbinder {
  private ClassInfoActivity target;

  /**
   * Uses the window's decor view as the root, so it only works after the activity's content view
   * has been set.
   */
  public ClassInfoActivity_ViewBinding(ClassInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClassInfoActivity_ViewBinding(ClassInfoActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.etClassName = Utils.findRequiredViewAsType(source, R.id.etClassName, "field 'etClassName'", EditText.class);
    target.etSchoolCode = Utils.findRequiredViewAsType(source, R.id.etSchoolCode, "field 'etSchoolCode'", EditText.class);
    target.rlSelectClass = Utils.findRequiredViewAsType(source, R.id.rlSelectClass, "field 'rlSelectClass'", RelativeLayout.class);
    // The confirm field is filled from the view whose id is tvSure, so the field name and the id
    // differ.
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'tvConfirm'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rlName, "field 'rlName'", RelativeLayout.class);
    target.rlSchoolCode = Utils.findRequiredViewAsType(source, R.id.rlSchoolCode, "field 'rlSchoolCode'", RelativeLayout.class);
  }

  /**
   * Can run once per binding; a second call finds target already null and throws.
   */
  @Override
  public void unbind() {
    ClassInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etClassName = null;
    target.etSchoolCode = null;
    target.rlSelectClass = null;
    target.tvConfirm = null;
    target.tvClassName = null;
    target.tvTitle = null;
    target.rlName = null;
    target.rlSchoolCode = null;
  }
}
