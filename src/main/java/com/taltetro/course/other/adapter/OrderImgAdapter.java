/*
 * Shows a list of image paths, one per item_order_img row: each path is appended to Api.BASE_URL
 * and loaded into the img view by GlideUtil.loadRoundImage with argument 10; OrderListAdapter uses
 * it for each order's image strip.
 */
package com.taltetro.course.other.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltetro.course.R;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.util.GlideUtil;

public class OrderImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public OrderImgAdapter() {
        super(R.layout.item_order_img);
    }

    @Override
    public void convert(BaseViewHolder holder, String imgPath) {
        ImageView img = holder.getView(R.id.img);

        GlideUtil.loadRoundImage(getContext(), Api.BASE_URL + imgPath, 10, img);

    }

}
