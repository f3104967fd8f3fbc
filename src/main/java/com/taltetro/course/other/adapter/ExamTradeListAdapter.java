/*
 * Shows one selectable chip per JSON object in the grade array, labelled with its "name", and
 * remembers the selected position so the highlight survives view recycling. Tapping a chip moves
 * the highlight and fills the shared grid view with an ExamClassListAdapter built from the
 * object's "data" array. It also reveals tv_nianjia and stores the object's "id" here and on the
 * hosting CustormizedActivity, setting the activity's nianji id back to 0. Each tap ends by
 * turning off the fragment's next step.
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
import com.taltetro.course.other.widget.GridViewFitScrollView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamTradeListAdapter extends BaseAdapter {


    private ExamTradeFragment mFragment;
    /**
     * The label currently painted green, used by the click handler to repaint the old selection.
     * getView keeps it pointing only at a view that still shows the selected position.
     */
    private TextView lastTextView;
    /**
     * Position of the selected chip, or -1 while nothing is selected. When rows are rebound, this
     * value, not any view, decides which chip is green.
     */
    private int selectedPosition = -1;
    private Activity mContext;

    private GridViewFitScrollView mGridViewFitScrollView;
    private TextView tv_nianjia;
    private JSONArray mGrade;

    public ExamTradeListAdapter(ExamTradeFragment f,Activity context, GridViewFitScrollView gv, TextView nianjia, JSONArray grade) {
        mFragment = f;
        mContext = context;
        mGridViewFitScrollView = gv;
        tv_nianjia = nianjia;
        mGrade = grade;
    }

    @Override
    public int getCount() {
        // A null array counts as empty, so the list shows no rows.
        return mGrade == null ? 0 : mGrade.length();
    }

    @Override
    public Object getItem(int position) {
        // Rows are read from mGrade by position inside getView, so no item object or id is exposed
        // here.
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
    public int currentZhiyeId  = 0;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_list_examtrade, null);
            holder = new ViewHolder();
            holder.tv_zhiye = convertView.findViewById(R.id.tv_zhiye);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // An entry that is not a JSONObject or lacks "name" is skipped silently, and the label
        // keeps its earlier text.
        try {
            JSONObject obj = (JSONObject) mGrade.get(position);
            holder.tv_zhiye.setText(obj.getString("name"));
        } catch (Exception ex) {
        }
        // Every bound row is repainted from selectedPosition, because a recycled view may still
        // carry the colors of the row it showed before. For example, with position 2 selected and
        // its view reused for position 9, the view turns grey and lastTextView is cleared. A later
        // tap then does not repaint a view that no longer shows the selection.
        if (position == selectedPosition) {
            holder.tv_zhiye.setBackgroundResource(R.drawable.green_semicircle_shape);
            holder.tv_zhiye.setTextColor(mContext.getResources().getColor(R.color.whiteColor));
            lastTextView = holder.tv_zhiye;
        } else {
            holder.tv_zhiye.setBackgroundResource(R.drawable.light_grey_semicircle_shape);
            holder.tv_zhiye.setTextColor(mContext.getResources().getColor(R.color.commonBlackColor));
            if (lastTextView == holder.tv_zhiye) {
                lastTextView = null;
            }
        }
        ViewHolder finalHolder = holder;
        holder.tv_zhiye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lastTextView != null) {
                    lastTextView.setBackgroundResource(R.drawable.light_grey_semicircle_shape);
                    lastTextView.setTextColor(mContext.getResources().getColor(R.color.commonBlackColor));
                }
                finalHolder.tv_zhiye.setBackgroundResource(R.drawable.green_semicircle_shape);
                finalHolder.tv_zhiye.setTextColor(mContext.getResources().getColor(R.color.whiteColor));
                lastTextView = finalHolder.tv_zhiye;
                // This is set before the JSON work, so the highlight is restored on rebind even if
                // reading the entry fails.
                selectedPosition = position;

                try {
                    JSONObject obj = (JSONObject) mGrade.get(position);
                    JSONArray grade = obj.getJSONArray("data");
                    // Replaces whatever adapter the grid held with one for this object's "data"
                    // array, and hands it the fragment.
                    ExamClassListAdapter adapter = new ExamClassListAdapter(mContext, grade);
                    adapter.setFragment(mFragment);
                    mGridViewFitScrollView.setAdapter(adapter);
                    tv_nianjia.setVisibility(View.VISIBLE);

                    currentZhiyeId = obj.getInt("id");
                    // The cast is not guarded, so the constructor's context must be a
                    // CustormizedActivity. The nianji id is reset to 0 on every successful tap.
                    CustormizedActivity customizedActivity = (CustormizedActivity) mContext;
                    customizedActivity.setCurrentZhiyeId(currentZhiyeId);
                    customizedActivity.setCurrentNianjiId(0);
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
