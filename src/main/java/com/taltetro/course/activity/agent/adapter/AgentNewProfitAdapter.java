/*
 * Shows each recommended user as a row, with the mobile number passed through
 * PhoneUtils.mobileEncrypt and the creation time formatted by ECJiaTimeUtil.getDatetx.
 */
package com.taltetro.course.activity.agent.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltetro.course.R;
import com.taltetro.course.activity.agent.data.NewAgentData;
import com.taltetro.course.other.util.ECJiaTimeUtil;
import com.taltetro.course.other.util.PhoneUtils;

import org.jetbrains.annotations.NotNull;

public class AgentNewProfitAdapter extends BaseQuickAdapter<NewAgentData.DataBean.MyrecommenderBean, BaseViewHolder> {

    public AgentNewProfitAdapter() {
        super(R.layout.item_agent_newpro);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, NewAgentData.DataBean.MyrecommenderBean item) {
        TextView tv_name = (TextView) helper.findView(R.id.tv_name);
        TextView tv_time = (TextView) helper.findView(R.id.tv_time);
        tv_name.setText(PhoneUtils.mobileEncrypt(item.getMobile()));
        // Both fields are set on every bind, so a reused row never keeps the previous user's
        // values.
        tv_time.setText(ECJiaTimeUtil.getDatetx(item.getCreatetime()));
    }
}
