/*
 * Renders weekly reading articles with a rounded thumbnail, title, creation date and a colored
 * type label. The label's text color and its tinted background both come from the bean's tag_color
 * string, and the static setShapeColor builds the background. Thumbnails load through GlideUtil
 * from Api.BASE_URL plus the bean's relative path.
 */
package com.taltetro.course.other.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltetro.course.R;
import com.taltetro.course.domain.response.WeeklyTypeListData;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.util.DateUtil;
import com.taltetro.course.other.util.GlideUtil;

import java.util.List;

public class WeeklyReadAllListAdapter extends BaseAdapter {
    private final List<WeeklyTypeListData.DataBean> mData;

    private Activity mContext;

    public WeeklyReadAllListAdapter(Activity context, List<WeeklyTypeListData.DataBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;

        if (view == null) {
            view = View.inflate(mContext, R.layout.item_list_weeklyreadall, null);

            holder = new ViewHolder();
            holder.iv_image = view.findViewById(R.id.iv_img);
            holder.tv_title = view.findViewById(R.id.tv_name);
            holder.tv_time = view.findViewById(R.id.tv_time);
            holder.tv_title_tyoe = view.findViewById(R.id.tv_tag);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        WeeklyTypeListData.DataBean bean = mData.get(i);
        holder.tv_title.setText(bean.getTitle());
        holder.tv_title_tyoe.setText(bean.getName());
        // createtime is turned into a string before DateUtil formats it with the pattern
        // yyyy-MM-dd.
        holder.tv_time.setText(DateUtil.toDate(bean.getCreatetime()+"", "yyyy-MM-dd"));

        GlideUtil.loadRoundImage(mContext, Api.BASE_URL + bean.getThumbimage(), 10, holder.iv_image);


        // Color.parseColor accepts #RRGGBB, #AARRGGBB or a few color names and throws
        // IllegalArgumentException for anything else, so tag_color must hold one of these forms.
        int textColor = Color.parseColor(bean.getTag_color());
        holder.tv_title_tyoe.setTextColor(textColor);
        holder.tv_title_tyoe.setBackground(setShapeColor(bean.getTag_color()));


        return view;
    }


    /**
     * Builds a rectangle filled with the color at alpha 50 out of 255, about 20% opacity, with 10
     * px corners. The label therefore reads as a pale wash of its own text color. The color string
     * is parsed the same way as in getView.
     */
    public static GradientDrawable setShapeColor(String color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(Color.parseColor(color));
        drawable.setAlpha(50);
        drawable.setCornerRadius(10);
        return drawable;
    }

    static class ViewHolder {
        ImageView iv_image;
        TextView tv_title;
        TextView tv_time;
        TextView tv_title_tyoe;
    }
}
