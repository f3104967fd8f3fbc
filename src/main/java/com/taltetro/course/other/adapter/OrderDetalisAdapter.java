/*
 * Binds each OrderDetailModel content bean to an item_order_detalis row through BaseQuickAdapter's
 * convert. The cover path is appended to Api.BASE_URL and loaded by GlideUtil.loadRoundImage with
 * argument 10. The old price is shown after a ¥ sign, and the name is shown as given.
 */
package com.taltetro.course.other.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltetro.course.R;
import com.taltetro.course.model.OrderDetailModel;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.util.GlideUtil;

public class OrderDetalisAdapter extends BaseQuickAdapter<OrderDetailModel.DataBean.ContentBean, BaseViewHolder> {
    public OrderDetalisAdapter() {
        super(R.layout.item_order_detalis);
    }
    @Override
    public void convert(BaseViewHolder holder, OrderDetailModel.DataBean.ContentBean o) {
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_desc = holder.getView(R.id.tv_desc);
        ImageView iv_image = holder.getView(R.id.iv_image);

        GlideUtil.loadRoundImage(getContext(), Api.BASE_URL + o.getCover(), 10, iv_image);
        tv_desc.setText("¥" + o.getOld_price());
        tv_name.setText(o.getName());
    }

}
