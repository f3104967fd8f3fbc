/*
 * Binds the views of the special-details screen into the activity's fields by resource id, and
 * clears them again on unbind. One constructor looks views up under the window's decor view, and
 * the other under any given root. unbind() may run only once per binding, because the first call
 * drops the stored activity reference.
 */
package com.taltetro.course.activity.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.taltetro.course.R;
import com.taltetro.course.widget.AliyunVodPlayerView;

/**
 * Holds the one activity whose fields it fills. The non-null state of target marks whether the
 * bindings are still live.
 */
public class SpecialDetailsActivity_ViewBinding implements Unbinder {
  /**
   * This is null after unbind(). A second unbind() relies on that null to detect the repeat and
   * throw.
   */
  private SpecialDetailsActivity target;

  /**
   * Uses the whole window's decor view as the search root, so every id below must be inside the
   * activity's content. This constructor is only usable once the content view has been set.
   */
  public SpecialDetailsActivity_ViewBinding(SpecialDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup below throws if its id is absent under source or the view is not of the stated
   * class. In either case construction fails before later fields are filled. The quoted field
   * names appear only in those error messages.
   */
  public SpecialDetailsActivity_ViewBinding(SpecialDetailsActivity target, View source) {
    this.target = target;

    target.mAliyunVodPlayerView = Utils.findRequiredViewAsType(source, R.id.aliyunRenderView, "field 'mAliyunVodPlayerView'", AliyunVodPlayerView.class);
    target.img_normal = Utils.findRequiredViewAsType(source, R.id.img_normal, "field 'img_normal'", ImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_zhuanlan_x = Utils.findRequiredViewAsType(source, R.id.iv_zhuanlan_x, "field 'iv_zhuanlan_x'", ImageView.class);
    target.iv_jiangyi_x = Utils.findRequiredViewAsType(source, R.id.iv_jiangyi_x, "field 'iv_jiangyi_x'", ImageView.class);
    target.iv_jianjie_x = Utils.findRequiredViewAsType(source, R.id.iv_jianjie_x, "field 'iv_jianjie_x'", ImageView.class);
    target.iv_dianzan = Utils.findRequiredViewAsType(source, R.id.iv_dianzan, "field 'iv_dianzan'", ImageView.class);
    target.iv_shoucang = Utils.findRequiredViewAsType(source, R.id.iv_shoucang, "field 'iv_shoucang'", ImageView.class);
    target.iv_fenxiang = Utils.findRequiredViewAsType(source, R.id.iv_fenxiang, "field 'iv_fenxiang'", ImageView.class);
    target.tv_dianzan = Utils.findRequiredViewAsType(source, R.id.tv_dianzan, "field 'tv_dianzan'", TextView.class);
    target.tv_baoming = Utils.findRequiredViewAsType(source, R.id.tv_baoming, "field 'tv_baoming'", TextView.class);
    target.tv_jifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tv_jifen'", TextView.class);
    // rl_bom is looked up as a LinearLayout, so the layout element with this id must be a
    // LinearLayout (or subclass). The field on the activity must accept one.
    target.rl_bom = Utils.findRequiredViewAsType(source, R.id.rl_bom, "field 'rl_bom'", LinearLayout.class);
    // These two image views are PhotoView instances, so the layout must declare that class for
    // these ids.
    target.iv_jiangyi_img = Utils.findRequiredViewAsType(source, R.id.iv_jiangyi_img, "field 'iv_jiangyi_img'", PhotoView.class);
    target.iv_jianjie_img = Utils.findRequiredViewAsType(source, R.id.iv_jianjie_img, "field 'iv_jianjie_img'", PhotoView.class);
    target.tv_jianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tv_jianjie'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_zhuanlan_all = Utils.findRequiredViewAsType(source, R.id.tv_zhuanlan_all, "field 'tv_zhuanlan_all'", TextView.class);
    target.tv_guanlian = Utils.findRequiredViewAsType(source, R.id.tv_guanlian, "field 'tv_guanlian'", TextView.class);
    target.recyclerview_zhuanlan = Utils.findRequiredViewAsType(source, R.id.recyclerview_zhuanlan, "field 'recyclerview_zhuanlan'", RecyclerView.class);
    target.zhuanlan_all = Utils.findRequiredViewAsType(source, R.id.zhuanlan_all, "field 'zhuanlan_all'", RecyclerView.class);
    target.recyclerview_guanlian = Utils.findRequiredViewAsType(source, R.id.recyclerview_guanlian, "field 'recyclerview_guanlian'", RecyclerView.class);
    target.recyclerview_pinglun = Utils.findRequiredViewAsType(source, R.id.recyclerview_pinglun, "field 'recyclerview_pinglun'", RecyclerView.class);
    target.ll_edit_pingjia = Utils.findRequiredViewAsType(source, R.id.ll_edit_pingjia, "field 'll_edit_pingjia'", LinearLayout.class);
    // cl_zhuanlan is cast to RelativeLayout, while cl_jiangyi and cl_jianjie below are
    // ConstraintLayouts. Changing a container type in the layout requires changing the matching
    // class here.
    target.cl_zhuanlan = Utils.findRequiredViewAsType(source, R.id.cl_zhuanlan, "field 'cl_zhuanlan'", RelativeLayout.class);
    target.cl_jiangyi = Utils.findRequiredViewAsType(source, R.id.cl_jiangyi, "field 'cl_jiangyi'", ConstraintLayout.class);
    target.cl_jianjie = Utils.findRequiredViewAsType(source, R.id.cl_jianjie, "field 'cl_jianjie'", ConstraintLayout.class);
    target.iv_jianjie_td = Utils.findRequiredViewAsType(source, R.id.iv_jianjie_td, "field 'iv_jianjie_td'", ImageView.class);
    target.iv_jiangyi_td = Utils.findRequiredViewAsType(source, R.id.iv_jiangyi_td, "field 'iv_jiangyi_td'", ImageView.class);
  }

  @Override
  public void unbind() {
    SpecialDetailsActivity target = this.target;
    // Guards against double unbinding by throwing IllegalStateException instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding never keeps the
    // activity alive afterwards. Any further unbind() hits the guard above.
    this.target = null;

    // Every field assigned in the constructor is nulled here. A field added above must also be
    // cleared here, or it keeps its view after unbind.
    target.mAliyunVodPlayerView = null;
    target.img_normal = null;
    target.iv_back = null;
    target.iv_zhuanlan_x = null;
    target.iv_jiangyi_x = null;
    target.iv_jianjie_x = null;
    target.iv_dianzan = null;
    target.iv_shoucang = null;
    target.iv_fenxiang = null;
    target.tv_dianzan = null;
    target.tv_baoming = null;
    target.tv_jifen = null;
    target.rl_bom = null;
    target.iv_jiangyi_img = null;
    target.iv_jianjie_img = null;
    target.tv_jianjie = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_zhuanlan_all = null;
    target.tv_guanlian = null;
    target.recyclerview_zhuanlan = null;
    target.zhuanlan_all = null;
    target.recyclerview_guanlian = null;
    target.recyclerview_pinglun = null;
    target.ll_edit_pingjia = null;
    target.cl_zhuanlan = null;
    target.cl_jiangyi = null;
    target.cl_jianjie = null;
    target.iv_jianjie_td = null;
    target.iv_jiangyi_td = null;
  }
}
