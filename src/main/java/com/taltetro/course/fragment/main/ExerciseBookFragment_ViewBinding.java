/*
 * Connects ExerciseBookFragment to eleven views of its layout. These are the title, four counter
 * labels, three clickable list rows and three image shortcuts. The constructor looks up each one
 * by id and stores it in the matching field of the fragment. unbind clears those fields in the
 * same order and releases the fragment.
 */
package com.taltetro.course.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.course.R;

public class ExerciseBookFragment_ViewBinding implements Unbinder {
  private ExerciseBookFragment target;

  /**
   * The target is stored before the lookups so that unbind can find it later.
   */
  public ExerciseBookFragment_ViewBinding(ExerciseBookFragment target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type makes it throw, and the
    // quoted field name appears in the message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_lxsj = Utils.findRequiredViewAsType(source, R.id.tv_lxsj, "field 'tv_lxsj'", TextView.class);
    target.tv_lxts = Utils.findRequiredViewAsType(source, R.id.tv_lxts, "field 'tv_lxts'", TextView.class);
    target.tv_ctb = Utils.findRequiredViewAsType(source, R.id.tv_ctb, "field 'tv_ctb'", TextView.class);
    target.tv_sc = Utils.findRequiredViewAsType(source, R.id.tv_sc, "field 'tv_sc'", TextView.class);
    target.ll_ctb = Utils.findRequiredViewAsType(source, R.id.ll_ctb, "field 'll_ctb'", LinearLayout.class);
    target.ll_sc = Utils.findRequiredViewAsType(source, R.id.ll_sc, "field 'll_sc'", LinearLayout.class);
    target.ll_dtjl = Utils.findRequiredViewAsType(source, R.id.ll_dtjl, "field 'll_dtjl'", LinearLayout.class);
    target.iv_home_top1 = Utils.findRequiredViewAsType(source, R.id.iv_home_top1, "field 'iv_home_top1'", ImageView.class);
    target.iv_home_top2 = Utils.findRequiredViewAsType(source, R.id.iv_home_top2, "field 'iv_home_top2'", ImageView.class);
    target.iv_home_top3 = Utils.findRequiredViewAsType(source, R.id.iv_home_top3, "field 'iv_home_top3'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExerciseBookFragment target = this.target;
    // Only the first unbind succeeds. It sets target to null, so any second call throws here
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound view, so the fragment holds no references to the old layout after
    // unbinding.
    target.tv_title = null;
    target.tv_lxsj = null;
    target.tv_lxts = null;
    target.tv_ctb = null;
    target.tv_sc = null;
    target.ll_ctb = null;
    target.ll_sc = null;
    target.ll_dtjl = null;
    target.iv_home_top1 = null;
    target.iv_home_top2 = null;
    target.iv_home_top3 = null;
  }
}
