/*
 * Binds each course group in a topic's tutorial list to a row of item_specia_catalogue, drawing
 * only the first entry of the group's sublist. That entry supplies the title, a cover loaded from
 * Api.BASE_URL plus its cover path, a free-trial badge and a current-study marker. The isBuy flag
 * fixed at construction decides whether the badge can appear, and the entry's isSel flag drives
 * both the marker and the title color.
 */
package com.taltetro.course.other.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltetro.course.R;
import com.taltetro.course.domain.response.SpecialDetailsData;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.util.GlideUtil;

/**
 * @describe 专题顶部的教程
 */
public class SpeciaCatalogueAdapter extends BaseQuickAdapter<SpecialDetailsData.DataBean.ClassinfoBean, BaseViewHolder> {
    private boolean isBuy = false;

    public SpeciaCatalogueAdapter(boolean isBuy) {
        super(R.layout.item_specia_catalogue);
        this.isBuy = isBuy;
    }

    @Override
    public void convert(BaseViewHolder holder, SpecialDetailsData.DataBean.ClassinfoBean bean) {
        ImageView ivImg = (ImageView) holder.getView(R.id.iv_img);
        ImageView ivShiting = (ImageView) holder.getView(R.id.iv_shiting);
        ImageView tvDangqian = (ImageView) holder.getView(R.id.tv_dangqian); //当前正在学习
        TextView tvMsg = (TextView) holder.getView(R.id.tv_msg);

        // Every group's sublist must hold at least one entry, because an empty sublist makes
        // get(0) throw while the row is bound.
        tvMsg.setText(bean.getSublist().get(0).getTitle());
        GlideUtil.loadRoundImage(getContext(), Api.BASE_URL + bean.getSublist().get(0).getCover(), 10, ivImg);

        // Purchased topics never show the trial badge; otherwise it shows only when is_free equals
        // 1, so any other value, 0 included, hides it.
        if (!isBuy) {
            ivShiting.setVisibility(bean.getSublist().get(0).getIs_free() == 1 ? View.VISIBLE : View.GONE);
        } else {
            ivShiting.setVisibility(View.GONE);
        }

        tvDangqian.setVisibility(bean.getSublist().get(0).isSel() ? View.VISIBLE : View.GONE);
        tvMsg.setTextColor(Color.parseColor(bean.getSublist().get(0).isSel() ? "#ff20ba93" : "#333333"));
    }
}
