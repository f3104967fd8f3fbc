/*
 * Looks up each view field of the fragment by id under a root view, and later clears them. The
 * constructor assigns every field. Utils.findRequiredViewAsType fails when an id is missing or has
 * the wrong type. unbind sets every field back to null and may run only once.
 */
package com.taltetro.course.fragment.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.course.R;
import com.taltetro.course.view.ECJiaMyXListView;

public class StudyRecordListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null value marks the bindings as cleared.
   */
  private StudyRecordListFragment target;

  public StudyRecordListFragment_ViewBinding(StudyRecordListFragment target, View source) {
    this.target = target;

    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SwipeRefreshLayout.class);
    target.lv_order = Utils.findRequiredViewAsType(source, R.id.lv_order, "field 'lv_order'", ListView.class);
    target.tv_saixuan_type = Utils.findRequiredViewAsType(source, R.id.tv_saixuan_type, "field 'tv_saixuan_type'", TextView.class);
    target.ll_saixuan = Utils.findRequiredViewAsType(source, R.id.ll_saixuan, "field 'll_saixuan'", LinearLayout.class);
    target.lv_yiji = Utils.findRequiredViewAsType(source, R.id.lv_yiji, "field 'lv_yiji'", ListView.class);
    target.lv_erji = Utils.findRequiredViewAsType(source, R.id.lv_erji, "field 'lv_erji'", ListView.class);
    target.tv_ck = Utils.findRequiredViewAsType(source, R.id.tv_ck, "field 'tv_ck'", TextView.class);
    target.tv_cz = Utils.findRequiredViewAsType(source, R.id.tv_cz, "field 'tv_cz'", TextView.class);
    // Uses the untyped lookup because the field is declared as a plain View.
    target.view_saixuan_bg = Utils.findRequiredView(source, R.id.view_saixuan_bg, "field 'view_saixuan_bg'");
    target.rl_load_container = Utils.findRequiredViewAsType(source, R.id.rl_load_container, "field 'rl_load_container'", RelativeLayout.class);
    target.score_listview = Utils.findRequiredViewAsType(source, R.id.score_listview, "field 'score_listview'", ECJiaMyXListView.class);
  }

  @Override
  public void unbind() {
    StudyRecordListFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call fails at the check above.
    this.target = null;

    target.srl_refresh = null;
    target.lv_order = null;
    target.tv_saixuan_type = null;
    target.ll_saixuan = null;
    target.lv_yiji = null;
    target.lv_erji = null;
    target.tv_ck = null;
    target.tv_cz = null;
    target.view_saixuan_bg = null;
    target.rl_load_container = null;
    target.score_listview = null;
  }
}
