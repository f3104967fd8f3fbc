/*
 * Attaches sixteen views from a layout to the matching fields of an ErrorBooksNewActivity and
 * later detaches them. A constructor looks up each view by its resource id under a root view and
 * stores it in the activity's field. unbind() drops the activity reference and sets every one of
 * those fields back to null. unbind() may run only once per binding, because a second call finds
 * the reference already cleared and throws.
 */
package com.taltetro.course.activity.practice;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.course.R;

public class ErrorBooksNewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); null here means the bindings are already
   * released.
   */
  private ErrorBooksNewActivity target;

  public ErrorBooksNewActivity_ViewBinding(ErrorBooksNewActivity target) {
    // With no root view given, lookups search the whole window through its decor view, so the
    // activity's content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing id stops binding with an exception that names the
   * field. The layout must therefore contain all sixteen ids.
   */
  public ErrorBooksNewActivity_ViewBinding(ErrorBooksNewActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", ListView.class);
    target.rl_load_container = Utils.findRequiredViewAsType(source, R.id.rl_load_container, "field 'rl_load_container'", RelativeLayout.class);
    target.tv_reload = Utils.findRequiredViewAsType(source, R.id.tv_reload, "field 'tv_reload'", TextView.class);
    target.tv_ck_1 = Utils.findRequiredViewAsType(source, R.id.tv_ck_1, "field 'tv_ck_1'", TextView.class);
    target.tv_cz_1 = Utils.findRequiredViewAsType(source, R.id.tv_cz_1, "field 'tv_cz_1'", TextView.class);
    // Fetched without a type cast, unlike the other fields, so any view class carrying this id is
    // accepted.
    target.view_saixuan_bg = Utils.findRequiredView(source, R.id.view_saixuan_bg, "field 'view_saixuan_bg'");
    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SwipeRefreshLayout.class);
    target.recyclerview_kemu = Utils.findRequiredViewAsType(source, R.id.recyclerview_kemu, "field 'recyclerview_kemu'", RecyclerView.class);
    target.recyclerview_laiyuan = Utils.findRequiredViewAsType(source, R.id.recyclerview_laiyuan, "field 'recyclerview_laiyuan'", RecyclerView.class);
    target.recyclerview_leixing = Utils.findRequiredViewAsType(source, R.id.recyclerview_leixing, "field 'recyclerview_leixing'", RecyclerView.class);
    target.recyclerview_nanyi = Utils.findRequiredViewAsType(source, R.id.recyclerview_nanyi, "field 'recyclerview_nanyi'", RecyclerView.class);
    target.recyclerview_time = Utils.findRequiredViewAsType(source, R.id.recyclerview_time, "field 'recyclerview_time'", RecyclerView.class);
    target.tv_saixuan_type = Utils.findRequiredViewAsType(source, R.id.tv_saixuan_type, "field 'tv_saixuan_type'", TextView.class);
    target.ll_saixuan_xt = Utils.findRequiredViewAsType(source, R.id.ll_saixuan_xt, "field 'll_saixuan_xt'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ErrorBooksNewActivity target = this.target;
    // Guards against a second unbind. The reference is cleared before the fields, so a repeated
    // call fails here instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field so the activity no longer holds references to the layout's views after
    // unbinding.
    target.tv_title = null;
    target.iv_back = null;
    target.lv_content = null;
    target.rl_load_container = null;
    target.tv_reload = null;
    target.tv_ck_1 = null;
    target.tv_cz_1 = null;
    target.view_saixuan_bg = null;
    target.srl_refresh = null;
    target.recyclerview_kemu = null;
    target.recyclerview_laiyuan = null;
    target.recyclerview_leixing = null;
    target.recyclerview_nanyi = null;
    target.recyclerview_time = null;
    target.tv_saixuan_type = null;
    target.ll_saixuan_xt = null;
  }
}
