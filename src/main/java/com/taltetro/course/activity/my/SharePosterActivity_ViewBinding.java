/*
 * Butter Knife view binding for SharePosterActivity: the constructor looks up three required
 * TextViews in a source view and stores them in the activity's fields. unbind() clears those
 * fields and the stored target, so the binding no longer holds the activity or its views.
 */
package com.taltetro.course.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.course.R;

public class SharePosterActivity_ViewBinding implements Unbinder {
    private SharePosterActivity target;

    public SharePosterActivity_ViewBinding(SharePosterActivity target) {
        // Searches the whole window's decor view, so the activity's content view must already be
        // set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public SharePosterActivity_ViewBinding(SharePosterActivity target, View source) {
        this.target = target;

        target.tvWeixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
        target.tvPengyouquan = Utils.findRequiredViewAsType(source, R.id.tv_pengyouquan, "field 'tvPengyouquan'", TextView.class);
        target.tvBcdbd = Utils.findRequiredViewAsType(source, R.id.tv_bcdbd, "field 'tvBcdbd'", TextView.class);
    }

    @Override
    public void unbind() {
        SharePosterActivity target = this.target;
        // A second unbind() call throws, because the first call has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWeixin = null;
        target.tvPengyouquan = null;
        target.tvBcdbd = null;
    }
}
