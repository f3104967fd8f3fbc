/*
 * Binds each student record to a row of the item_dai_li_yao_qing layout. It copies name,
 * education, city, status, intended school and project into text views, and it shows the creation
 * time as formatted by ECJiaTimeUtil.getDateSi.
 */
package com.taltetro.course.activity.daili.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltetro.course.R;
import com.taltetro.course.activity.daili.data.ZhaoShengInfoData;
import com.taltetro.course.other.util.ECJiaTimeUtil;

public class DaiLiYaoQingAdapter extends BaseQuickAdapter<ZhaoShengInfoData.XueShengData, BaseViewHolder> {
    public DaiLiYaoQingAdapter() {
        super(R.layout.item_dai_li_yao_qing);
    }

    @Override
    public void convert(BaseViewHolder holder, ZhaoShengInfoData.XueShengData xueShengData) {
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        TextView tv_xueli = (TextView) holder.getView(R.id.tv_xueli);
        TextView tv_chengshi = (TextView) holder.getView(R.id.tv_chengshi);
        TextView tv_time = (TextView) holder.getView(R.id.tv_time);
        TextView tv_type = (TextView) holder.getView(R.id.tv_type);
        TextView tv_daxue = (TextView) holder.getView(R.id.tv_daxue);
        TextView tv_xiangmu = (TextView) holder.getView(R.id.tv_xiangmu);
        tv_name.setText(xueShengData.getName());
        tv_xueli.setText(xueShengData.getEdu());
        tv_chengshi.setText(xueShengData.getAddress());
        // createtime is passed unchanged to getDateSi, which produces the displayed text.
        tv_time.setText(ECJiaTimeUtil.getDateSi(xueShengData.getCreatetime()));
        tv_type.setText(xueShengData.getStatus_text());
        // The nested school and project objects are read directly, so each record needs both to be
        // present.
        tv_daxue.setText(xueShengData.getYixiangschool().getName());
        tv_xiangmu.setText(xueShengData.getCrmproject().getName());
    }
}
