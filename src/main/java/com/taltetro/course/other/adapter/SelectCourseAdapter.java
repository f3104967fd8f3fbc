/*
 * Shows course cover images in a list whose rows are each set to a quarter of the screen width.
 * Covers come from a JSONArray: each entry's "selected_cover" value is appended to Api.BASE_URL
 * and loaded as a rounded image.
 */
package com.taltetro.course.other.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.taltetro.course.R;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.util.GlideUtil;
import com.taltetro.course.other.util.ScreenUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectCourseAdapter extends BaseAdapter {
    /**
     * Course objects read by index; the array is never modified here.
     */
    private final JSONArray mData;
    private Activity mContext;
    public SelectCourseAdapter(Activity mContext, JSONArray mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData==null?0:mData.length();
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
    public View getView(int svPosition, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if(view==null){
            view= View.inflate(mContext, R.layout.item_list_selectcourse,null);
            holder=new ViewHolder();
            holder.iv_kecheng=view.findViewById(R.id.iv_kecheng);
            holder.linear_item = view.findViewById(R.id.linear_item);
            view.setTag(holder);
        }else{
            holder=(ViewHolder)view.getTag();

        }
        // The cast requires linear_item's parent to be a LinearLayout; any other parent makes it
        // throw ClassCastException. The width is reset on every bind, so a screen width of 1080
        // gives 270.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.linear_item.getLayoutParams();
        lp.width = ScreenUtils.getScreenWidth(mContext) / 4;
        holder.linear_item.setLayoutParams(lp);
        // A missing entry or field leaves the image view empty, so a recycled view
        // does not keep another row's cover.
        try {
            JSONObject course = (JSONObject) mData.get(svPosition);
            // The cover value is joined to the base URL as text, so a non-string value is appended
            // through its toString.
            GlideUtil.loadRoundImage(mContext, Api.BASE_URL+course.get("selected_cover"), 13, holder.iv_kecheng);
        } catch (Exception ec) {
            holder.iv_kecheng.setImageDrawable(null);
        }
        return view;
    }
    static class ViewHolder {
        ImageView iv_kecheng;
        RelativeLayout linear_item;
    }
}
