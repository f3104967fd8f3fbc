/*
 * Binds StudyRecordXiFragment's annotated view fields by looking up each id in the inflated source
 * view, and clears them on unbind. The constructor fills eleven fields, and unbind nulls the same
 * eleven and drops the target reference, so a second unbind throws.
 */
package com.taltetro.course.fragment.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.course.R;
import com.taltetro.course.view.ECJiaMyXListView;

public class StudyRecordXiFragment_ViewBinding implements Unbinder {
  private StudyRecordXiFragment target;

  public StudyRecordXiFragment_ViewBinding(StudyRecordXiFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing from source or the
    // view is not of the given class.
    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SwipeRefreshLayout.class);
    target.rl_load_container = Utils.findRequiredViewAsType(source, R.id.rl_load_container, "field 'rl_load_container'", RelativeLayout.class);
    target.score_listview = Utils.findRequiredViewAsType(source, R.id.score_listview, "field 'score_listview'", ECJiaMyXListView.class);
    target.recyclerview_laiyuan = Utils.findRequiredViewAsType(source, R.id.recyclerview_laiyuan, "field 'recyclerview_laiyuan'", RecyclerView.class);
    target.recyclerview_time = Utils.findRequiredViewAsType(source, R.id.recyclerview_time, "field 'recyclerview_time'", RecyclerView.class);
    target.recyclerview_kemu = Utils.findRequiredViewAsType(source, R.id.recyclerview_kemu, "field 'recyclerview_kemu'", RecyclerView.class);
    target.tv_saixuan_type = Utils.findRequiredViewAsType(source, R.id.tv_saixuan_type, "field 'tv_saixuan_type'", TextView.class);
    target.ll_saixuan_xt = Utils.findRequiredViewAsType(source, R.id.ll_saixuan_xt, "field 'll_saixuan_xt'", RelativeLayout.class);
    target.tv_ck_1 = Utils.findRequiredViewAsType(source, R.id.tv_ck_1, "field 'tv_ck_1'", TextView.class);
    target.tv_cz_1 = Utils.findRequiredViewAsType(source, R.id.tv_cz_1, "field 'tv_cz_1'", TextView.class);
    // This field is a plain View, so no type check or cast is needed.
    target.view_saixuan_bg = Utils.findRequiredView(source, R.id.view_saixuan_bg, "field 'view_saixuan_bg'");
  }

  @Override
  public void unbind() {
    StudyRecordXiFragment target = this.target;
    // target is null only after an earlier unbind, so calling unbind twice fails here instead of
    // touching a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // fragment.
    this.target = null;

    target.srl_refresh = null;
    target.rl_load_container = null;
    target.score_listview = null;
    target.recyclerview_laiyuan = null;
    target.recyclerview_time = null;
    target.recyclerview_kemu = null;
    target.tv_saixuan_type = null;
    target.ll_saixuan_xt = null;
    target.tv_ck_1 = null;
    target.tv_cz_1 = null;
    target.view_saixuan_bg = null;
  }
}
