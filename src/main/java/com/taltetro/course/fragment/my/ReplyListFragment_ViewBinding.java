/*
 * Fills the reply list fragment's refresh layout, list, load container and no-data panel from the
 * inflated layout, and nulls them in unbind. Each lookup throws if its id is missing or has the
 * wrong type.
 */
package com.taltetro.course.fragment.my;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.course.R;

public class ReplyListFragment_ViewBinding implements Unbinder {
  private ReplyListFragment target;

  public ReplyListFragment_ViewBinding(ReplyListFragment target, View source) {
    this.target = target;

    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SwipeRefreshLayout.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", ListView.class);
    target.rl_load_container = Utils.findRequiredViewAsType(source, R.id.rl_load_container, "field 'rl_load_container'", RelativeLayout.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ReplyListFragment target = this.target;
    // Unbinding twice throws here, which points to a lifecycle mismatch such as onDestroyView
    // running twice for one bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_refresh = null;
    target.lv_content = null;
    target.rl_load_container = null;
    target.nodata = null;
  }
}
