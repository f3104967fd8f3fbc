/*
 * Shows one selectable chip per JSON object in the content array, labelled with its "name".
 * Tapping a chip highlights it and does several things. It fills the shared grid view with an
 * ExamScoreListAdapter built from that object's "data" array and reveals tv_mbfs. It records the
 * object's "id" both here and on the hosting CustormizedActivity, setting the activity's fenshu id
 * back to 0. Every tap ends by telling the fragment to disable its next step.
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
import com.taltetro.course.other.widget.GridViewFitScrollView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamTargetListAdapter extends BaseAdapter {


    private final ExamTargetFragment mFragment;
    /**
     * The chip tapped most recently, shared by every row's listener so that a new tap can repaint
     * the old one grey.
     */
    private TextView lastTextView;
    private Activity mContext;

    private final GridViewFitScrollView mGridViewFitScrollView;
    private TextView tv_mbfs;
    private final JSONArray mContent;

    public ExamTargetListAdapter(ExamTargetFragment f, Activity context, GridViewFitScrollView gv, TextView tv_mbfs, JSONArray content) {
        mContext = context;
        mFragment = f;
        mGridViewFitScrollView = gv;
        this.tv_mbfs = tv_mbfs;
        mContent = content;
    }

    @Override
    public int getCount() {
        // A null array counts as empty, so the list shows no rows.
        return mContent == null ? 0 : mContent.length();
    }

    @Override
    public Object getItem(int position) {
        // Rows are read from mContent by position inside getView, so no item object or id is
        // exposed here.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Id of the last tapped object, 0 until a tap reads an "id". It is public, so other classes
     * can read it.
     */
    public int currentMubiaoId = 0;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The label view is inflated and looked up only when there is nothing to recycle; a
        // recycled view carries its holder in its tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_list_examtrade, null);
            holder = new ViewHolder();
            holder.tv_zhiye = convertView.findViewById(R.id.tv_zhiye);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // An entry that is not a JSONObject or lacks "name" is skipped silently, and the label
        // keeps whatever text it had before.
        try {
            JSONObject obj = (JSONObject) mContent.get(position);
            holder.tv_zhiye.setText(obj.getString("name"));
        } catch (Exception ex) {
        }
        // The listener needs an effectively final copy of the holder to reach this row's label.
        ViewHolder finalHolder = holder;
        holder.tv_zhiye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The previous chip is repainted grey before this one turns green, so the earlier
                // selection loses its highlight.
                if (lastTextView != null) {
                    lastTextView.setBackgroundResource(R.drawable.light_grey_semicircle_shape);
                    lastTextView.setTextColor(mContext.getResources().getColor(R.color.commonBlackColor));
                }
                finalHolder.tv_zhiye.setBackgroundResource(R.drawable.green_semicircle_shape);
                finalHolder.tv_zhiye.setTextColor(mContext.getResources().getColor(R.color.whiteColor));
                lastTextView = finalHolder.tv_zhiye;

                try {
                    JSONObject obj = (JSONObject) mContent.get(position);
                    JSONArray grade = obj.getJSONArray("data");
                    // Replaces whatever adapter the grid held with one for this object's "data"
                    // array, and hands it the fragment.
                    ExamScoreListAdapter adapter = new ExamScoreListAdapter(mContext, grade);
                    adapter.setFragment(mFragment);
                    mGridViewFitScrollView.setAdapter(adapter);

                    currentMubiaoId = obj.getInt("id");

                    tv_mbfs.setVisibility(View.VISIBLE);

                    // The cast is not guarded, so the context given to the constructor must be a
                    // CustormizedActivity. The fenshu id is reset to 0 on every successful tap.
                    CustormizedActivity customizedActivity = (CustormizedActivity) mContext;
                    customizedActivity.setCurrentMubiaoId(currentMubiaoId);
                    customizedActivity.setCurrentFenshuId(0);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // This runs even when reading the JSON failed.
                mFragment.setIsEnableNextStep(false);
            }
        });


        return convertView;
    }

    static class ViewHolder {
        TextView tv_zhiye;
    }
}
