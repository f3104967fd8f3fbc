/*
 * Shows one line per money-list entry, filled from its bz field.
 */
package com.taltetro.course.activity.agent.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltetro.course.R;
import com.taltetro.course.activity.agent.data.NewAgentData;

import org.jetbrains.annotations.NotNull;

public class AgentNewYxqAdapter extends BaseQuickAdapter<NewAgentData.DataBean.MoneylistBean, BaseViewHolder> {

    public AgentNewYxqAdapter() {
        super(R.layout.item_agent_new_yxq);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, NewAgentData.DataBean.MoneylistBean item) {
        TextView tv_name = (TextView) helper.findView(R.id.tv_name);
        // Joining with an empty string turns a null bz into the literal text "null".
        tv_name.setText(""+item.getBz());
    }
}
