/*
 * Fills MainActivity's @BindView fields from its layout and clears them again. Each field is
 * looked up by resource id and view type with findRequiredViewAsType, which fails on a missing or
 * mismatched view; the quoted field name is used in that failure message. unbind nulls every field
 * and the stored target, so a second call throws.
 */
package com.taltetro.course.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.course.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind also uses it as the already-cleared
   * marker.
   */
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the whole window's decor view, so the content layout must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes any root view, so the same field lookups work against a view other than the window.
   */
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'frameLayout'", FrameLayout.class);
    target.ll_shouye = Utils.findRequiredViewAsType(source, R.id.ll_shouye, "field 'll_shouye'", LinearLayout.class);
    target.iv_shouye = Utils.findRequiredViewAsType(source, R.id.iv_shouye, "field 'iv_shouye'", ImageView.class);
    target.tv_shouye = Utils.findRequiredViewAsType(source, R.id.tv_shouye, "field 'tv_shouye'", TextView.class);
    target.ll_kecheng = Utils.findRequiredViewAsType(source, R.id.ll_kecheng, "field 'll_kecheng'", LinearLayout.class);
    target.iv_kecheng = Utils.findRequiredViewAsType(source, R.id.iv_kecheng, "field 'iv_kecheng'", ImageView.class);
    target.tv_kecheng = Utils.findRequiredViewAsType(source, R.id.tv_kecheng, "field 'tv_kecheng'", TextView.class);
    target.ll_lianxi = Utils.findRequiredViewAsType(source, R.id.ll_lianxi, "field 'll_lianxi'", LinearLayout.class);
    target.iv_lianxi = Utils.findRequiredViewAsType(source, R.id.iv_lianxi, "field 'iv_lianxi'", ImageView.class);
    target.tv_lianxi = Utils.findRequiredViewAsType(source, R.id.tv_lianxi, "field 'tv_lianxi'", TextView.class);
    target.ll_wode = Utils.findRequiredViewAsType(source, R.id.ll_wode, "field 'll_wode'", LinearLayout.class);
    target.iv_wode = Utils.findRequiredViewAsType(source, R.id.iv_wode, "field 'iv_wode'", ImageView.class);
    target.tv_wode = Utils.findRequiredViewAsType(source, R.id.tv_wode, "field 'tv_wode'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A null target means unbind already ran, and repeating it is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.ll_shouye = null;
    target.iv_shouye = null;
    target.tv_shouye = null;
    target.ll_kecheng = null;
    target.iv_kecheng = null;
    target.tv_kecheng = null;
    target.ll_lianxi = null;
    target.iv_lianxi = null;
    target.tv_lianxi = null;
    target.ll_wode = null;
    target.iv_wode = null;
    target.tv_wode = null;
  }
}
