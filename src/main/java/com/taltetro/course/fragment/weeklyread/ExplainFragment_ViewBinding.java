/*
 * Binds ExplainFragment's text and image views by id from the inflated layout and releases them in
 * unbind, which throws IllegalStateException if called twice.
 */
package com.taltetro.course.fragment.weeklyread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.course.R;

public class ExplainFragment_ViewBinding implements Unbinder {
    private ExplainFragment target;

    public ExplainFragment_ViewBinding(ExplainFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from source or names a view of a different
        // class.
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    }

    @Override
    public void unbind() {
        ExplainFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_content = null;
        target.iv_img = null;
    }
}
