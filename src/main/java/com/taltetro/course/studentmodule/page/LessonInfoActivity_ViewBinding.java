/*
 * Connects the layout's player view to LessonInfoActivity's field and clears it again on unbind.
 * The one-argument constructor searches the activity window's whole decor view.
 */
package com.taltetro.course.studentmodule.page;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.course.R;
import com.taltetro.course.widget.AliyunVodPlayerView;

public class LessonInfoActivity_ViewBinding implements Unbinder {
    private LessonInfoActivity target;

    public LessonInfoActivity_ViewBinding(LessonInfoActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    public LessonInfoActivity_ViewBinding(LessonInfoActivity target, View source) {
        this.target = target;
        // Throws if the id is absent or the view is not an AliyunVodPlayerView.
        target.mAliyunVodPlayerView = Utils.findRequiredViewAsType(source, R.id.aliyunRenderView, "field 'mAliyunVodPlayerView'", AliyunVodPlayerView.class);
    }

    @Override
    public void unbind() {
        LessonInfoActivity target = this.target;
        // Because target was nulled by the first call, a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAliyunVodPlayerView = null;
    }
}
