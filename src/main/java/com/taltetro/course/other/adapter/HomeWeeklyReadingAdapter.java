/*
 * Binds weekly reading items to a row. Each row shows the title, a tag label tinted from the
 * item's tag_color, the creation time as a yyyy-MM-dd date, a rounded thumbnail loaded from
 * Api.BASE_URL plus the image path, and a jingxuan badge.
 */
package com.taltetro.course.other.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltetro.course.R;
import com.taltetro.course.domain.response.WeeklyData;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.util.DateUtil;
import com.taltetro.course.other.util.GlideUtil;

public class HomeWeeklyReadingAdapter extends BaseQuickAdapter<WeeklyData.DataBean, BaseViewHolder> {


    public HomeWeeklyReadingAdapter() {
        super(R.layout.item_home_wreading);
    }

    @Override
    public void convert(BaseViewHolder helper, WeeklyData.DataBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvTag = helper.getView(R.id.tv_tag);
        ImageView ivImg = helper.getView(R.id.iv_img);
        ImageView ivJingxuan = helper.getView(R.id.iv_jingxuan);

        ivJingxuan.setVisibility(item.isJingxuan()?View.VISIBLE:View.GONE);
        tvName.setText(item.getTitle());

        tvTag.setText(item.getName());
        // The tag color is applied only when it is non-empty; otherwise the label keeps its
        // current styling. A non-empty string that Color.parseColor cannot read throws
        // IllegalArgumentException out of convert.
        if (!TextUtils.isEmpty(item.getTag_color())){
            tvTag.setTextColor(Color.parseColor(item.getTag_color()));
            tvTag.setBackground(setShapeColor(item.getTag_color()));
        }
        tvTime.setText(DateUtil.toDate(item.getCreatetime(),"yyyy-MM-dd"));
        GlideUtil.loadRoundImage(getContext(), Api.BASE_URL+item.getThumbimage(), 20, ivImg);
    }

    /**
     * Builds a rectangle filled with the given color at alpha 50 of 255, about 20% opaque, with 10
     * px corners. The full-color tag text therefore sits on a faint tint of the same color.
     */
    public static GradientDrawable setShapeColor(String color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(Color.parseColor(color));
        gradientDrawable.setAlpha(50);
        gradientDrawable.setCornerRadius(10);
        return gradientDrawable;
    }

}
