/*
 * Shows each redeemable goods item in an item_integral_sc row with its name, a struck-through old
 * price, a price in points and a cover image. The button's label ("立即兑换" redeem now, or "积分不足" not
 * enough points), background and click behaviour all follow content.isDuihuan(). When redemption
 * is allowed, a tap turns the whole item into JSON with the shared Gson and passes it as the
 * "data" extra to IntegralDhActivity.
 */
package com.taltetro.course.activity.my.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltetro.course.R;
import com.taltetro.course.activity.my.IntegralDhActivity;
import com.taltetro.course.domain.response.IntegralScData;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.util.GlideUtil;
import com.hjq.gson.factory.GsonFactory;

public class IntegralSCAdapter extends BaseQuickAdapter<IntegralScData.DataBean, BaseViewHolder> {

    public IntegralSCAdapter() {
        super(R.layout.item_integral_sc);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralScData.DataBean item) {
        ImageView ivImg=helper.getView(R.id.iv_img);
        TextView tvName=helper.getView(R.id.tv_name);
        TextView tvOldJiage=helper.getView(R.id.tv_old_jiage);
        TextView tvJiage=helper.getView(R.id.tv_jiage);
        TextView tvGoTo=helper.getView(R.id.tv_go_to);

        tvGoTo.setText(item.getContent().isDuihuan()?"立即兑换":"积分不足");
        tvGoTo.setBackgroundResource(item.getContent().isDuihuan()?R.drawable.rectangle_sol20ba93_rad20:R.drawable.rectangle_solbbbbbb_rad20);

        // Rows are recycled, so the else branch removes the listener and clickability for this
        // row. In the other branch, setOnClickListener makes the view clickable again.
        if (item.getContent().isDuihuan()){
            tvGoTo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(getContext(), IntegralDhActivity.class);
                    intent.putExtra("data", GsonFactory.getSingletonGson().toJson(item));
                    getContext().startActivity(intent);
                }
            });
        } else {
            tvGoTo.setOnClickListener(null);
            tvGoTo.setClickable(false);
        }


        tvName.setText(item.getName());
        tvOldJiage.setText("¥"+item.getContent().getOld_price());
        tvJiage.setText(item.getContent().getScore()+"积分");

        // The strike-through flag is OR-ed into the current paint flags, so the other flags on the
        // view stay set.
        tvOldJiage.setPaintFlags(tvOldJiage.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The cover is a path that is appended to Api.BASE_URL before loading.
        GlideUtil.loadRoundImage(getContext(), Api.BASE_URL+item.getContent().getCover(),7,ivImg);
    }
}
