/*
 * Lists exam year choices from a JSON array, one name per row. A click greys the previously tapped
 * view and paints the tapped one green. It then passes the name, parsed as an integer year, to
 * ExamDateFragment to enable its next step, and stores the element's id and hands it to
 * CustormizedActivity. No selected position is kept, so getView sets only the text and leaves the
 * background as the view last had it.
 */
package com.taltetro.course.other.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltetro.course.R;
import com.taltetro.course.activity.customized.CustormizedActivity;
import com.taltetro.course.fragment.custormized.ExamDateFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 考试年份列表--适配器
 */
public class ExamDateListAdapter extends BaseAdapter {

    private Activity mContext;
    /**
     * Passed in the constructor, so no setter call is needed before a click.
     */
    private final ExamDateFragment mFragment;
    private final JSONArray mData;
    private TextView lastTextView;
    /**
     * Stays 0 until a row is clicked, then holds the clicked element's id.
     */
    public int currentRiqiId = 0;//默认没有选中

    public ExamDateListAdapter(ExamDateFragment examDateFragment, Activity context, JSONArray data) {
        mContext = context;
        mFragment = examDateFragment;
        mData = data;
    }

    @Override
    public int getCount() {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_list_examtrade, null);
            mHolder = new ViewHolder();
            mHolder.tv_zhiye = convertView.findViewById(R.id.tv_zhiye);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        try {
            JSONObject o = (JSONObject) mData.get(position);
            o.getString("name");

            mHolder.tv_zhiye.setText(o.getString("name"));
        } catch (Exception e) {
        }
        final ViewHolder holder = mHolder;
        final int pos = position;
        mHolder.tv_zhiye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (lastTextView != null) {
                    lastTextView.setBackgroundResource(R.drawable.light_grey_semicircle_shape);
                    lastTextView.setTextColor(mContext.getResources().getColor(R.color.commonBlackColor));
                }

                holder.tv_zhiye.setBackgroundResource(R.drawable.green_semicircle_shape);
                holder.tv_zhiye.setTextColor(mContext.getResources().getColor(R.color.whiteColor));

                // Remembered so the next click can repaint this view grey.
                lastTextView = holder.tv_zhiye;

                try {
                    JSONObject o = (JSONObject) mData.get(pos);
                    // The name must be an integer string. Integer.parseInt throws
                    // NumberFormatException for anything else, and only JSONException is caught
                    // here.
                    String year = o.getString("name");
                    // 设置Fragment能否下一步，启用下一步
                    mFragment.setIsEnableNextStep(true, Integer.parseInt(year));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // A failure reading the id is ignored, so the activity keeps its previous value
                // even though the fragment has already been enabled.
                try {
                    JSONObject riqi = (JSONObject) mData.get(position);
                    currentRiqiId = riqi.getInt("id");
                    ((CustormizedActivity) mContext).setCurrentRiqiId(currentRiqiId);
                } catch (JSONException e) {
                }

            }
        });

        return convertView;
    }

    static class ViewHolder {
        TextView tv_zhiye;
    }
}
