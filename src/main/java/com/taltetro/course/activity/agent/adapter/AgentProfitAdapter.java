/*
 * Shows one commission record per row: the masked mobile, the formatted time, the commission
 * amount, the commission ratio as a percentage and the set name with its order amount.
 */
package com.taltetro.course.activity.agent.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltetro.course.R;
import com.taltetro.course.activity.agent.data.SyData;
import com.taltetro.course.other.util.ECJiaTimeUtil;
import com.taltetro.course.other.util.MoneyUtils;
import com.taltetro.course.other.util.PhoneUtils;

import org.jetbrains.annotations.NotNull;

public class AgentProfitAdapter extends BaseQuickAdapter<SyData, BaseViewHolder> {

    public AgentProfitAdapter() {
        super(R.layout.item_agent_profit);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, SyData item) {
        TextView tv_name = (TextView) helper.findView(R.id.tv_name);
        TextView tv_time = (TextView) helper.findView(R.id.tv_time);
        TextView tv_fanyong = (TextView) helper.findView(R.id.tv_fanyong);
        TextView tv_money = (TextView) helper.findView(R.id.tv_money);
        TextView tv_msg = (TextView) helper.findView(R.id.tv_msg);

        tv_name.setText(PhoneUtils.mobileEncrypt(item.getMobile()));
        tv_time.setText(ECJiaTimeUtil.getDatetx(item.getCreatetime()));
        // The commission passes through MoneyUtils.changeMoney before the plus and currency signs
        // are added.
        tv_money.setText("+¥"+ MoneyUtils.changeMoney(item.getMoney()));
        tv_fanyong.setText("返佣"+item.getRatio()+"%");
        // The order amount is joined as it arrives, without changeMoney, unlike the commission
        // above.
        tv_msg.setText(item.getSet_name()+" ¥"+item.getOrder_money());
    }
}
