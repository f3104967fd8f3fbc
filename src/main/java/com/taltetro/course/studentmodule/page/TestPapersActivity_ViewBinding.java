/*
 * Fills TestPapersActivity's five annotated views by id, checking each type, and sets them back to
 * null on unbind. The one-argument constructor uses the activity window's decor view as the search
 * root.
 */
package com.taltetro.course.studentmodule.page;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.course.R;
import com.taltetro.course.other.widget.GreenSwiperRefreshLayout;

public class TestPapersActivity_ViewBinding implements Unbinder {
    private TestPapersActivity target;

    public TestPapersActivity_ViewBinding(TestPapersActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    public TestPapersActivity_ViewBinding(TestPapersActivity target, View source) {
        this.target = target;
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcvList, "field 'rcvList'", RecyclerView.class);
        // The refresh view must be a GreenSwiperRefreshLayout or a subclass, or this lookup
        // throws.
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", GreenSwiperRefreshLayout.class);
        // The empty-state container only has to be some ViewGroup, since the activity just changes
        // its visibility.
        target.rl_load_container = Utils.findRequiredViewAsType(source, R.id.rl_load_container, "field 'rl_load_container'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        TestPapersActivity target = this.target;
        // Because target is cleared on the first call, a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.rcvList = null;
        target.srlRefresh = null;
        // After this, the activity's bound fields are null, so any later callback that touches
        // them would fail.
        target.rl_load_container = null;
    }
}
