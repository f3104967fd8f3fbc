/*
 * Shows one withdrawal record per row: the cash amount after a currency sign, the formatted
 * creation time, the record's time text and a status label chosen from is_apply. The remark line
 * appears only for status 3.
 */
package com.taltetro.course.activity.agent.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltetro.course.R;
import com.taltetro.course.activity.agent.data.AgentExtractListData;
import com.taltetro.course.other.util.ECJiaTimeUtil;

import org.jetbrains.annotations.NotNull;

public class AgentExtractListAdapter extends BaseQuickAdapter<AgentExtractListData.DataBean, BaseViewHolder> {

    public AgentExtractListAdapter() {
        super(R.layout.item_agent_extract_list);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, AgentExtractListData.DataBean item) {
        TextView tv_name = (TextView) helper.findView(R.id.tv_name);
        TextView tv_time = (TextView) helper.findView(R.id.tv_time);
        TextView tv_type = (TextView) helper.findView(R.id.tv_type);
        TextView tv_msg = (TextView) helper.findView(R.id.tv_msg);
        TextView tv_sb = (TextView) helper.findView(R.id.tv_sb);

        tv_name.setText("¥"+item.getCash());
        tv_time.setText(ECJiaTimeUtil.getDatetx(item.getCreatetime()));
        // A null or empty time string shows as blank.
        tv_msg.setText(TextUtils.isEmpty(item.getTime())?"":item.getTime());
        // Rows are reused, so the remark line is hidden first and shown again only by case 3.
        tv_sb.setVisibility(View.GONE);
        // An is_apply value other than 1, 2 or 3 leaves tv_type with the text the reused row
        // already held.
        switch (item.getIs_apply()){
            case 1:
                tv_type.setText("审核中");
                break;
            case 2:
                tv_type.setText("提现成功");
                break;
            case 3:
                tv_type.setText("提现失败");
                tv_sb.setVisibility(View.VISIBLE);
                tv_sb.setText(item.getBz());
                break;
        }
    }
}
