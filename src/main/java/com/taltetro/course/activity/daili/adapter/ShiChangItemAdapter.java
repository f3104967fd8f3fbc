/*
 * Fills one item_shi_chang_item row per ShiChang list bean. Each row shows the bean's name, invite
 * count, hangye, email and area, plus the mobile and avatar taken from its custom object.
 * BaseQuickAdapter calls convert for each bound position and reuses the row views, so convert sets
 * every field on each bind.
 */
package com.taltetro.course.activity.daili.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltetro.course.R;
import com.taltetro.course.activity.daili.data.ShiChangDailiInfo;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.util.GlideUtil;

public class ShiChangItemAdapter extends BaseQuickAdapter<ShiChangDailiInfo.DataBean.ListBean, BaseViewHolder> {

    public ShiChangItemAdapter() {
        super(R.layout.item_shi_chang_item);
    }

    @Override
    public void convert(BaseViewHolder helper, ShiChangDailiInfo.DataBean.ListBean item) {
        ImageView iv_img = helper.getView(R.id.iv_img);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_yiyaoqing = helper.getView(R.id.tv_yiyaoqing);
        TextView tv_hy = helper.getView(R.id.tv_hy);
        TextView tv_phone = helper.getView(R.id.tv_phone);
        TextView tv_email = helper.getView(R.id.tv_email);
        TextView tv_sheng = helper.getView(R.id.tv_sheng);

        tv_name.setText(item.getName());
        // The invite count is wrapped in fixed text on both sides. A count of 3 gives the prefix,
        // then "3", then the suffix.
        tv_yiyaoqing.setText("已邀请"+item.getYaoqing_count()+"人");
        tv_hy.setText(item.getHangye());
        tv_phone.setText(item.getCustom().getMobile());
        tv_email.setText(item.getEmail());
        tv_sheng.setText("意向代理城市："+item.getArea());
        // The avatar path is joined to Api.BASE_URL by plain string concatenation. The
        // wode_touxiang_weidenglu drawable is passed as loadCircleImage's drawable argument.
        GlideUtil.loadCircleImage(getContext(), Api.BASE_URL+ item.getCustom().getAvatar(), iv_img, R.drawable.wode_touxiang_weidenglu);
    }
}
