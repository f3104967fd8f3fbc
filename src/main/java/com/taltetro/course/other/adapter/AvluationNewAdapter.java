/*
 * Binds each evaluation list entry to an item_list_ceping row, showing only its name, while
 * BaseQuickAdapter creates and recycles the holders and calls convert for each bind.
 */
package com.taltetro.course.other.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltetro.course.R;
import com.taltetro.course.domain.response.EvaluationListData;

/**
 * 测评列表适配器
 */
public class AvluationNewAdapter extends BaseQuickAdapter<EvaluationListData.DataBean, BaseViewHolder> {

    public AvluationNewAdapter() {
        super(R.layout.item_list_ceping);
    }

    @Override
    public void convert(BaseViewHolder helper, EvaluationListData.DataBean item) {
        TextView tv_name = helper.findView(R.id.tv_name);
        tv_name.setText(item.getName());
    }
}
