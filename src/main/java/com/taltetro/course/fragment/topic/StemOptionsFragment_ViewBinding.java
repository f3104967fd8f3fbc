/*
 * Binds the views of a StemOptionsFragment layout into the fragment's fields and later clears
 * them. The constructor looks up each view by resource id inside the given root and stores it,
 * cast to the declared widget type, straight into the fragment. unbind sets the same fields back
 * to null. The constructor must run after the layout is inflated and before the fragment reads any
 * of these fields, and unbind may run only once per binding.
 */
package com.taltetro.course.fragment.topic;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.course.R;
import com.taltetro.course.other.widget.ListViewFitScrollView;
import com.taltetro.course.view.audio.LoopableAudioPlayer;

public class StemOptionsFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields this binding fills; unbind sets it to null, which is how a second
     * unbind call is detected.
     */
    private StemOptionsFragment target;

    /**
     * source is the inflated root that the ids are searched in. Utils.findRequiredViewAsType
     * throws IllegalStateException when an id is absent or the view is not of the requested class,
     * and the quoted field text is what that error names. A layout missing any one of these views
     * therefore fails here rather than later with a NullPointerException.
     */
    public StemOptionsFragment_ViewBinding(StemOptionsFragment target, View source) {
        this.target = target;

        target.tvFzd = Utils.findRequiredViewAsType(source, R.id.tv_fzd, "field 'tvFzd'", TextView.class);
        target.htv_stem_title = Utils.findRequiredViewAsType(source, R.id.htv_stem_title, "field 'htv_stem_title'", TextView.class);
        // Several field names differ from their ids, as here, where lv_options_list_content takes
        // R.id.lv_topic_content; a renamed layout id must be changed in this call, not in the
        // field name.
        target.lv_options_list_content = Utils.findRequiredViewAsType(source, R.id.lv_topic_content, "field 'lv_options_list_content'", ListViewFitScrollView.class);
        target.ll_chakanjiexi_container = Utils.findRequiredViewAsType(source, R.id.ll_ckjx_container, "field 'll_chakanjiexi_container'", LinearLayout.class);
        target.tv_datijieguo = Utils.findRequiredViewAsType(source, R.id.tv_dtjg, "field 'tv_datijieguo'", TextView.class);
        target.htv_datijieguojiexi_jx = Utils.findRequiredViewAsType(source, R.id.htv_dtjg_jx, "field 'htv_datijieguojiexi_jx'", TextView.class);
        target.htv_tiganxuanxianghanyi_jx = Utils.findRequiredViewAsType(source, R.id.htv_tgxxhy_jx, "field 'htv_tiganxuanxianghanyi_jx'", TextView.class);
        target.htv_tghy_jx = Utils.findRequiredViewAsType(source, R.id.htv_tghy_jx, "field 'htv_tghy_jx'", TextView.class);
        target.htv_xxhy_jx = Utils.findRequiredViewAsType(source, R.id.htv_xxhy_jx, "field 'htv_xxhy_jx'", TextView.class);
        target.htv_jiexi_jx = Utils.findRequiredViewAsType(source, R.id.htv_jiexi_jx, "field 'htv_jiexi_jx'", TextView.class);
        target.htv_huati_jx = Utils.findRequiredViewAsType(source, R.id.htv_huati_jx, "field 'htv_huati_jx'", TextView.class);
        target.htv_tixing_jx = Utils.findRequiredViewAsType(source, R.id.htv_tixing_jx, "field 'htv_tixing_jx'", TextView.class);
        target.htv_jtys_jx = Utils.findRequiredViewAsType(source, R.id.htv_jtys_jx, "field 'htv_jtys_jx'", TextView.class);
        target.htv_nandian_jx = Utils.findRequiredViewAsType(source, R.id.htv_nandian_jx, "field 'htv_nandian_jx'", TextView.class);
        // Another mismatch: htv_yufa_jx is filled from R.id.htv_grammar_jx, so searching the
        // layout for the field name will not find this view.
        target.htv_yufa_jx = Utils.findRequiredViewAsType(source, R.id.htv_grammar_jx, "field 'htv_yufa_jx'", TextView.class);
        target.htv_cihui_jx = Utils.findRequiredViewAsType(source, R.id.htv_cihui_jx, "field 'htv_cihui_jx'", TextView.class);
        target.htv_ndxs_jx = Utils.findRequiredViewAsType(source, R.id.htv_ndxs_jx, "field 'htv_ndxs_jx'", TextView.class);
        target.htv_tgxxhy_ly = Utils.findRequiredViewAsType(source, R.id.htv_tgxxhy_ly, "field 'htv_tgxxhy_ly'", TextView.class);
        // The LinearLayout lookups follow, and field and id again differ in places; for example,
        // ll_htv_tiganxuanxianhanyi_jx comes from R.id.ll_htv_tgxxhy_jx.
        target.ll_htv_tgxxhy_ly = Utils.findRequiredViewAsType(source, R.id.ll_htv_tgxxhy_ly, "field 'll_htv_tgxxhy_ly'", LinearLayout.class);
        target.ll_htv_tiganxuanxianhanyi_jx = Utils.findRequiredViewAsType(source, R.id.ll_htv_tgxxhy_jx, "field 'll_htv_tiganxuanxianhanyi_jx'", LinearLayout.class);
        target.ll_htv_tghy_jx = Utils.findRequiredViewAsType(source, R.id.ll_htv_tghy_jx, "field 'll_htv_tghy_jx'", LinearLayout.class);
        target.ll_htv_xxhy_jx = Utils.findRequiredViewAsType(source, R.id.ll_htv_xxhy_jx, "field 'll_htv_xxhy_jx'", LinearLayout.class);
        target.ll_htv_jiexi_jx = Utils.findRequiredViewAsType(source, R.id.ll_htv_jiexi_jx, "field 'll_htv_jiexi_jx'", LinearLayout.class);
        target.ll_htv_huati_jx = Utils.findRequiredViewAsType(source, R.id.ll_htv_huati_jx, "field 'll_htv_huati_jx'", LinearLayout.class);
        target.ll_htv_tixing_jx = Utils.findRequiredViewAsType(source, R.id.ll_htv_tixing_jx, "field 'll_htv_tixing_jx'", LinearLayout.class);
        target.ll_htv_jtys_jx = Utils.findRequiredViewAsType(source, R.id.ll_htv_jtys_jx, "field 'll_htv_jtys_jx'", LinearLayout.class);
        target.ll_htv_nandian_jx = Utils.findRequiredViewAsType(source, R.id.ll_htv_nandian_jx, "field 'll_htv_nandian_jx'", LinearLayout.class);
        target.ll_htv_yufa_jx = Utils.findRequiredViewAsType(source, R.id.ll_htv_yufa_jx, "field 'll_htv_yufa_jx'", LinearLayout.class);
        target.ll_htv_cihui_jx = Utils.findRequiredViewAsType(source, R.id.ll_htv_cihui_jx, "field 'll_htv_cihui_jx'", LinearLayout.class);
        target.ll_htv_ndxs_jx = Utils.findRequiredViewAsType(source, R.id.ll_htv_ndxs_jx, "field 'll_htv_ndxs_jx'", LinearLayout.class);
        // The cast to the project's LoopableAudioPlayer fails inside findRequiredViewAsType if the
        // layout declares a different class under this id.
        target.loopableAudioPlayer = Utils.findRequiredViewAsType(source, R.id.loopableAudioPlayer, "field 'loopableAudioPlayer'", LoopableAudioPlayer.class);
    }

    @Override
    public void unbind() {
        StemOptionsFragment target = this.target;
        // The field is read into a local and checked first, so a repeated unbind throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference means the fragment no longer keeps the old views
        // reachable. From here until a new binding is made, any use of these fields by the
        // fragment throws NullPointerException.
        target.tvFzd = null;
        target.htv_stem_title = null;
        target.lv_options_list_content = null;
        target.ll_chakanjiexi_container = null;
        target.tv_datijieguo = null;
        target.htv_datijieguojiexi_jx = null;
        target.htv_tiganxuanxianghanyi_jx = null;
        target.htv_tghy_jx = null;
        target.htv_xxhy_jx = null;
        target.htv_jiexi_jx = null;
        target.htv_huati_jx = null;
        target.htv_tixing_jx = null;
        target.htv_jtys_jx = null;
        target.htv_nandian_jx = null;
        target.htv_yufa_jx = null;
        target.htv_cihui_jx = null;
        target.htv_ndxs_jx = null;
        target.htv_tgxxhy_ly = null;
        target.ll_htv_tgxxhy_ly = null;
        target.ll_htv_tiganxuanxianhanyi_jx = null;
        target.ll_htv_tghy_jx = null;
        target.ll_htv_xxhy_jx = null;
        target.ll_htv_jiexi_jx = null;
        target.ll_htv_huati_jx = null;
        target.ll_htv_tixing_jx = null;
        target.ll_htv_jtys_jx = null;
        target.ll_htv_nandian_jx = null;
        target.ll_htv_yufa_jx = null;
        target.ll_htv_cihui_jx = null;
        target.ll_htv_ndxs_jx = null;
        target.loopableAudioPlayer = null;
    }
}
