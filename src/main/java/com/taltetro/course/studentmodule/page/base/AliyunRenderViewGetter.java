/*
 * Contract for objects that hand out their AliyunVodPlayerView through a single getter.
 */
package com.taltetro.course.studentmodule.page.base;

import com.taltetro.course.widget.AliyunVodPlayerView;

public interface AliyunRenderViewGetter {
    AliyunVodPlayerView getAliyunRenderViewGetter();
}
