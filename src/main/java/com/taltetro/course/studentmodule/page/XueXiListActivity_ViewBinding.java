/*
 * Butter Knife binding for XueXiListActivity. The constructors look up the four @BindView fields
 * in a view tree and assign them, and unbind sets them back to null. The one-argument constructor
 * searches the activity's window decor view.
 */
package com.taltetro.course.studentmodule.page;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.course.R;
import com.taltetro.course.view.ECJiaMyXListView;

public class XueXiListActivity_ViewBinding implements Unbinder {
    private XueXiListActivity target;

    public XueXiListActivity_ViewBinding(XueXiListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public XueXiListActivity_ViewBinding(XueXiListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if no view has this id or the view has another type, and
        // the quoted field name is used in the error message.
        target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SwipeRefreshLayout.class);
        target.lv_order = Utils.findRequiredViewAsType(source, R.id.lv_order, "field 'lv_order'", ListView.class);
        target.rl_load_container = Utils.findRequiredViewAsType(source, R.id.rl_load_container, "field 'rl_load_container'", RelativeLayout.class);
        target.score_listview = Utils.findRequiredViewAsType(source, R.id.score_listview, "field 'score_listview'", ECJiaMyXListView.class);
    }

    @Override
    public void unbind() {
        XueXiListActivity target = this.target;
        // unbind may run only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srl_refresh = null;
        target.lv_order = null;
        target.rl_load_container = null;
        target.score_listview = null;
    }
}
