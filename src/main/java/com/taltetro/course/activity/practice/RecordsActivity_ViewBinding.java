/*
 * Connects each view field of RecordsActivity to its view by id, and clears those fields again on
 * unbind. Binding must happen before the activity reads any of these fields.
 */
package com.taltetro.course.activity.practice;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.course.R;
import com.taltetro.course.view.ECJiaMyXListView;

/**
 * Description:这是viewbinder适配器
 */
public class RecordsActivity_ViewBinding implements Unbinder {
  private RecordsActivity target;

  public RecordsActivity_ViewBinding(RecordsActivity target) {
    // Searches the whole window, starting from the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup requires a view of the stated class. A missing id or a wrong type fails
   * immediately, and the error names the quoted field.
   */
  public RecordsActivity_ViewBinding(RecordsActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", ECJiaMyXListView.class);
    target.rl_load_container = Utils.findRequiredViewAsType(source, R.id.rl_load_container, "field 'rl_load_container'", RelativeLayout.class);
    target.tv_reload = Utils.findRequiredViewAsType(source, R.id.tv_reload, "field 'tv_reload'", TextView.class);
  }

  /**
   * Can be called only once. The second call throws because target has been set to null. Clearing
   * each field releases the activity's views.
   */
  @Override
  public void unbind() {
    RecordsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_back = null;
    target.lv_content = null;
    target.rl_load_container = null;
    target.tv_reload = null;
  }
}
