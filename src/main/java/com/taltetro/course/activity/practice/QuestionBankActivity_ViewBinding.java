/*
 * Connects each view field of QuestionBankActivity to its view by id, and clears those fields
 * again on unbind. The constructors must run before the activity's methods touch any of these
 * fields.
 */
package com.taltetro.course.activity.practice;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.taltetro.course.R;

/**
 * Description:这是viewbinder适配器
 */
public class QuestionBankActivity_ViewBinding implements Unbinder {
  private QuestionBankActivity target;

  /**
   * With no view given, the search uses the activity window's decor view, so any view in the whole
   * window can be found.
   */
  public QuestionBankActivity_ViewBinding(QuestionBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup must find a view of the stated class. A missing id or a wrong type fails at once,
   * and the quoted field name appears in the error.
   */
  public QuestionBankActivity_ViewBinding(QuestionBankActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.lv_tab = Utils.findRequiredViewAsType(source, R.id.lv_tab, "field 'lv_tab'", ListView.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", ListView.class);
    target.tv_start_examination = Utils.findRequiredViewAsType(source, R.id.tv_start_examination, "field 'tv_start_examination'", TextView.class);
    target.fl_tab = Utils.findRequiredViewAsType(source, R.id.fl_tab, "field 'fl_tab'", TabLayout.class);
  }

  /**
   * Works only once. A second call finds target already null and throws. Nulling each field drops
   * the activity's references to its views.
   */
  @Override
  public void unbind() {
    QuestionBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_back = null;
    target.lv_tab = null;
    target.lv_content = null;
    target.tv_start_examination = null;
    target.fl_tab = null;
  }
}
