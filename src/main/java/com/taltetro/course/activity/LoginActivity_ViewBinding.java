/*
 * Binds LoginActivity's annotated view fields from a view tree and clears them again on unbind.
 * The one-argument constructor uses the window's decor view as the root. Each lookup requires a
 * view with that id and type, and names the field in its failure message. unbind nulls every bound
 * field.
 */
package com.taltetro.course.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.course.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    target.tv_yhxy = Utils.findRequiredViewAsType(source, R.id.tv_yhxy, "field 'tv_yhxy'", TextView.class);
    target.tv_yszc = Utils.findRequiredViewAsType(source, R.id.tv_yszc, "field 'tv_yszc'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_xuanze = Utils.findRequiredViewAsType(source, R.id.iv_xuanze, "field 'iv_xuanze'", ImageView.class);
    target.switch_between_password_and_captcha = Utils.findRequiredViewAsType(source, R.id.switch_between_password_and_captcha, "field 'switch_between_password_and_captcha'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.tv_login = null;
    target.tv_yhxy = null;
    target.tv_yszc = null;
    target.iv_back = null;
    target.iv_xuanze = null;
    target.switch_between_password_and_captcha = null;
  }
}
