/*
 * Binds `DiLiVideoActivity`'s player field by looking up `aliyunRenderView` in a source view,
 * which defaults to the window's decor view. `unbind` clears both the stored target and the field;
 * calling it a second time throws `IllegalStateException`.
 */
package com.taltetro.course.activity.daili;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.course.R;
import com.taltetro.course.widget.AliyunVodPlayerView;

public class DiLiVideoActivity_ViewBinding implements Unbinder {
    private DiLiVideoActivity target;

    public DiLiVideoActivity_ViewBinding(DiLiVideoActivity target) {
        // Uses the decor view as the search root, so the activity's layout must already be set
        // when this binding is created.
        this(target, target.getWindow().getDecorView());
    }

    public DiLiVideoActivity_ViewBinding(DiLiVideoActivity target, View source) {
        this.target = target;
        // `findRequiredViewAsType` fails with a message naming the field if the view is missing or
        // is not an `AliyunVodPlayerView`.
        target.mAliyunVodPlayerView = Utils.findRequiredViewAsType(source, R.id.aliyunRenderView, "field 'mAliyunVodPlayerView'", AliyunVodPlayerView.class);

    }

    @Override
    public void unbind() {
        DiLiVideoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing `target` first is what makes a second `unbind` call throw instead of running
        // again.
        this.target = null;
        target.mAliyunVodPlayerView = null;
    }

}
