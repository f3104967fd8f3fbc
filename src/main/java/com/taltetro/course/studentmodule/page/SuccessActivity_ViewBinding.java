/*
 * Assigns SuccessActivity's six annotated view fields from the layout by id, checking each type,
 * and sets them back to null on unbind. The step view is not among them, because SuccessActivity
 * looks it up itself. The one-argument constructor searches the activity window's decor view.
 */
package com.taltetro.course.studentmodule.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.course.R;

public class SuccessActivity_ViewBinding implements Unbinder {
    private SuccessActivity target;

    public SuccessActivity_ViewBinding(SuccessActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    public SuccessActivity_ViewBinding(SuccessActivity target, View source) {
        this.target = target;
        // Each lookup throws if its id is absent or the view has another type, and the error
        // message names the field.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRequest = Utils.findRequiredViewAsType(source, R.id.tvRequest, "field 'tvRequest'", TextView.class);
        target.tvAuditInfo = Utils.findRequiredViewAsType(source, R.id.tvAuditInfo, "field 'tvAuditInfo'", TextView.class);
        target.auditTip = Utils.findRequiredViewAsType(source, R.id.audit_tip, "field 'auditTip'", TextView.class);
        target.refreshbtn = Utils.findRequiredViewAsType(source, R.id.refreshbtn, "field 'refreshbtn'", TextView.class);
    }

    @Override
    public void unbind() {
        SuccessActivity target = this.target;
        // Clearing target first makes a repeated unbind fail here instead of quietly doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's bound fields are null, so nothing may touch them later.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvRequest = null;
        target.tvAuditInfo = null;
        target.auditTip = null;
        target.refreshbtn = null;
    }
}
