/*
 * Binds six views of ForgotPasswordActivity by id into its fields and clears them on unbind. The
 * pad-only captcha field and submit button are not bound here; padRun looks them up itself. The
 * one-argument constructor searches the window's decor view, and findRequiredViewAsType throws
 * when an id is missing or its view has another type.
 */
package com.taltetro.course.activity.safety;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.course.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.forgotPassword = Utils.findRequiredViewAsType(source, R.id.forgot_password, "field 'forgotPassword'", TextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.label_input_phone_and_captcha_to_reset = Utils.findRequiredViewAsType(source, R.id.label_input_phone_and_captcha_to_reset, "field 'label_input_phone_and_captcha_to_reset'", TextView.class);
    target.sendCaptcha = Utils.findRequiredViewAsType(source, R.id.send_captcha, "field 'sendCaptcha'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // unbind works once: target is nulled before the fields, so a repeated call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.forgotPassword = null;
    target.editPhone = null;
    target.label_input_phone_and_captcha_to_reset = null;
    target.sendCaptcha = null;
  }
}
