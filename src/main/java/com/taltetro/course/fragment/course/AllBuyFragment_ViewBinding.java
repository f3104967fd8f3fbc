/*
 * Connects AllBuyFragment's four @BindView fields to views in its inflated layout and clears them
 * again on unbind. The constructor needs the layout to exist already, because each lookup is
 * required and Butter Knife's Utils throws if an id is missing or the view has the wrong type.
 */
package com.taltetro.course.fragment.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.course.R;

public class AllBuyFragment_ViewBinding implements Unbinder {
    private AllBuyFragment target;

    public AllBuyFragment_ViewBinding(AllBuyFragment target, View source) {
        this.target = target;

        target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SwipeRefreshLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.rl_load_container = Utils.findRequiredViewAsType(source, R.id.rl_load_container, "field 'rl_load_container'", RelativeLayout.class);
        target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    }

    @Override
    public void unbind() {
        AllBuyFragment target = this.target;
        // target is nulled on the first call, so a second unbind fails at once rather than doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields removes the fragment's references to the view tree once the fragment
        // is unbound.
        target.srl_refresh = null;
        target.recyclerview = null;
        target.rl_load_container = null;
        target.iv_share = null;
    }
}
