/*
 * Binds each log entry of the integral response into one item_course_code_log row. The entry's
 * source goes in the name view, and its creation time, formatted by
 * ECJiaTimeUtil.getOrdersTimeStr, goes in the time view.
 */
package com.taltetro.course.activity.my.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltetro.course.R;
import com.taltetro.course.domain.response.IntegralData;
import com.taltetro.course.other.util.ECJiaTimeUtil;

public class CourseCodeLogAdapter extends BaseQuickAdapter<IntegralData.DataBean.LogBean, BaseViewHolder> {

    public CourseCodeLogAdapter() {
        super(R.layout.item_course_code_log);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralData.DataBean.LogBean item) {
        TextView tvName=helper.getView(R.id.tv_name);
        TextView tvTime=helper.getView(R.id.tv_time);

        tvName.setText(item.getSource());
        tvTime.setText(ECJiaTimeUtil.getOrdersTimeStr(item.getCreatetime()));
    }
}
