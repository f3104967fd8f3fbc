/*
 * Lists grade choices from a JSON array and lets the user pick one. Each row shows the object's
 * name. A click greys the previously highlighted view, highlights the tapped one, reports the
 * object's id to CustormizedActivity and enables the fragment's next step. selectedPosition keeps
 * the choice across view recycling, while lastTextView points at the view currently painted as
 * selected. The context must be a CustormizedActivity, and setFragment must be called before the
 * first click.
 */
package com.taltetro.course.other.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltetro.course.R;
import com.taltetro.course.activity.customized.CustormizedActivity;
import com.taltetro.course.fragment.custormized.ExamTradeFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment1 年级列表
 */
public class ExamClassListAdapter extends BaseAdapter {

    private Activity mContext;
    private ExamTradeFragment mFragment;
    private JSONArray mGrade;
    /**
     * The view currently painted green, so a click can repaint just that view grey without
     * rebinding the list.
     */
    private TextView lastTextView;
    /**
     * -1 means nothing has been chosen yet. getView compares each position against it to decide
     * the highlight.
     */
    private int selectedPosition = -1;
    public int currentNianjiId = 0; //当前点击选中的id,点击的时候设置点击的那一项id

    public ExamClassListAdapter(Activity context, JSONArray grade) {
        mContext = context;
        mGrade = grade;

    }

    @Override
    public int getCount() {
        return mGrade == null ? 0 : mGrade.length();
    }

    @Override
    public Object getItem(int i) {
        // Returns null; rows are read directly from mGrade by position.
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

        // A missing name or a non-object element is swallowed, leaving whatever text the reused
        // view already had.
        try {
            JSONObject o = (JSONObject) mGrade.get(position);
            mHolder.tv_zhiye.setText(o.getString("name"));
        } catch (Exception e) {
        }
        if (position == selectedPosition) {
            mHolder.tv_zhiye.setBackgroundResource(R.drawable.green_semicircle_shape);
            mHolder.tv_zhiye.setTextColor(mContext.getResources().getColor(R.color.whiteColor));
            lastTextView = mHolder.tv_zhiye;
        } else {
            mHolder.tv_zhiye.setBackgroundResource(R.drawable.light_grey_semicircle_shape);
            mHolder.tv_zhiye.setTextColor(mContext.getResources().getColor(R.color.commonBlackColor));
            // A recycled view that held the selection now shows another position, so the reference
            // is dropped. Otherwise the next click would grey a view that no longer shows the
            // chosen grade.
            if (lastTextView == mHolder.tv_zhiye) {
                lastTextView = null;
            }
        }
        final ViewHolder holder = mHolder;
        mHolder.tv_zhiye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (lastTextView != null) {
                    lastTextView.setBackgroundResource(R.drawable.light_grey_semicircle_shape);
                    lastTextView.setTextColor(mContext.getResources().getColor(R.color.commonBlackColor));
                }

                holder.tv_zhiye.setBackgroundResource(R.drawable.green_semicircle_shape);
                holder.tv_zhiye.setTextColor(mContext.getResources().getColor(R.color.whiteColor));

                lastTextView = holder.tv_zhiye;
                // Stored so getView can repaint the selection after scrolling.
                selectedPosition = position;

                try {
                    JSONObject grade = (JSONObject) mGrade.get(position);
                    currentNianjiId = grade.getInt("id");
                    ((CustormizedActivity) mContext).setCurrentNianjiId(currentNianjiId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // 设置Fragment能否下一步，启用下一步
                mFragment.setIsEnableNextStep(true);

            }
        });

        return convertView;
    }

    public void setFragment(ExamTradeFragment examTradeFragment) {
        this.mFragment = examTradeFragment;
    }

    static class ViewHolder {
        TextView tv_zhiye;
    }
}
