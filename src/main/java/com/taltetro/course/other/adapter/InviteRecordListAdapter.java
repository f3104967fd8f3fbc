/*
 * Shows invite records from a list of beans. Each row has a masked mobile number, a "+score" line,
 * the source and a formatted creation time. Two view types let the last row hide its view_bottom
 * while every other row shows it.
 */
package com.taltetro.course.other.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltetro.course.R;
import com.taltetro.course.domain.response.MyCodeData;
import com.taltetro.course.other.util.ECJiaTimeUtil;

import java.util.List;

public class InviteRecordListAdapter extends BaseAdapter {


    private Activity mContext;
    private final List<MyCodeData.DataBean.MyrecommenderBean> mData;

    public InviteRecordListAdapter(Activity context, List<MyCodeData.DataBean.MyrecommenderBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are read from mData by position inside getView, so no item object or id is exposed
        // here.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * The last position is type 0 and all others are type 1. With an empty list, getCount() - 1 is
     * -1, so no position matches.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == getCount() - 1) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_list_inviterecord, null);
            holder = new ViewHolder();
            holder.view_bottom = convertView.findViewById(R.id.view_bottom);
            holder.tv_phone = convertView.findViewById(R.id.tv_phone);
            holder.tv_jifen = convertView.findViewById(R.id.tv_jifen);
            holder.tv_desc = convertView.findViewById(R.id.tv_desc);
            holder.tv_date = convertView.findViewById(R.id.tv_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the visibility explicitly, so a rebound view never keeps the other
        // state.
        int type = getItemViewType(position);
        if (type == 0) {
            holder.view_bottom.setVisibility(View.GONE);
        } else {
            holder.view_bottom.setVisibility(View.VISIBLE);
        }

        MyCodeData.DataBean.MyrecommenderBean data = mData.get(position);
        holder.tv_phone.setText(formatPhone(data.mobile));
        holder.tv_jifen.setText("+" + data.score);
        // Concatenating with "" turns a null source into the text "null" instead of throwing.
        holder.tv_desc.setText("" + data.source);
        holder.tv_date.setText(ECJiaTimeUtil.getOrdersTimeStr(data.createtime));


        return convertView;
    }

    /**
     * For strings of 11 or more characters, masks the characters at indexes 3 to 6 and keeps
     * everything from index 7 on; "12345678901" becomes "123****8901". Shorter strings pass
     * through unchanged, and null becomes "null".
     */
    private String formatPhone(String s) {
        if (s != null && s.length() >= 11) {
            return s.substring(0, 3) + "****" + s.substring(7);
        } else {
            return "" + s;
        }
    }

    static class ViewHolder {
        View view_bottom;
        TextView tv_date, tv_desc,tv_jifen,tv_phone;
    }
}
