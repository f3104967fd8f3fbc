/*
 * Binds course content entries in a selection list. Each row shows a selection icon, the cover
 * image, the name, the updated and total lesson counts, and the current and former prices, with
 * the former price struck through.
 */
package com.taltetro.course.other.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltetro.course.R;
import com.taltetro.course.domain.response.CourseDetailsData;
import com.taltetro.course.other.net.Api;

public class ChoiceSpecialAdapter extends BaseQuickAdapter<CourseDetailsData.DataBean.ContentBean, BaseViewHolder> {

    public ChoiceSpecialAdapter() {
        super(R.layout.item_choice_special);
    }

    @Override
    public void convert(BaseViewHolder helper, CourseDetailsData.DataBean.ContentBean item) {

        ImageView iv_sel = helper.getView(R.id.iv_sel);
        ImageView iv_img = helper.getView(R.id.iv_img);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_keshi = helper.getView(R.id.tv_keshi);
        TextView tv_jiage = helper.getView(R.id.tv_jiage);
        TextView tv_old_jiage = helper.getView(R.id.tv_old_jiage);
        // Bought items always show the unselectable icon whatever their sel flag; the others
        // switch between the selected and unselected icons by isSel.
        if (item.isIs_buy()) {
            iv_sel.setImageResource(R.drawable.icon_bukexuanzhong);
        } else {
            iv_sel.setImageResource(item.isSel() ? R.drawable.icon_zhifu_xuanzhong : R.drawable.icon_zhifu_weixuanzhong);
        }
        tv_name.setText(item.getName());
        // The cover is loaded from Api.BASE_URL joined with the item's cover path.
        Glide.with(getContext()).load(Api.BASE_URL + item.getCover()).into(iv_img);
        // The last character of the price string is dropped before display, so "99.00" shows as "¥
        // 99.0"; an empty price makes substring throw.
        tv_jiage.setText("¥ " + item.getPrice().substring(0, item.getPrice().length() - 1));
        tv_old_jiage.setText("¥ " + item.getOld_price().substring(0, item.getOld_price().length() - 1));
        // OR-ing keeps the view's existing paint flags while adding strike-through.
        tv_old_jiage.setPaintFlags(tv_old_jiage.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tv_keshi.setText(String.format("已更%s课时/共%s课时", item.getNew_sum() + "", item.getSum() + ""));
    }
}
