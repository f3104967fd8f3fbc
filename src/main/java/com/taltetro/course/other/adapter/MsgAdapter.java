/*
 * Binds message items to a row showing the title, the content and the creation time.
 */
package com.taltetro.course.other.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltetro.course.R;
import com.taltetro.course.domain.response.MsgData;
import com.taltetro.course.other.util.ECJiaTimeUtil;

public class MsgAdapter extends BaseQuickAdapter<MsgData.DataBean, BaseViewHolder> {


    public MsgAdapter() {
        super(R.layout.item_msg);
    }

    @Override
    public void convert(BaseViewHolder helper, MsgData.DataBean item) {
        TextView tvTitle = helper.findView(R.id.tv_title);
        TextView tvMsg = helper.findView(R.id.tv_msg);
        TextView tvTime = helper.findView(R.id.tv_time);

        tvTitle.setText(item.getTitle());
        tvMsg.setText(item.getContent());
        // The timestamp goes through ECJiaTimeUtil.getOrdersTimeStr, the same formatter the invite
        // record rows use.
        tvTime.setText(ECJiaTimeUtil.getOrdersTimeStr(item.getCreatetime()));
    }
}
