/*
 * Binds SettingActivity's single @BindView field, ll_xiugaimima, by looking it up in the given
 * view or, by default, in the window's decor view.
 */
package com.taltetro.course.activity.my;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.course.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.ll_xiugaimima = Utils.findRequiredViewAsType(source, R.id.ll_xiugaimima, "field 'll_xiugaimima'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // target is cleared after the first unbind, so a second call throws; clearing the field drops
    // the activity's view reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_xiugaimima = null;
  }
}
