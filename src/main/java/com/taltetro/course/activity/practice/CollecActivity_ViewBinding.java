/*
 * Looks up the five views of CollecActivity in the given root view, by default the window's decor
 * view, and assigns them to the activity's fields. It fails if any view is missing or has a
 * different type. unbind() clears those fields and can run only once; a second call throws
 * IllegalStateException.
 */
package com.taltetro.course.activity.practice;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.course.R;

public class CollecActivity_ViewBinding implements Unbinder {
  private CollecActivity target;

  public CollecActivity_ViewBinding(CollecActivity target) {
    // The one-argument form searches the whole window decor view, so it must run after the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public CollecActivity_ViewBinding(CollecActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", ListView.class);
    target.rl_load_container = Utils.findRequiredViewAsType(source, R.id.rl_load_container, "field 'rl_load_container'", RelativeLayout.class);
    target.tv_reload = Utils.findRequiredViewAsType(source, R.id.tv_reload, "field 'tv_reload'", TextView.class);
  }

  @Override
  public void unbind() {
    CollecActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_back = null;
    target.lv_content = null;
    target.rl_load_container = null;
    target.tv_reload = null;
  }
}
