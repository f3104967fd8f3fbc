/*
 * Binds each COMMENT_BACK row to an item_list_reply view and reuses views through a ViewHolder
 * kept in the view's tag. The adapter keeps the list it was given, not a copy, so changes to that
 * list appear after notifyDataSetChanged.
 */
package com.taltetro.course.other.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltetro.course.R;
import com.taltetro.course.model.COMMENT_BACK;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.util.ECJiaTimeUtil;
import com.taltetro.course.other.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Replies under one comment: avatar, name, text and how long ago (createtime in seconds).
 */
public class ReplyListAdapter extends BaseAdapter {

    private Activity mContext;
    private List<COMMENT_BACK.DataBean> list;

    public ReplyListAdapter(Activity context, List<COMMENT_BACK.DataBean> list) {
        mContext = context;
        // A null list shows no rows.
        this.list = list == null ? new ArrayList<>() : list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public COMMENT_BACK.DataBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh view runs the inflation and the four lookups. A recycled view already holds
        // its ViewHolder in its tag, so the else branch skips findViewById entirely.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_list_reply, null);
            holder = new ViewHolder();
            holder.iv_header = convertView.findViewById(R.id.iv_header);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_desc = convertView.findViewById(R.id.tv_desc);
            holder.tv_date = convertView.findViewById(R.id.tv_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        COMMENT_BACK.DataBean bean = getItem(position);
        // The avatar path is appended to Api.BASE_URL, so user_logo is treated as a
        // server-relative path. A null user_logo becomes the text "null" after the base address.
        GlideUtil.loadCircleImage(mContext, Api.BASE_URL + bean.getUser_logo(), holder.iv_header);
        holder.tv_name.setText(bean.getUser_name());
        holder.tv_desc.setText(bean.getContent());
        // Multiplying by 1000L turns the stored seconds into the milliseconds timeAgoLong
        // receives; for example, 90 seconds becomes 90000.
        holder.tv_date.setText(ECJiaTimeUtil.timeAgoLong(bean.getCreatetime() * 1000L));
        return convertView;
    }

    /**
     * Holds the four views found once for each inflated row.
     */
    static class ViewHolder {
        ImageView iv_header;
        TextView tv_name;
        TextView tv_desc;
        TextView tv_date;
    }
}
