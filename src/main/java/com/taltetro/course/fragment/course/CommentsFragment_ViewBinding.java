/*
 * Connects CommentsFragment's five @BindView fields to views in its inflated layout and nulls them
 * on unbind. Each lookup is required, so Butter Knife's Utils throws if the layout lacks an id or
 * the view has a different type. Because of this, the layout must contain the list, the write
 * button, the placeholder text and its container.
 */
package com.taltetro.course.fragment.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.course.R;

public class CommentsFragment_ViewBinding implements Unbinder {
    private CommentsFragment target;

    /**
     * Expects source to be the fragment's inflated view tree; every field is found there by its
     * resource id.
     */
    public CommentsFragment_ViewBinding(CommentsFragment target, View source) {
        this.target = target;

        target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SwipeRefreshLayout.class);
        target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", ListView.class);
        target.iv_xiepinglun = Utils.findRequiredViewAsType(source, R.id.iv_xiepinglun, "field 'iv_xiepinglun'", ImageView.class);
        target.tv_load_content = Utils.findRequiredViewAsType(source, R.id.tv_load_content, "field 'tv_load_content'", TextView.class);
        target.rl_load_container = Utils.findRequiredViewAsType(source, R.id.rl_load_container, "field 'rl_load_container'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CommentsFragment target = this.target;
        // The first unbind clears target, so a second call throws rather than repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field releases the fragment's references to views that are being
        // destroyed.
        target.srl_refresh = null;
        target.lv_content = null;
        target.iv_xiepinglun = null;
        target.tv_load_content = null;
        target.rl_load_container = null;
    }
}
