/*
 * Lays out one hangye group's AreaBean items as toggle chips, each a third of the usable width. A
 * tap flips the bean's on flag and redraws that chip. Selection is kept only in the beans, which
 * ZhaoShengItemAdapter stores in infoAr, so it lasts across rebinds of the parent row.
 */
package com.taltetro.course.activity.daili.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltetro.course.R;
import com.taltetro.course.activity.daili.data.ShenQingInfoData;
import com.taltetro.course.view.DisplayUtils;

public class ZhaoShengAdapter extends BaseQuickAdapter<ShenQingInfoData.DataBean.AreaBean, BaseViewHolder> {

    public ZhaoShengAdapter() {
        super(R.layout.item_zhaosheng);
    }

    @Override
    public void convert(BaseViewHolder holder, ShenQingInfoData.DataBean.AreaBean data) {
        RelativeLayout cl_all = holder.findView(R.id.cl_all);
        ViewGroup.LayoutParams layoutParams = cl_all.getLayoutParams();
        // Width is a third of getAllWidth minus 40dp. With 1080 px and dp2px(40) = 120, each chip
        // is (1080 - 120) / 3 = 320 px; integer division drops any remainder.
        layoutParams.width = ((DisplayUtils.getAllWidth() - DisplayUtils.dp2px(40)) / 3);
        cl_all.setLayoutParams(layoutParams);
        TextView tv_name = holder.findView(R.id.tv_name);
        ImageView iv_x = holder.findView(R.id.iv_x);

        tv_name.setText(data.getName());
        cl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped on the bean itself, and notifyItemChanged rebinds only this
                // chip. That rebind reapplies the background, text colour and iv_x visibility
                // below.
                data.setOn(!data.isOn());
                notifyItemChanged(getItemPosition(data));
            }
        });

        // Selected chips get the stroked drawable, the first text colour and a visible iv_x.
        // Unselected chips get the plain fill, the second colour and a hidden iv_x.
        cl_all.setBackgroundResource(data.isOn() ? R.drawable.rectangle_str0984f9_1_solffffff_rad2 : R.drawable.rectangle_solf8f8f8_rad8);
        tv_name.setTextColor(Color.parseColor(data.isOn() ? "#0984F9" : "#333333"));
        iv_x.setVisibility(data.isOn() ? View.VISIBLE : View.GONE);

    }
}
