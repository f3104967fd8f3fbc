/*
 * Binds each integral log entry into an item_integral_mx row showing its source, a signed score
 * and the formatted creation time.
 */
package com.taltetro.course.activity.my.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltetro.course.R;
import com.taltetro.course.domain.response.IntegralData;
import com.taltetro.course.other.util.ECJiaTimeUtil;

public class IntegralMxAdapter extends BaseQuickAdapter<IntegralData.DataBean.LogBean, BaseViewHolder> {

    public IntegralMxAdapter() {
        super(R.layout.item_integral_mx);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralData.DataBean.LogBean item) {
        TextView tvName=helper.getView(R.id.tv_name);
        TextView tvTime=helper.getView(R.id.tv_time);
        TextView tvJifen=helper.getView(R.id.tv_jifen);

        tvName.setText(item.getSource());
        // plus picks the sign: 1 gives a "+" prefix and 2 a "-" prefix, so a score of 5 with plus
        // 2 reads "积分 -5". Any other plus value sets no score text in this call.
        if (item.getPlus()==1){
            tvJifen.setText("积分 +"+item.getScore());
        }else if (item.getPlus()==2){
            tvJifen.setText("积分 -"+item.getScore());
        }
        tvTime.setText(ECJiaTimeUtil.getOrdersTimeStr(item.getCreatetime()));
    }
}
