/*
 * Shows one team member per row: the name, the raw mobile value, the commission and sales amounts
 * formatted by MoneyUtils.changeMoney, and the commission ratio as a percentage.
 */
package com.taltetro.course.activity.agent.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltetro.course.R;
import com.taltetro.course.activity.agent.data.AgentTeam;
import com.taltetro.course.other.util.MoneyUtils;

import org.jetbrains.annotations.NotNull;

public class AgentTeamAdapter extends BaseQuickAdapter<AgentTeam.DataBean, BaseViewHolder> {

    public AgentTeamAdapter() {
        super(R.layout.item_agent_team);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, AgentTeam.DataBean item) {
        TextView tv_name = (TextView) helper.findView(R.id.tv_name);
        TextView tv_time = (TextView) helper.findView(R.id.tv_time);
        TextView tv_money = (TextView) helper.findView(R.id.tv_money);
        TextView tv_msg = (TextView) helper.findView(R.id.tv_msg);
        TextView tv_bili = (TextView) helper.findView(R.id.tv_bili);

        tv_name.setText(item.getName());
        // The mobile is shown unmasked, and string joining turns a null value into the text
        // "null".
        tv_time.setText(""+item.getMobile());
        tv_money.setText("+¥ "+MoneyUtils.changeMoney(item.getMoney()));
        // The sales amount goes through the same changeMoney formatting as the commission.
        tv_msg.setText("销售金额 ¥"+MoneyUtils.changeMoney(item.getOrder_money()));
        tv_bili.setText("返佣"+item.getRatio()+"%");
    }
}
