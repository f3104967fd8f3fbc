/*
 * Binds the four views of the lesson item layout into LessonItemFragment's fields and clears them
 * again on unbind.
 */
package com.taltetro.course.studentmodule.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.course.R;

public class LessonItemFragment_ViewBinding implements Unbinder {
    private LessonItemFragment target;

    public LessonItemFragment_ViewBinding(LessonItemFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type;
        // the quoted text names the field in that error.
        target.tvLession = Utils.findRequiredViewAsType(source,
                R.id.tvLession, "field 'tvLession'", TextView.class);
        target.tvEmptyStr = Utils.findRequiredViewAsType(source,
                R.id.tvEmptyStr, "field 'tvEmptyStr'", TextView.class);
        target.contentEmpty = Utils.findRequiredViewAsType(source,
                R.id.content_empty, "field 'contentEmpty'", RelativeLayout.class);
        target.contentText = Utils.findRequiredViewAsType(source,
                R.id.content_text, "field 'contentText'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared first, so a second unbind
        // throws instead of clearing the fields twice.
        LessonItemFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvLession = null;
        target.tvEmptyStr = null;
        target.contentEmpty = null;
        target.contentText = null;
    }
}
