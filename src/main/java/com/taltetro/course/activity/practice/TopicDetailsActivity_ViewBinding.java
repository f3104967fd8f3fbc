/*
 * Binds the activity's annotated view fields by looking up each id in a source view and assigning
 * the result directly to the field. unbind clears those fields and the stored target.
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

public class TopicDetailsActivity_ViewBinding implements Unbinder {
  private TopicDetailsActivity target;

  public TopicDetailsActivity_ViewBinding(TopicDetailsActivity target) {
    // The window's decor view is used as the source, so the lookup searches the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  public TopicDetailsActivity_ViewBinding(TopicDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from source or the view is of another
    // type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", ListView.class);
    target.tv_jyz = Utils.findRequiredViewAsType(source, R.id.tv_jyz, "field 'tv_jyz'", TextView.class);
    target.tv_jygy = Utils.findRequiredViewAsType(source, R.id.tv_jygy, "field 'tv_jygy'", TextView.class);
    target.rl_load_container = Utils.findRequiredViewAsType(source, R.id.rl_load_container, "field 'rl_load_container'", RelativeLayout.class);
    target.tv_reload = Utils.findRequiredViewAsType(source, R.id.tv_reload, "field 'tv_reload'", TextView.class);
    target.tv_manage = Utils.findRequiredViewAsType(source, R.id.tv_manage, "field 'tv_manage'", TextView.class);
  }

  @Override
  public void unbind() {
    TopicDetailsActivity target = this.target;
    // target is cleared on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_back = null;
    target.lv_content = null;
    target.tv_jyz = null;
    target.tv_jygy = null;
    target.rl_load_container = null;
    target.tv_reload = null;
    target.tv_manage = null;
  }
}
