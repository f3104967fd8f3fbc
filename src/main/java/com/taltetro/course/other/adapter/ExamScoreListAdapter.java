/*
 * Lists exam target score choices from a JSON array, one name per row. A click greys the
 * previously tapped view and highlights the tapped one. It then sends the element's id and name to
 * CustormizedActivity as the chosen score id and score content, and enables the next step on
 * ExamTargetFragment. No selected position is stored, so getView only sets the text. setFragment
 * must run before the first click, and the context must be a CustormizedActivity.
 */
package com.taltetro.course.other.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltetro.course.R;
import com.taltetro.course.activity.customized.CustormizedActivity;
import com.taltetro.course.fragment.custormized.ExamTargetFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment3考试目标！选择考试目标的时候
 */
public class ExamScoreListAdapter extends BaseAdapter {

    private Activity mContext;
    private ExamTargetFragment mFragment;
    private JSONArray mGrade;
    /**
     * The last view painted green, repainted grey when another row is clicked.
     */
    private TextView lastTextView;
    /**
     * Stays 0 until a row is clicked, then holds the id of the clicked element.
     */
    public int currentFenshuId = 0;

    public ExamScoreListAdapter(Activity context, JSONArray grade) {
        mContext = context;
        mGrade = grade;

    }

    @Override
    public int getCount() {
        return mGrade == null ? 0 : mGrade.length();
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

        // Read errors are swallowed, leaving a reused view's previous text.
        try {
            JSONObject o = (JSONObject) mGrade.get(position);
            mHolder.tv_zhiye.setText(o.getString("name"));
        } catch (Exception e) {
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

                try {
                    JSONObject grade = (JSONObject) mGrade.get(position);
                    // If the name is missing, the JSONException stops the activity update after
                    // the id is set. The next step is still enabled below.
                    currentFenshuId = grade.getInt("id");

                    ((CustormizedActivity) mContext).setCurrentFenshuId(currentFenshuId);
                    ((CustormizedActivity) mContext).setContent_score(grade.getString("name"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // 设置Fragment能否下一步，启用下一步
                mFragment.setIsEnableNextStep(true);

            }
        });

        return convertView;
    }

    /**
     * Must be called before any row is clicked, since the click handler uses mFragment.
     */
    public void setFragment(ExamTargetFragment ExamTargetFragment) {
        this.mFragment = ExamTargetFragment;
    }

    static class ViewHolder {
        TextView tv_zhiye;
    }
}
