/*
 * Binds the views of a HomeFragment layout to the fragment's fields and clears them again. The
 * constructor looks up each id inside the given root view with Utils.findRequiredViewAsType and
 * stores the result on the target. That lookup throws if a view is missing or has the wrong type.
 * unbind sets the same fields and the stored target to null, so each binding object can be unbound
 * only once.
 */
package com.taltetro.course.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.course.R;
import com.lzj.gallery.library.views.BannerViewPager;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the fragment. It becomes null once unbind has run, which is how
   * a second call is detected.
   */
  private HomeFragment target;

  /**
   * source must be the inflated root that contains every id below. A failed lookup throws partway
   * through, so fields bound before it stay set.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // The quoted field description goes into the exception message when this id is missing or has
    // the wrong view type, which tells the maintainer which field failed.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerViewPager.class);
    target.hlv_coure = Utils.findRequiredViewAsType(source, R.id.hlv_coure, "field 'hlv_coure'", RecyclerView.class);
    target.hlv_mzjd = Utils.findRequiredViewAsType(source, R.id.hlv_mzjd, "field 'hlv_mzjd'", RecyclerView.class);
    target.tv_mzjd_ckqb = Utils.findRequiredViewAsType(source, R.id.tv_mzjd_ckqb, "field 'tv_mzjd_ckqb'", TextView.class);
    target.tv_dingzhi = Utils.findRequiredViewAsType(source, R.id.tv_dingzhi, "field 'tv_dingzhi'", TextView.class);
    target.iv_edit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    target.tvyz_1 = Utils.findRequiredViewAsType(source, R.id.tvyz_1, "field 'tvyz_1'", TextView.class);
    target.tvyz_2 = Utils.findRequiredViewAsType(source, R.id.tvyz_2, "field 'tvyz_2'", TextView.class);
    target.tvyz_3 = Utils.findRequiredViewAsType(source, R.id.tvyz_3, "field 'tvyz_3'", TextView.class);
    target.tvyz_4 = Utils.findRequiredViewAsType(source, R.id.tvyz_4, "field 'tvyz_4'", TextView.class);
    target.ivyz_1 = Utils.findRequiredViewAsType(source, R.id.ivyz_1, "field 'ivyz_1'", ImageView.class);
    target.ivyz_2 = Utils.findRequiredViewAsType(source, R.id.ivyz_2, "field 'ivyz_2'", ImageView.class);
    target.ivyz_3 = Utils.findRequiredViewAsType(source, R.id.ivyz_3, "field 'ivyz_3'", ImageView.class);
    target.ivyz_4 = Utils.findRequiredViewAsType(source, R.id.ivyz_4, "field 'ivyz_4'", ImageView.class);
    target.iv_home_top1 = Utils.findRequiredViewAsType(source, R.id.iv_home_top1, "field 'iv_home_top1'", ImageView.class);
    target.iv_home_top2 = Utils.findRequiredViewAsType(source, R.id.iv_home_top2, "field 'iv_home_top2'", ImageView.class);
    target.iv_home_top3 = Utils.findRequiredViewAsType(source, R.id.iv_home_top3, "field 'iv_home_top3'", ImageView.class);
    target.ll_dingzhi = Utils.findRequiredViewAsType(source, R.id.ll_dingzhi, "field 'll_dingzhi'", LinearLayout.class);
    target.tv_days = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tv_days'", TextView.class);
    target.tv_tip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tv_tip2'", TextView.class);
    target.tv_scores = Utils.findRequiredViewAsType(source, R.id.tv_scores, "field 'tv_scores'", TextView.class);
    target.tv_tip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tv_tip1'", TextView.class);
    target.tv_ckqb = Utils.findRequiredViewAsType(source, R.id.tv_ckqb, "field 'tv_ckqb'", TextView.class);
    target.iv_msg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'iv_msg'", ImageView.class);
    target.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
    target.ll_xiyu = Utils.findRequiredViewAsType(source, R.id.ll_xiyu, "field 'll_xiyu'", LinearLayout.class);
    target.ll_yingyu = Utils.findRequiredViewAsType(source, R.id.ll_yingyu, "field 'll_yingyu'", LinearLayout.class);
    target.ll_hanyu = Utils.findRequiredViewAsType(source, R.id.ll_hanyu, "field 'll_hanyu'", LinearLayout.class);
    target.ll_riyu = Utils.findRequiredViewAsType(source, R.id.ll_riyu, "field 'll_riyu'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws IllegalStateException instead of doing nothing, so callers must pair
    // each binding with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared first, so the guard above trips on any later call even though
    // the local copy is still used below.
    this.target = null;

    // Each field set in the constructor must be nulled here too. This drops the fragment's
    // references to the destroyed view hierarchy, and a field added above without a matching line
    // here would keep its old view alive.
    target.banner = null;
    target.hlv_coure = null;
    target.hlv_mzjd = null;
    target.tv_mzjd_ckqb = null;
    target.tv_dingzhi = null;
    target.iv_edit = null;
    target.tvyz_1 = null;
    target.tvyz_2 = null;
    target.tvyz_3 = null;
    target.tvyz_4 = null;
    target.ivyz_1 = null;
    target.ivyz_2 = null;
    target.ivyz_3 = null;
    target.ivyz_4 = null;
    target.iv_home_top1 = null;
    target.iv_home_top2 = null;
    target.iv_home_top3 = null;
    target.ll_dingzhi = null;
    target.tv_days = null;
    target.tv_tip2 = null;
    target.tv_scores = null;
    target.tv_tip1 = null;
    target.tv_ckqb = null;
    target.iv_msg = null;
    target.iv_qrcode = null;
    target.ll_xiyu = null;
    target.ll_yingyu = null;
    target.ll_hanyu = null;
    target.ll_riyu = null;
  }
}
