/*
 * Connects each @BindView field of OrderDetailsActivity to its view and later clears them again.
 * The constructor looks up every id under a root view, casts it to the field's type and stores it
 * in the activity's field. unbind sets those same fields to null and drops the activity reference.
 * The lookups here must match the annotated fields in OrderDetailsActivity, with one lookup and
 * one clear per field.
 */
package com.taltetro.course.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.course.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; set to null by unbind, which marks the binding as cleared.
     */
    private OrderDetailsActivity target;

    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
        // Uses the window's decor view as the root, so every id must be found in the activity's
        // view tree.
        this(target, target.getWindow().getDecorView());
    }

    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name is used in that error message.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_jyjg = Utils.findRequiredViewAsType(source, R.id.tv_jyjg, "field 'tv_jyjg'", TextView.class);
        target.tv_spje = Utils.findRequiredViewAsType(source, R.id.tv_spje, "field 'tv_spje'", TextView.class);
        target.tv_jifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tv_jifen'", TextView.class);
        target.tv_sfje = Utils.findRequiredViewAsType(source, R.id.tv_sfje, "field 'tv_sfje'", TextView.class);
        target.tv_ddh = Utils.findRequiredViewAsType(source, R.id.tv_ddh, "field 'tv_ddh'", TextView.class);
        target.tv_copy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tv_copy'", TextView.class);
        target.tv_zffs = Utils.findRequiredViewAsType(source, R.id.tv_zffs, "field 'tv_zffs'", TextView.class);
        target.tv_cjsj = Utils.findRequiredViewAsType(source, R.id.tv_cjsj, "field 'tv_cjsj'", TextView.class);
        target.tv_fksj = Utils.findRequiredViewAsType(source, R.id.tv_fksj, "field 'tv_fksj'", TextView.class);
        target.tv_fksj_t = Utils.findRequiredViewAsType(source, R.id.tv_fksj_t, "field 'tv_fksj_t'", TextView.class);
        target.tv_wcsj = Utils.findRequiredViewAsType(source, R.id.tv_wcsj, "field 'tv_wcsj'", TextView.class);
        target.tv_yhje = Utils.findRequiredViewAsType(source, R.id.tv_yhje, "field 'tv_yhje'", TextView.class);
        target.tv_yhje_t = Utils.findRequiredViewAsType(source, R.id.tv_yhje_t, "field 'tv_yhje_t'", TextView.class);
        target.tv_set = Utils.findRequiredViewAsType(source, R.id.tv_set, "field 'tv_set'", TextView.class);
        target.relative_jifen = Utils.findRequiredViewAsType(source, R.id.relative_jifen, "field 'relative_jifen'", RelativeLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.cl_set = Utils.findRequiredViewAsType(source, R.id.cl_set, "field 'cl_set'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        OrderDetailsActivity target = this.target;
        // A second unbind fails here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the check above trips on any later call.
        this.target = null;

        // Drops every view reference, so the activity holds no bound views after unbind.
        target.iv_back = null;
        target.tv_title = null;
        target.tv_jyjg = null;
        target.tv_spje = null;
        target.tv_jifen = null;
        target.tv_sfje = null;
        target.tv_ddh = null;
        target.tv_copy = null;
        target.tv_zffs = null;
        target.tv_cjsj = null;
        target.tv_fksj = null;
        target.tv_fksj_t = null;
        target.tv_wcsj = null;
        target.tv_yhje = null;
        target.tv_yhje_t = null;
        target.tv_set = null;
        target.relative_jifen = null;
        target.recyclerview = null;
        target.cl_set = null;
    }
}
