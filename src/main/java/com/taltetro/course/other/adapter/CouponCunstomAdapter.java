/*
 * Binds each coupon record to a row showing its name and its pay-time text, using BaseQuickAdapter
 * with the item_coupen_cunstom layout.
 */
package com.taltetro.course.other.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltetro.course.R;
import com.taltetro.course.domain.response.CouponCustom;

public class CouponCunstomAdapter extends BaseQuickAdapter<CouponCustom.DataBean, BaseViewHolder> {


    public CouponCunstomAdapter() {
        super(R.layout.item_coupen_cunstom);

    }

    /**
     * Every bind sets both text fields, so a recycled row never shows another coupon's values.
     */
    @Override
    public void convert(BaseViewHolder helper, CouponCustom.DataBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_time = helper.getView(R.id.tv_time);

        tv_name.setText(item.getName());
        tv_time.setText(item.getPay_time_text());
    }
}
