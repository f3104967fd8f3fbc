/*
 * Binds the views of MyFragment's inflated layout to its fields and later clears them, following
 * the Butter Knife binder pattern. The constructor looks up each view id in the given root view,
 * checks its type and stores it on the fragment. unbind drops the fragment reference first and
 * then nulls every bound field. A binder serves one bind/unbind cycle: construction must come
 * first, and a second unbind call fails.
 */
package com.taltetro.course.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.course.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; a null value here marks the bindings as already
   * cleared.
   */
  private MyFragment target;

  /**
   * Expects source to be the root of a layout holding all twenty-five ids below.
   * findRequiredViewAsType throws if an id is absent or the view has a different type, naming the
   * field in its message, so a layout edit that drops one of these views fails at bind time rather
   * than later.
   */
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    target.iv_tou = Utils.findRequiredViewAsType(source, R.id.iv_tou, "field 'iv_tou'", ImageView.class);
    target.tv_nicheng = Utils.findRequiredViewAsType(source, R.id.tv_nicheng, "field 'tv_nicheng'", TextView.class);
    target.tv_shouji = Utils.findRequiredViewAsType(source, R.id.tv_shouji, "field 'tv_shouji'", TextView.class);
    target.tv_mbfs = Utils.findRequiredViewAsType(source, R.id.tv_mbfs, "field 'tv_mbfs'", TextView.class);
    target.linear_plan = Utils.findRequiredViewAsType(source, R.id.linear_plan, "field 'linear_plan'", LinearLayout.class);
    target.tv_dingdan = Utils.findRequiredViewAsType(source, R.id.tv_dingdan, "field 'tv_dingdan'", TextView.class);
    target.tv_kechengma = Utils.findRequiredViewAsType(source, R.id.tv_kechengma, "field 'tv_kechengma'", TextView.class);
    target.tv_jifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tv_jifen'", TextView.class);
    target.tv_shoucang = Utils.findRequiredViewAsType(source, R.id.tv_shoucang, "field 'tv_shoucang'", TextView.class);
    target.tv_xxjl = Utils.findRequiredViewAsType(source, R.id.tv_xxjl, "field 'tv_xxjl'", TextView.class);
    target.tv_taolunqu = Utils.findRequiredViewAsType(source, R.id.tv_taolunqu, "field 'tv_taolunqu'", TextView.class);
    target.linear_shezhi = Utils.findRequiredViewAsType(source, R.id.linear_shezhi, "field 'linear_shezhi'", LinearLayout.class);
    target.linear_txtjr = Utils.findRequiredViewAsType(source, R.id.linear_txtjr, "field 'linear_txtjr'", LinearLayout.class);
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    target.linear_no_login = Utils.findRequiredViewAsType(source, R.id.linear_no_login, "field 'linear_no_login'", LinearLayout.class);
    // The top header is the only view here bound as a RelativeLayout, so its layout element must
    // be that class or a subclass of it.
    target.relative_mine_top = Utils.findRequiredViewAsType(source, R.id.relative_mine_top, "field 'relative_mine_top'", RelativeLayout.class);
    target.linear_bjxx = Utils.findRequiredViewAsType(source, R.id.linear_bjxx, "field 'linear_bjxx'", LinearLayout.class);
    target.linear_wdbj = Utils.findRequiredViewAsType(source, R.id.linear_wdbj, "field 'linear_wdbj'", LinearLayout.class);
    target.linear_sctz = Utils.findRequiredViewAsType(source, R.id.linear_sctz, "field 'linear_sctz'", LinearLayout.class);
    target.linear_zsdl = Utils.findRequiredViewAsType(source, R.id.linear_zsdl, "field 'linear_zsdl'", LinearLayout.class);
    target.linear_tlq = Utils.findRequiredViewAsType(source, R.id.linear_tlq, "field 'linear_tlq'", LinearLayout.class);
    target.linear_smddt = Utils.findRequiredViewAsType(source, R.id.linear_smddt, "field 'linear_smddt'", LinearLayout.class);
    target.linear_new_daili = Utils.findRequiredViewAsType(source, R.id.linear_new_daili, "field 'linear_new_daili'", LinearLayout.class);
    target.linear_fxjz = Utils.findRequiredViewAsType(source, R.id.linear_fxjz, "field 'linear_fxjz'", LinearLayout.class);
    target.linear_daili = Utils.findRequiredViewAsType(source, R.id.linear_daili, "field 'linear_daili'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind, or one after the reference was cleared, fails loudly here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binder no longer holds the fragment and any later unbind
    // hits the check above.
    this.target = null;

    // Nulling each field keeps the old views from staying reachable through the fragment once its
    // view is gone; MyFragment code that touches these fields after unbind will see null.
    target.iv_tou = null;
    target.tv_nicheng = null;
    target.tv_shouji = null;
    target.tv_mbfs = null;
    target.linear_plan = null;
    target.tv_dingdan = null;
    target.tv_kechengma = null;
    target.tv_jifen = null;
    target.tv_shoucang = null;
    target.tv_xxjl = null;
    target.tv_taolunqu = null;
    target.linear_shezhi = null;
    target.linear_txtjr = null;
    target.tv_login = null;
    target.linear_no_login = null;
    target.relative_mine_top = null;
    target.linear_bjxx = null;
    target.linear_wdbj = null;
    target.linear_sctz = null;
    target.linear_zsdl = null;
    target.linear_tlq = null;
    target.linear_smddt = null;
    target.linear_new_daili = null;
    target.linear_fxjz = null;
    target.linear_daili = null;
  }
}
