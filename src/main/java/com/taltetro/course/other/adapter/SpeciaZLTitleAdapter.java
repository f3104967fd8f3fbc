/*
 * Shows each course group as a row of item_specia_zl. The row holds the title of the group's first
 * sublist entry and an image that is visible only when that entry's isSel flag is set, marking the
 * last-studied group.
 */
package com.taltetro.course.other.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltetro.course.R;
import com.taltetro.course.domain.response.SpecialDetailsData;

/**
 * @describe 专题精门分类上次学习的标识
 */
public class SpeciaZLTitleAdapter extends BaseQuickAdapter<SpecialDetailsData.DataBean.ClassinfoBean, BaseViewHolder>{

    public SpeciaZLTitleAdapter() {
        super(R.layout.item_specia_zl);
    }

    @Override
    public void convert(BaseViewHolder holder, SpecialDetailsData.DataBean.ClassinfoBean bean) {
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        ImageView ivImg = (ImageView) holder.getView(R.id.iv_img);
        // Requires a non-empty sublist, since get(0) throws otherwise.
        tvName.setText(bean.getSublist().get(0).getTitle());
        ivImg.setVisibility(bean.getSublist().get(0).isSel() ? View.VISIBLE : View.GONE);
    }
}
