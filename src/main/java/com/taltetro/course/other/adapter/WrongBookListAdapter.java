/*
 * Lists wrong-answer book categories from a JSONArray, one row per object, showing its name and
 * question count. The rows use the item_list_topic layout with AnswerRecordListAdapter's
 * ViewHolder, so ids in that layout or fields in that holder affect both adapters. Every row shows
 * the arrow and hides tv_chakan.
 */
package com.taltetro.course.other.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltetro.course.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class WrongBookListAdapter extends BaseAdapter {
    private final JSONArray mData;
    private Activity mContext;

    public WrongBookListAdapter(Activity context, JSONArray data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        // A null array counts as zero rows.
        return mData == null ? 0 : mData.length();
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
        // The holder type comes from AnswerRecordListAdapter and matches the layout inflated
        // below.
        final AnswerRecordListAdapter.ViewHolder holder;

        if (view == null) {
            view = View.inflate(mContext, R.layout.item_list_topic, null);

            holder = new AnswerRecordListAdapter.ViewHolder();
            holder.ll_item = view.findViewById(R.id.ll_item);
            holder.tv_title = view.findViewById(R.id.tv_title);
            holder.tv_content = view.findViewById(R.id.tv_content);
            holder.tv_chakan = view.findViewById(R.id.tv_chakan);
            holder.iv_arrow = view.findViewById(R.id.iv_arrow);

            view.setTag(holder);
        } else {
            holder = (AnswerRecordListAdapter.ViewHolder) view.getTag();
        }
        // These are reset before parsing, so a recycled row never keeps another row's text when
        // this row's JSON fails.
        holder.iv_arrow.setVisibility(View.VISIBLE);
        holder.tv_chakan.setVisibility(View.GONE);
        holder.tv_title.setText("");
        holder.tv_content.setText("");

        try {
            JSONObject json = (JSONObject) mData.get(i);
            String name = json.getString("name");
            // getString returns a JSON null as the text "null", so that case and an empty name
            // both show the zanwu string instead.
            holder.tv_title.setText(
                    (name == null || name.equals("null") || name.equals("")) ? mContext.getResources().getString(R.string.zanwu) : name
            );
            // Shows gong + sum + dct. Any missing key or non-object entry is swallowed, and the
            // row keeps the text cleared above.
            holder.tv_content.setText(mContext.getResources().getString(R.string.gong) + json.getInt("sum") + mContext.getResources().getString(R.string.dct));

        } catch (Exception e) {
        }

        return view;
    }

    static class ViewHolder {
        LinearLayout ll_item;
        TextView tv_title;
        TextView tv_content;
        TextView tv_chakan;
        ImageView iv_arrow;
    }
}
