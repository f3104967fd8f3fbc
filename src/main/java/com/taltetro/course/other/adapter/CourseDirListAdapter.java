/*
 * Fills one row of the course content list from a ContentBean: name, lessons updated out of total,
 * price, a struck-through old price, an expiry text from ECJiaTimeUtil and a rounded cover image
 * loaded from the API base URL plus the cover path. The bought flag splits the row into two
 * layouts. Bought rows show the purchased label and the time. Unbought rows show the price title,
 * price and old price instead.
 */
package com.taltetro.course.other.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltetro.course.R;
import com.taltetro.course.domain.response.CourseDetailsData;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.util.ECJiaTimeUtil;
import com.taltetro.course.other.util.GlideUtil;

public class CourseDirListAdapter extends BaseQuickAdapter<CourseDetailsData.DataBean.ContentBean, BaseViewHolder> {
    public CourseDirListAdapter() {
        super(R.layout.item_course_dir_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDetailsData.DataBean.ContentBean detailsData) {

        ImageView iv_img = helper.getView(R.id.iv_img);
        ImageView tv_shiting = helper.getView(R.id.tv_shiting);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_keshi = helper.getView(R.id.tv_keshi);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_yigou = helper.getView(R.id.tv_yigou);
        TextView tv_jiage_title = helper.getView(R.id.tv_jiage_title);
        TextView tv_jiage = helper.getView(R.id.tv_jiage);
        TextView tv_old_jiage = helper.getView(R.id.tv_old_jiage);
        // Both counts are turned into strings before formatting, so 3 updated out of 12 reads
        // 已更3课时/共12课时.
        tv_keshi.setText(String.format("已更%s课时/共%s课时", detailsData.getNew_sum() + "", detailsData.getSum() + ""));
        // Cuts the last character off the price string, so the price must be non-null and at least
        // one character long; an empty price makes substring(0, -1) throw.
        tv_jiage.setText(detailsData.getPrice().substring(0, detailsData.getPrice().length() - 1) + "" );
        tv_old_jiage.setText("¥" + detailsData.getOld_price().substring(0, detailsData.getOld_price().length() - 1) + "" );
        // OR-ing the strike-through flag into the current flags keeps any other paint flags the
        // view already has.
        tv_old_jiage.setPaintFlags(tv_old_jiage.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tv_time.setText(ECJiaTimeUtil.getDaoQi(detailsData.getTime() ));
        tv_name.setText(detailsData.getName());
        GlideUtil.loadRoundImage(getContext(), Api.BASE_URL + detailsData.getCover(), 10, iv_img);
        // The trial badge shows only when the entry is not bought and is free. Every other case
        // hides it, which also clears a badge left on a recycled row.
        if (!detailsData.isIs_buy()) {
            if (detailsData.isIs_free()){
                tv_shiting.setVisibility(View.VISIBLE);
            }else {
                tv_shiting.setVisibility(View.GONE);
            }

        } else {
            tv_shiting.setVisibility(View.GONE);
        }

        tv_yigou.setVisibility(detailsData.isIs_buy() ? View.VISIBLE : View.GONE);
        tv_time.setVisibility(detailsData.isIs_buy() ? View.VISIBLE : View.GONE);
        tv_jiage.setVisibility(detailsData.isIs_buy() ? View.GONE : View.VISIBLE);
        tv_jiage_title.setVisibility(detailsData.isIs_buy() ? View.GONE : View.VISIBLE);
        tv_old_jiage.setVisibility(detailsData.isIs_buy() ? View.GONE : View.VISIBLE);
    }
}
