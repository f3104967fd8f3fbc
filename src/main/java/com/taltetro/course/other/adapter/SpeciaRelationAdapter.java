/*
 * Binds a topic's related items to rows of the same item_specia_catalogue layout used for the
 * tutorial list. Each item here is a ClassInfoBean shown directly, not the first entry of a group.
 * Title, cover (Api.BASE_URL plus its cover path, corner radius 10), a free-trial badge gated by
 * the constructor's isBuy flag, and a current-study marker and title color driven by isSel are set
 * the same way.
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
 * @describe 相关题目 适配器
 */
public class SpeciaRelationAdapter extends BaseQuickAdapter<SpecialDetailsData.DataBean.ClassinfoBean.SublistBean.ClassInfoBean, BaseViewHolder> {
    private boolean isBuy = false;

    public SpeciaRelationAdapter(boolean isBuy) {
        super(R.layout.item_specia_catalogue);
        this.isBuy = isBuy;
    }

    @Override
    public void convert(BaseViewHolder holder, SpecialDetailsData.DataBean.ClassinfoBean.SublistBean.ClassInfoBean bean) {
        ImageView ivImg = (ImageView) holder.getView(R.id.iv_img);
        ImageView ivShiting = (ImageView) holder.getView(R.id.iv_shiting);
        ImageView tvDangqian = (ImageView) holder.getView(R.id.tv_dangqian); //当前正在学习
        TextView tvMsg = (TextView) holder.getView(R.id.tv_msg);
        tvMsg.setText(bean.getTitle());
        GlideUtil.loadRoundImage(getContext(), Api.BASE_URL+bean.getCover(), 10, ivImg);
        // When isBuy is false, the badge shows only for is_free equal to 1.
        if (!isBuy) {
            ivShiting.setVisibility(bean.getIs_free() == 1 ? View.VISIBLE : View.GONE);
        } else {
            ivShiting.setVisibility(View.GONE);
        }
        tvDangqian.setVisibility(bean.isSel() ? View.VISIBLE : View.GONE);
        tvMsg.setTextColor(Color.parseColor(bean.isSel() ? "#ff20ba93" : "#333333"));
    }
}
