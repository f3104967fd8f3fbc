/*
 * Assigns each annotated view field of StemFragment from the inflated view by id, and nulls them
 * all on unbind. Every lookup happens once, in the constructor. The holder works once only: unbind
 * drops its target, and a second call throws.
 */
package com.taltetro.course.fragment.topic;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.course.R;
import com.taltetro.course.view.audio.AudioProgressPlayerView;

public class StemFragment_ViewBinding implements Unbinder {
  private StemFragment target;

  /**
   * findRequiredViewAsType throws when an id is missing or has another type. The quoted field
   * description is used in that exception's message.
   */
  public StemFragment_ViewBinding(StemFragment target, View source) {
    this.target = target;

    target.ll_topic_container = Utils.findRequiredViewAsType(source, R.id.ll_topic_container, "field 'll_topic_container'", LinearLayout.class);
    target.rl_draggable_panel = Utils.findRequiredViewAsType(source, R.id.rl_draggable_panel, "field 'rl_draggable_panel'", RelativeLayout.class);
    target.vp_question_options = Utils.findRequiredViewAsType(source, R.id.vp_question_options, "field 'vp_question_options'", ViewPager.class);
    target.tv_question_current_page = Utils.findRequiredViewAsType(source, R.id.tv_question_current_page, "field 'tv_question_current_page'", TextView.class);
    // The field name differs from its id: tv_topic_max_page is bound to
    // tv_questions_max_page_number.
    target.tv_topic_max_page = Utils.findRequiredViewAsType(source, R.id.tv_questions_max_page_number, "field 'tv_topic_max_page'", TextView.class);
    target.htv_questions_read_passage = Utils.findRequiredViewAsType(source, R.id.htv_questions_read_passage, "field 'htv_questions_read_passage'", TextView.class);
    target.wanxingtiankong_webview = Utils.findRequiredViewAsType(source, R.id.wanxingtiankong_webview, "field 'wanxingtiankong_webview'", WebView.class);
    target.wv_yiwen = Utils.findRequiredViewAsType(source, R.id.wv_yiwen, "field 'wv_yiwen'", TextView.class);
    target.tv_ydsm_reading_and_comprehension = Utils.findRequiredViewAsType(source, R.id.tv_ydsm_reading_and_comprehension, "field 'tv_ydsm_reading_and_comprehension'", TextView.class);
    target.tv_tmsm = Utils.findRequiredViewAsType(source, R.id.tv_tmsm, "field 'tv_tmsm'", TextView.class);
    target.audioPlayer = Utils.findRequiredViewAsType(source, R.id.audio_player, "field 'audioPlayer'", AudioProgressPlayerView.class);
    target.audio_player_layout = Utils.findRequiredViewAsType(source, R.id.audio_player_layout, "field 'audio_player_layout'", CardView.class);
    target.ns_question_content = Utils.findRequiredViewAsType(source, R.id.ns_question_content, "field 'ns_question_content'", NestedScrollView.class);
    target.fl_question_content = Utils.findRequiredViewAsType(source, R.id.fl_question_content, "field 'fl_question_content'", FrameLayout.class);
    target.iv_yiwen = Utils.findRequiredViewAsType(source, R.id.iv_yiwen, "field 'iv_yiwen'", ImageView.class);
    target.iv_td = Utils.findRequiredViewAsType(source, R.id.iv_td, "field 'iv_td'", ImageView.class);
  }

  /**
   * Clears the target first, then nulls every field. After this the fragment's views are null
   * until it binds again.
   */
  @Override
  public void unbind() {
    StemFragment target = this.target;
    // A second unbind lands here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_topic_container = null;
    target.rl_draggable_panel = null;
    target.vp_question_options = null;
    target.tv_question_current_page = null;
    target.tv_topic_max_page = null;
    target.htv_questions_read_passage = null;
    target.wanxingtiankong_webview = null;
    target.wv_yiwen = null;
    target.tv_ydsm_reading_and_comprehension = null;
    target.tv_tmsm = null;
    target.audioPlayer = null;
    target.audio_player_layout = null;
    target.ns_question_content = null;
    target.fl_question_content = null;
    target.iv_yiwen = null;
    target.iv_td = null;
  }
}
