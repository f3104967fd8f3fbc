/*
 * Binds CourseDetailsActivity's annotated view fields to the views in its layout and later
 * releases them. The one-argument constructor searches the window's decor view, so the whole
 * layout is covered. The two-argument form looks up each id under the given root and casts it to
 * the field's declared type. Every lookup is required, and the quoted field name is what the
 * library reports when a view is absent. unbind clears the back-reference and every field it set.
 */
package com.taltetro.course.activity.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.taltetro.course.R;
import com.taltetro.course.other.adapter.ViewPagerForScrollView;
import com.taltetro.course.view.LineBreakLayout;

public class CourseDetailsActivity_ViewBinding implements Unbinder {

    /**
     * Non-null while bound; unbind sets it to null, and that null is what marks the bindings as
     * cleared.
     */
    private CourseDetailsActivity target;

    public CourseDetailsActivity_ViewBinding(CourseDetailsActivity target) {
        // The decor view is the window's root, so every view set by the activity's layout can be
        // found beneath it.
        this(target, target.getWindow().getDecorView());
    }

    public CourseDetailsActivity_ViewBinding(CourseDetailsActivity target, View source) {
        this.target = target;
        // Field order is free here, but each field's id and type must match its @BindView
        // declaration in the activity, or the lookup fails.
        target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
        target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
        target.iv_share_title = Utils.findRequiredViewAsType(source, R.id.iv_share_title, "field 'iv_share_title'", ImageView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_ketime = Utils.findRequiredViewAsType(source, R.id.tv_ketime, "field 'tv_ketime'", TextView.class);
        target.tv_jifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tv_jifen'", TextView.class);
        target.tv_yxq = Utils.findRequiredViewAsType(source, R.id.tv_yxq, "field 'tv_yxq'", TextView.class);
        target.tv_baoming = Utils.findRequiredViewAsType(source, R.id.tv_baoming, "field 'tv_baoming'", TextView.class);
        target.fl_tab = Utils.findRequiredViewAsType(source, R.id.fl_tab, "field 'fl_tab'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPagerForScrollView.class);
        target.lb = Utils.findRequiredViewAsType(source, R.id.lb, "field 'lb'", LineBreakLayout.class);
        target.rl_share = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rl_share'", ConstraintLayout.class);
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        // The local copy lets the field be nulled first while the views of the same activity are
        // still cleared below.
        CourseDetailsActivity target = this.target;
        // A second unbind finds target already null and throws IllegalStateException instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.iv_image = null;
        target.iv_share = null;
        target.iv_share_title = null;
        target.iv_back = null;
        target.tv_name = null;
        target.tv_ketime = null;
        target.tv_jifen = null;
        target.tv_yxq = null;
        target.tv_baoming = null;
        target.fl_tab = null;
        target.viewpager = null;
        target.lb = null;
        target.rl_share = null;
        target.rl_title = null;
        target.scrollView = null;
    }
}
