/*
 * Shows a column of tab labels and tracks one selected tab. A tap highlights the tab, clears the
 * previous highlight, and looks up content_id and set_id for that label in a nested JSON object
 * keyed first by the host activity's courseTypeTitle. The host reads the outcome afterwards
 * through getContentId, getSetId, getTitle and isAllowQuery. The click handler casts the context
 * to StudyRecordActivity, and a failed cast ends in the catch that clears the ids.
 */
package com.taltetro.course.other.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltetro.course.R;
import com.taltetro.course.activity.my.StudyRecordActivity;

import java.util.List;

import org.json.JSONObject;

public class StudyRecordTabListAdapter extends BaseAdapter {
    private final List<String> mList;
    private final JSONObject mData;

    private Activity mContext;
    /**
     * These point at the views last drawn as selected, so the next tap can restore their
     * unselected look without rebinding the list. They are set both by a tap and when getView
     * draws the selected position.
     */
    private LinearLayout lastLL = null;
    private View lastView = null;
    private TextView lastTV = null;
    /**
     * These hold the result of the last tap and are empty or false until a tab is tapped. When
     * mData is null the lookup is skipped, so allowQuery never becomes true.
     */
    private String mContentId = "";
    private String mTitle = "";
    private String mSetId = "";
    private boolean allowQuery = false;
    /**
     * -1 means no tab is selected yet, so no row matches it in getView.
     */
    private int mSelectedPosition = -1;

    public StudyRecordTabListAdapter(Activity context, List<String> diplomaCourseTabList, JSONObject diplomaCourseTabListData) {
        mContext = context;
        mList = diplomaCourseTabList;
        mData = diplomaCourseTabListData;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null, and getItemId returns 0. Rows read their labels straight from mList.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row is type 0. getView draws both types with the same layout and the same
        // logic.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_list_collectproblemtab, null);

            holder = new ViewHolder();
            holder.ll_bg = view.findViewById(R.id.ll_bg);
            holder.tv_tab = view.findViewById(R.id.tv_tab);
            holder.view_tab = view.findViewById(R.id.view_tab);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Every bind resets the row to the unselected look and highlights only the selected
        // position, so a recycled view never shows another tab's highlight.
        holder.ll_bg.setBackgroundColor(mContext.getResources().getColor(R.color.transColor));
        holder.tv_tab.setTextColor(mContext.getResources().getColor(R.color.commonBlackColor));
        holder.view_tab.setVisibility(View.INVISIBLE);
        if (i == mSelectedPosition) {
            holder.ll_bg.setBackgroundColor(mContext.getResources().getColor(R.color.whiteColor));
            holder.tv_tab.setTextColor(mContext.getResources().getColor(R.color.greenBtnColor));
            holder.view_tab.setVisibility(View.VISIBLE);
            lastLL = holder.ll_bg;
            lastTV = holder.tv_tab;
            lastView = holder.view_tab;
        }
        holder.ll_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first tap no row has been highlighted yet, so there is nothing to clear.
                if (lastLL != null && lastView != null && lastTV != null) {
                    lastLL.setBackgroundColor(mContext.getResources().getColor(R.color.transColor));
                    lastTV.setTextColor(mContext.getResources().getColor(R.color.commonBlackColor));
                    lastView.setVisibility(View.INVISIBLE);
                }
                holder.ll_bg.setBackgroundColor(mContext.getResources().getColor(R.color.whiteColor));
                holder.tv_tab.setTextColor(mContext.getResources().getColor(R.color.greenBtnColor));
                holder.view_tab.setVisibility(View.VISIBLE);

                lastLL = holder.ll_bg;
                lastTV = holder.tv_tab;
                lastView = holder.view_tab;
                mSelectedPosition = i;

                try {
                    // The title and the second JSON key both come from the label on screen, which
                    // getView sets from mList.get(i).
                    mTitle = holder.tv_tab.getText().toString();

                    // 获取content_id
                    if (mData != null) {
                        StudyRecordActivity activity = (StudyRecordActivity) mContext;
                        // getJSONObject throws when a key is missing or its value is not an
                        // object, which sends control to the catch. For example, with data
                        // {"A":{"Math":{"content_id":5,"set_id":2}}}, a courseTypeTitle of "A" and
                        // the label "Math", the lookup yields "5" and "2".
                        JSONObject list = mData.getJSONObject(activity.courseTypeTitle);
                        JSONObject list2 = list.getJSONObject(holder.tv_tab.getText().toString());
                        // get throws when a key is absent. Appending "" turns a number or a string
                        // into text.
                        mContentId = "" + list2.get("content_id");
                        mSetId = "" + list2.get("set_id");
                        allowQuery = true;
                    }

                } catch (Exception e) {
                    // A lookup failure clears the ids and sets allowQuery to false.
                    mContentId = "";
                    mSetId = "";
                    allowQuery = false;
                    e.printStackTrace();
                }
            }
        });
        // Appending "" shows a null entry as the text null.
        holder.tv_tab.setText(mList.get(i) + "");
        return view;
    }

    public String getContentId() {
        return mContentId;
    }

    public String getSetId() {
        return mSetId;
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean isAllowQuery() {
        return allowQuery;
    }

    static class ViewHolder {
        LinearLayout ll_bg;
        TextView tv_tab;
        View view_tab;
    }
}
