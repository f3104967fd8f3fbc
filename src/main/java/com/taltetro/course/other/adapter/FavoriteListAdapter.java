/*
 * Lists JSON entries as rows, showing each entry's "name" as the title and a count line built from
 * its "sum". The rows reuse the item_list_topic layout and AnswerRecordListAdapter's holder type.
 * Each row always shows the arrow and hides the chakan view.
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

public class FavoriteListAdapter extends BaseAdapter {



    private Activity mContext;
    private final JSONArray mData;

    public FavoriteListAdapter(Activity context, JSONArray data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        // A null array counts as empty, so the list shows no rows.
        return mData == null ? 0 : mData.length();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is AnswerRecordListAdapter's nested type, so its fields must match the view
        // ids looked up here.
        AnswerRecordListAdapter.ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_list_topic, null);
            holder = new AnswerRecordListAdapter.ViewHolder();
            holder.ll_item = convertView.findViewById(R.id.ll_item);
            holder.tv_title = convertView.findViewById(R.id.tv_title);
            holder.tv_content = convertView.findViewById(R.id.tv_content);
            holder.tv_chakan = convertView.findViewById(R.id.tv_chakan);
            holder.iv_arrow = convertView.findViewById(R.id.iv_arrow);
            convertView.setTag(holder);
        } else {
            holder = (AnswerRecordListAdapter.ViewHolder) convertView.getTag();
        }
        // These are reset on every bind, and both texts are cleared first. A row whose JSON fails
        // to read therefore shows blanks instead of a recycled row's text.
        holder.iv_arrow.setVisibility(View.VISIBLE);
        holder.tv_chakan.setVisibility(View.GONE);
        holder.tv_title.setText("");
        holder.tv_content.setText("");
        try {
            JSONObject obj = (JSONObject) mData.get(position);
            String title = obj.getString("name");
            // Falls back to R.string.zanwu when the name is empty or the literal text "null",
            // which is what org.json returns from getString for a JSON null.
            holder.tv_title.setText((title == null || title.equals("null")||title.equals(""))?mContext.getResources().getString(R.string.zanwu):title);
            // Joins the gong string, the number and the tsc string with no spaces; for example, a
            // sum of 12 puts "12" between the two strings. A missing or non-numeric "sum" throws,
            // leaving the line blank.
            holder.tv_content.setText(mContext.getResources().getString(R.string.gong)+obj.getInt("sum")+mContext.getResources().getString(R.string.tsc));
        }catch (Exception ex){}
        return convertView;
    }

    static class ViewHolder {
        LinearLayout ll_item;
        TextView tv_title;
        TextView tv_content;
        TextView tv_chakan;
        ImageView iv_arrow;
    }
}
