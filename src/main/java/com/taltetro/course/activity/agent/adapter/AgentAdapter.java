/*
 * Binds each item's drawable resource and name into a cell whose width is set on every bind.
 */
package com.taltetro.course.activity.agent.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltetro.course.R;
import com.taltetro.course.activity.agent.data.AgentApData;
import com.taltetro.course.view.DisplayUtils;

import org.jetbrains.annotations.NotNull;

public class AgentAdapter extends BaseQuickAdapter<AgentApData, BaseViewHolder> {
    public AgentAdapter() {
        super(R.layout.item_agent);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, AgentApData item) {
        ConstraintLayout cl_all;
        cl_all = (ConstraintLayout) helper.findView(R.id.cl_all);
        ViewGroup.LayoutParams linearParams = cl_all.getLayoutParams();
        // Half of the width DisplayUtils.getAllWidth() reports, after removing 20dp. If it reports
        // 1080 and dp2px(20) gives 60, the cell is (1080 - 60) / 2 = 510 pixels wide.
        linearParams.width = (DisplayUtils.getAllWidth() - DisplayUtils.dp2px(20)) / 2;
        cl_all.setLayoutParams(linearParams);

        ImageView iv_img = (ImageView) helper.findView(R.id.iv_img);
        TextView tv_name = (TextView) helper.findView(R.id.tv_name);
        // getImg_id is a drawable resource id, so no image is downloaded.
        iv_img.setImageResource(item.getImg_id());
        tv_name.setText(item.getName());

    }
}
