/*
 * Shows weekly reading items as a title beside a center-cropped thumbnail with 8 px rounded
 * corners. The thumbnail is loaded with Glide from Api.BASE_URL plus the item's relative image
 * path. getCount treats a null list as empty, and getItem and getItemId return placeholders
 * because rows read mData directly.
 */
package com.taltetro.course.other.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.taltetro.course.R;
import com.taltetro.course.domain.response.WeeklyData;
import com.taltetro.course.other.net.Api;

import java.util.List;

public class WeeklyReadingAdapter extends BaseAdapter {
    private final List<WeeklyData.DataBean> mData;

    private Activity mContext;

    public WeeklyReadingAdapter(Activity context, List<WeeklyData.DataBean> data) {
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
            view = View.inflate(mContext, R.layout.item_list_weeklyreading, null);

            holder = new ViewHolder();
            holder.iv_kecheng = view.findViewById(R.id.iv_kecheng);
            holder.tv_desc = view.findViewById(R.id.tv_desc);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.tv_desc.setText(mData.get(i).getTitle());

        // Calling into() on a recycled ImageView cancels that view's earlier Glide request, so a
        // fast scroll does not show another row's image. The same drawable fills the slot while
        // loading and after a failure, and dontAnimate removes the fade-in. The RoundedCorners
        // radius is in pixels.
        Glide.with(mContext).load(Api.BASE_URL + mData.get(i).getThumbimage()).centerCrop()
                .dontAnimate()
                .placeholder(R.drawable.light_bule_round_8dp_shape)
                .error(R.drawable.light_bule_round_8dp_shape)
                .transform(new RoundedCorners(8))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(holder.iv_kecheng);

        return view;
    }

    /**
     * Caches the image and title views in the row's tag.
     */
    static class ViewHolder {
        ImageView iv_kecheng;
        TextView tv_desc;
    }
}
