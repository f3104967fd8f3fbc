/*
 * Binds the views of an inflated layout to the fields of CollectListFragment and clears them again
 * later. The constructor looks up each id in the given root view and assigns the result straight
 * into the fragment's package-visible fields. unbind then sets every one of those fields back to
 * null so the fragment stops holding the view tree. The two calls must come in that order, and
 * unbind works only once per binding.
 */
package com.taltetro.course.fragment.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.course.R;

public class CollectListFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null here means the bindings were already cleared.
   */
  private CollectListFragment target;

  /**
   * Each required lookup throws if the id is absent from source or the view is not of the
   * requested class, so the layout must contain all eighteen ids for the fragment to be built.
   */
  public CollectListFragment_ViewBinding(CollectListFragment target, View source) {
    this.target = target;

    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SwipeRefreshLayout.class);
    target.lv_order = Utils.findRequiredViewAsType(source, R.id.lv_order, "field 'lv_order'", ListView.class);
    target.tv_saixuan_type = Utils.findRequiredViewAsType(source, R.id.tv_saixuan_type, "field 'tv_saixuan_type'", TextView.class);
    target.ll_saixuan = Utils.findRequiredViewAsType(source, R.id.ll_saixuan, "field 'll_saixuan'", LinearLayout.class);
    target.ll_saixuan_xt = Utils.findRequiredViewAsType(source, R.id.ll_saixuan_xt, "field 'll_saixuan_xt'", RelativeLayout.class);
    target.lv_yiji = Utils.findRequiredViewAsType(source, R.id.lv_yiji, "field 'lv_yiji'", ListView.class);
    target.lv_erji = Utils.findRequiredViewAsType(source, R.id.lv_erji, "field 'lv_erji'", ListView.class);
    target.tv_ck = Utils.findRequiredViewAsType(source, R.id.tv_ck, "field 'tv_ck'", TextView.class);
    target.tv_cz = Utils.findRequiredViewAsType(source, R.id.tv_cz, "field 'tv_cz'", TextView.class);
    target.tv_ck_1 = Utils.findRequiredViewAsType(source, R.id.tv_ck_1, "field 'tv_ck_1'", TextView.class);
    target.tv_cz_1 = Utils.findRequiredViewAsType(source, R.id.tv_cz_1, "field 'tv_cz_1'", TextView.class);
    // Looked up without a type, so this field only needs to be a plain View and the layout may use
    // any view class for it.
    target.view_saixuan_bg = Utils.findRequiredView(source, R.id.view_saixuan_bg, "field 'view_saixuan_bg'");
    target.rl_load_container = Utils.findRequiredViewAsType(source, R.id.rl_load_container, "field 'rl_load_container'", RelativeLayout.class);
    target.recyclerview_kemu = Utils.findRequiredViewAsType(source, R.id.recyclerview_kemu, "field 'recyclerview_kemu'", RecyclerView.class);
    target.recyclerview_laiyuan = Utils.findRequiredViewAsType(source, R.id.recyclerview_laiyuan, "field 'recyclerview_laiyuan'", RecyclerView.class);
    target.recyclerview_leixing = Utils.findRequiredViewAsType(source, R.id.recyclerview_leixing, "field 'recyclerview_leixing'", RecyclerView.class);
    target.recyclerview_nanyi = Utils.findRequiredViewAsType(source, R.id.recyclerview_nanyi, "field 'recyclerview_nanyi'", RecyclerView.class);
    target.recyclerview_time = Utils.findRequiredViewAsType(source, R.id.recyclerview_time, "field 'recyclerview_time'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CollectListFragment target = this.target;
    // A second unbind call fails here instead of silently nulling fields of a fragment that is
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even a partly finished unbind counts as done.
    this.target = null;

    target.srl_refresh = null;
    target.lv_order = null;
    target.tv_saixuan_type = null;
    target.ll_saixuan = null;
    target.ll_saixuan_xt = null;
    target.lv_yiji = null;
    target.lv_erji = null;
    target.tv_ck = null;
    target.tv_cz = null;
    target.tv_ck_1 = null;
    target.tv_cz_1 = null;
    target.view_saixuan_bg = null;
    target.rl_load_container = null;
    target.recyclerview_kemu = null;
    target.recyclerview_laiyuan = null;
    target.recyclerview_leixing = null;
    target.recyclerview_nanyi = null;
    target.recyclerview_time = null;
  }
}
