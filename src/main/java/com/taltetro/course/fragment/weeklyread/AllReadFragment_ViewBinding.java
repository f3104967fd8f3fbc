/*
 * Fills AllReadFragment's four view fields from the inflated layout by id and nulls them in
 * unbind. Each lookup throws if its view is missing or of another class, and a second unbind
 * throws IllegalStateException.
 */
package com.taltetro.course.fragment.weeklyread;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.course.R;

public class AllReadFragment_ViewBinding implements Unbinder {
    private AllReadFragment target;

    public AllReadFragment_ViewBinding(AllReadFragment target, View source) {
        this.target = target;

        target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SwipeRefreshLayout.class);
        target.lv_kecheng = Utils.findRequiredViewAsType(source, R.id.lv_kecheng, "field 'lv_kecheng'", ListView.class);
        target.rl_load_container = Utils.findRequiredViewAsType(source, R.id.rl_load_container, "field 'rl_load_container'", RelativeLayout.class);
        target.tv_reload = Utils.findRequiredViewAsType(source, R.id.tv_reload, "field 'tv_reload'", TextView.class);
    }

    @Override
    public void unbind() {
        AllReadFragment target = this.target;
        // Because target is cleared before the fields, any later unbind call fails this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here until a new binding is made, any use of these fields by AllReadFragment,
        // including in its network callbacks, throws NullPointerException.
        target.srl_refresh = null;
        target.lv_kecheng = null;
        target.rl_load_container = null;
        target.tv_reload = null;
    }
}
