/*
 * Binds ShareActivity's view fields to the views with matching ids and clears them again on
 * unbind. The single-argument constructor searches the activity's decor view. The two-argument one
 * searches any given root. Each lookup fails fast if a required view is missing or has the wrong
 * type.
 */
package com.taltetro.course.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.course.R;

public class ShareActivity_ViewBinding implements Unbinder {
    private ShareActivity target;

    public ShareActivity_ViewBinding(ShareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShareActivity_ViewBinding(ShareActivity target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws if the id is absent or the view is not the given
        // class. The quoted text names the field in that error.
        target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
        target.iv_jiangli = Utils.findRequiredViewAsType(source, R.id.iv_jiangli, "field 'iv_jiangli'", ImageView.class);
        target.tv_sygz = Utils.findRequiredViewAsType(source, R.id.tv_sygz, "field 'tv_sygz'", TextView.class);
        target.tv_yaoqing = Utils.findRequiredViewAsType(source, R.id.tv_yaoqing, "field 'tv_yaoqing'", TextView.class);
        target.tv_renshu = Utils.findRequiredViewAsType(source, R.id.tv_renshu, "field 'tv_renshu'", TextView.class);
        target.tv_zhongxin = Utils.findRequiredViewAsType(source, R.id.tv_zhongxin, "field 'tv_zhongxin'", TextView.class);
        target.tv_jifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tv_jifen'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ShareActivity target = this.target;
        // A second unbind throws instead of doing nothing, so a double release shows up at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are nulled, so this binding no longer holds the
        // activity.
        this.target = null;

        target.iv_img = null;
        target.iv_jiangli = null;
        target.tv_sygz = null;
        target.tv_yaoqing = null;
        target.tv_renshu = null;
        target.tv_zhongxin = null;
        target.tv_jifen = null;
        target.recyclerview = null;
    }
}
