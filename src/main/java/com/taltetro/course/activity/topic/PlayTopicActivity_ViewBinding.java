/*
 * Binds PlayTopicActivity's view fields to the views in its layout by id, and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view. The two-argument
 * constructor takes any root view and resolves each field with Utils.findRequiredViewAsType, which
 * fails with the quoted field description when an id is absent or has the wrong view type. unbind
 * nulls every bound field and drops the target, so a second call throws IllegalStateException.
 */
package com.taltetro.course.activity.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.course.R;

public class PlayTopicActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private PlayTopicActivity target;

    public PlayTopicActivity_ViewBinding(PlayTopicActivity target) {
        // The views are only present once the activity's content view has been set, so this must
        // be created after that.
        this(target, target.getWindow().getDecorView());
    }

    public PlayTopicActivity_ViewBinding(PlayTopicActivity target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        // The field name differs from the id: vp_questions_pager is bound to R.id.vp_topic, so
        // renaming either side means updating this line.
        target.vp_questions_pager = Utils.findRequiredViewAsType(source, R.id.vp_topic, "field 'vp_questions_pager'", ViewPager.class);
        target.tv_current_page = Utils.findRequiredViewAsType(source, R.id.tv_current_page, "field 'tv_current_page'", TextView.class);
        target.tv_max_page = Utils.findRequiredViewAsType(source, R.id.tv_max_page, "field 'tv_max_page'", TextView.class);
        target.tv_dtk = Utils.findRequiredViewAsType(source, R.id.tv_dtk, "field 'tv_dtk'", TextView.class);
        target.tv_sc = Utils.findRequiredViewAsType(source, R.id.tv_sc, "field 'tv_sc'", TextView.class);
        target.tv_ckjx = Utils.findRequiredViewAsType(source, R.id.tv_ckjx, "field 'tv_ckjx'", TextView.class);
        target.tv_jiaojuan = Utils.findRequiredViewAsType(source, R.id.tv_jiaojuan, "field 'tv_jiaojuan'", TextView.class);
        target.rl_load_container = Utils.findRequiredViewAsType(source, R.id.rl_load_container, "field 'rl_load_container'", RelativeLayout.class);
        target.tv_reload = Utils.findRequiredViewAsType(source, R.id.tv_reload, "field 'tv_reload'", TextView.class);
        target.tv_load_content = Utils.findRequiredViewAsType(source, R.id.tv_load_content, "field 'tv_load_content'", TextView.class);
        // Typed as RelativeLayout, so the layout view with this id must be a RelativeLayout or a
        // subclass, or the lookup fails.
        target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", RelativeLayout.class);
        target.ll_shijian = Utils.findRequiredViewAsType(source, R.id.ll_shijian, "field 'll_shijian'", LinearLayout.class);
        target.tv_shi = Utils.findRequiredViewAsType(source, R.id.tv_shi, "field 'tv_shi'", TextView.class);
        target.tv_fen = Utils.findRequiredViewAsType(source, R.id.tv_fen, "field 'tv_fen'", TextView.class);
        target.tv_miao = Utils.findRequiredViewAsType(source, R.id.tv_miao, "field 'tv_miao'", TextView.class);
    }

    @Override
    public void unbind() {
        PlayTopicActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields, so a later call fails at the check
        // above even though the fields are already null.
        this.target = null;

        // After this the activity's view fields are null, and any code that uses them after unbind
        // gets a NullPointerException.
        target.tv_title = null;
        target.iv_back = null;
        target.vp_questions_pager = null;
        target.tv_current_page = null;
        target.tv_max_page = null;
        target.tv_dtk = null;
        target.tv_sc = null;
        target.tv_ckjx = null;
        target.tv_jiaojuan = null;
        target.rl_load_container = null;
        target.tv_reload = null;
        target.tv_load_content = null;
        target.ll_container = null;
        target.ll_shijian = null;
        target.tv_shi = null;
        target.tv_fen = null;
        target.tv_miao = null;
    }
}
