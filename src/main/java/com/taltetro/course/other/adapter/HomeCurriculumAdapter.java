/*
 * Binds home course items into cards that are half the usable width each. Each card shows a
 * rounded cover image loaded from Api.BASE_URL plus the cover path, the item name, and two badges
 * set from the item's age and its jingxuan flag.
 */
package com.taltetro.course.other.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltetro.course.R;
import com.taltetro.course.model.HOMECOURSE;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.util.GlideUtil;
import com.taltetro.course.view.DisplayUtils;

public class HomeCurriculumAdapter extends BaseQuickAdapter<HOMECOURSE.DataBean, BaseViewHolder> {


    public HomeCurriculumAdapter() {
        super(R.layout.item_home_curriculum);
    }

    @Override
    public void convert(BaseViewHolder helper, HOMECOURSE.DataBean item) {

        ConstraintLayout clAll = helper.getView(R.id.cl_all);
        ViewGroup.LayoutParams layoutParams = clAll.getLayoutParams();
        // Half of what remains after subtracting 20dp. For example, if getAllWidth() returns 1080
        // and dp2px(20) returns 60, the card is (1080 - 60) / 2 = 510 px wide.
        layoutParams.width = (DisplayUtils.getAllWidth() - DisplayUtils.dp2px(20)) / 2;
        clAll.setLayoutParams(layoutParams);

        ImageView ivImg = helper.getView(R.id.iv_img);
        ImageView ivXin = helper.getView(R.id.iv_xin);
        ImageView ivJingxuan = helper.getView(R.id.iv_jingxuan);
        TextView tvText = helper.getView(R.id.tv_text);
        // Age in seconds, since currentTimeMillis is divided by 1000 before subtracting getTime().
        // 7776000 seconds is 90 days, so iv_xin shows only while that difference is under 90 days.
        long l = (System.currentTimeMillis() / 1000) - item.getTime();
        ivXin.setVisibility(l < 7776000 ? View.VISIBLE : View.GONE);
        ivJingxuan.setVisibility(item.isJingxuan() ? View.VISIBLE : View.GONE);

        GlideUtil.loadRoundImage(getContext(), Api.BASE_URL+item.getCover(), 20, ivImg);

        tvText.setText(item.getName());

    }
}
