/*
 * Binds the five views of AuthCodeResetPasswordActivity by id into its package-private fields and
 * clears them again on unbind. The one-argument constructor searches the window's decor view, and
 * findRequiredViewAsType throws when an id is missing or its view has another type.
 */
package com.taltetro.course.activity.safety;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.course.R;
import com.taltetro.course.other.widget.PhoneCode;

public class AuthCodeResetPasswordActivity_ViewBinding implements Unbinder {
  private AuthCodeResetPasswordActivity target;

  public AuthCodeResetPasswordActivity_ViewBinding(AuthCodeResetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthCodeResetPasswordActivity_ViewBinding(AuthCodeResetPasswordActivity target,
      View source) {
    this.target = target;

    target.pc_code = Utils.findRequiredViewAsType(source, R.id.pc_code, "field 'pc_code'", PhoneCode.class);
    target.iv_refresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'iv_refresh'", ImageView.class);
    target.tv_refresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthCodeResetPasswordActivity target = this.target;
    // Bindings can be cleared once; target is nulled first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pc_code = null;
    target.iv_refresh = null;
    target.tv_refresh = null;
    target.iv_back = null;
    target.tv_phone = null;
  }
}
