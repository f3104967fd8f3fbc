/*
 * Renders one IntegralSignData per item_integral row, choosing the icon, background and label
 * colour from the item's onon and sel flags.
 */
package com.taltetro.course.activity.my.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltetro.course.R;
import com.taltetro.course.domain.response.IntegralSignData;

public class IntegralAdapter extends BaseQuickAdapter<IntegralSignData, BaseViewHolder> {

    public IntegralAdapter() {
        super(R.layout.item_integral);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralSignData item) {
        ConstraintLayout clAll=helper.getView(R.id.cl_all);
        ImageView ivImg=helper.getView(R.id.iv_img);
        TextView tvName=helper.getView(R.id.tv_name);

        // onon decides the icon before sel does: an onon item always shows icon_jifen_liwu
        // whatever sel is, while the background and text colour below still follow sel.
        if (item.isOnon()){
            ivImg.setImageResource(R.drawable.icon_jifen_liwu);
        }else {
            ivImg.setImageResource(item.isSel()?R.drawable.jifen_yiqiandao:R.drawable.icon_jifen_weiqiandao);
        }

        tvName.setText(item.getName());

        clAll.setBackgroundResource(item.isSel()?R.drawable.rectangle_sol20ba93_rad5:R.drawable.rectangle_solf5f6fa_rad5);
        // Selected rows get white text and unselected rows grey #999999; parseColor only ever
        // receives these two literals.
        tvName.setTextColor(Color.parseColor(item.isSel()?"#ffffff":"#999999"));
    }
}
