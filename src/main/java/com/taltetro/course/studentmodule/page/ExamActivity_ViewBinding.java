/*
 * Assigns ExamActivity's bound views by id and wires click handling. The back arrow, title, list
 * and refresh layout each forward clicks to onViewClicked through Butter Knife's
 * DebouncingOnClickListener. The load container is only assigned a field. The views that received
 * listeners are kept in fields so that unbind can remove those listeners after nulling the
 * activity's view fields.
 */
package com.taltetro.course.studentmodule.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltetro.course.R;
import com.taltetro.course.other.widget.GreenSwiperRefreshLayout;

public class ExamActivity_ViewBinding implements Unbinder {
  private ExamActivity target;

  /**
   * Kept together with the three view fields below so that unbind can detach their click
   * listeners.
   */
  private View ivBackView;

  private View tvTitleView;

  private View rcvListView;

  private View srlRefreshView;

  /**
   * The decor view is the lookup root, so this must run after the content view is set.
   */
  public ExamActivity_ViewBinding(ExamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws if an id is missing, and castView throws if a view's type does not
   * match its field.
   */
  public ExamActivity_ViewBinding(final ExamActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops extra clicks that arrive before the first one's dispatch has
    // completed, so a quick double tap on back calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rcvList, "field 'rcvList' and method 'onViewClicked'");
    target.rcvList = Utils.castView(view, R.id.rcvList, "field 'rcvList'", RecyclerView.class);
    rcvListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.srl_refresh, "field 'srlRefresh' and method 'onViewClicked'");
    target.srlRefresh = Utils.castView(view, R.id.srl_refresh, "field 'srlRefresh'", GreenSwiperRefreshLayout.class);
    srlRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view is looked up and cast in one step and gets no click listener.
    target.rlLoadContainer = Utils.findRequiredViewAsType(source, R.id.rl_load_container, "field 'rlLoadContainer'", RelativeLayout.class);
  }

  /**
   * A second call throws because target is already null. Removing the listeners stops the views
   * from holding references to the activity after unbinding.
   */
  @Override
  public void unbind() {
    ExamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rcvList = null;
    target.srlRefresh = null;
    target.rlLoadContainer = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    rcvListView.setOnClickListener(null);
    rcvListView = null;
    srlRefreshView.setOnClickListener(null);
    srlRefreshView = null;
  }
}
