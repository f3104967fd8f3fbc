/*
 * Binds a list of exam records to rows showing title, question count, duration and start date, and
 * opens AnswerSheetActivity in review mode when a row is tapped. setData swaps in a whole list and
 * triggers a redraw, and getView reads each row through getItem. getItemViewType marks the last
 * row so getView can hide its bottom divider. The type field is only stored and returned by its
 * accessors; the tap handler passes each record's own type instead.
 */
package com.taltetro.course.other.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltetro.course.R;
import com.taltetro.course.activity.practice.AnswerSheetActivity;
import com.taltetro.course.domain.response.MyExamRecords;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class StudyRecordProblemListAdapter extends BaseAdapter {
    /**
     * Starts empty so getCount returns 0 before setData. setData stores the caller's list itself
     * rather than a copy, and that list must not be null because getCount calls size() on it.
     */
    private List<MyExamRecords.DataBean> data = new ArrayList<>();
    private String type;

    private Activity mContext;

    public StudyRecordProblemListAdapter(Activity context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public MyExamRecords.DataBean getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is the record's server id, not its position.
        return data.get(i).getId();
    }

    @Override
    public int getViewTypeCount() {
        // Two types match what getItemViewType returns: 0 for the last row and 1 for every other
        // row.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last row gets type 0. With a single item, that one row is type 0 and has no
        // divider.
        if (position == getCount() - 1) {
            return 0;
        } else {
            return 1;
        }

    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        if (view == null) {
            view = View.inflate(mContext, R.layout.item_list_studyrecordproblem, null);

            holder = new ViewHolder();

            holder.view_bottom = view.findViewById(R.id.view_bottom);
            holder.tvTitle = view.findViewById(R.id.tv_title);
            holder.tvDesc = view.findViewById(R.id.tv_desc);
            holder.tvDuring = view.findViewById(R.id.tv_during);
            holder.tvTimeStart = view.findViewById(R.id.tv_time_start);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        if (getItemViewType(i) == 0) { // 底部分割线
            holder.view_bottom.setVisibility(View.GONE);
        } else {
            holder.view_bottom.setVisibility(View.VISIBLE);
        }


        final MyExamRecords.DataBean item = getItem(i);

        holder.tvDesc.setText("共" + item.getExam_sum() + "题");
        holder.tvTitle.setText(item.getTitle());

        // getTime() is a duration in seconds; it is printed as total minutes and seconds.
        long during = item.getTime();
        // For example, 125 seconds gives 02 and 05. 3725 seconds gives 62 and 05, because minutes
        // are not capped at 60 and %02d only pads to two digits.
        String format = String.format(Locale.US, "%02d分%02d秒", during / 60, during % 60);
        holder.tvDuring.setText(format);

        // time_start is in seconds and is multiplied by 1000 to get the milliseconds Date expects.
        // The date is formatted in the device's default time zone.
        String format1 = new SimpleDateFormat("yyyy年MM月dd日").format(new Date(item.getTime_start() * 1000L));
        holder.tvTimeStart.setText(format1);

        // The listener is set again on every bind, so a recycled row opens the record it now
        // shows, which is captured as item.
        view.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, AnswerSheetActivity.class);

            String temp = "";
            // The third comma-separated field of class_ids becomes class_id. An empty, null or
            // shorter value passes "" instead.
            if (!TextUtils.isEmpty(item.getClass_ids())) {
                String[] classParts = item.getClass_ids().split(",");
                if (classParts.length > 2) {
                    temp = classParts[2];
                }
            }

            String temp2 = "";
            // exam_category_id follows the same rule and fills ponitid. For example, "4,7,9" gives
            // "9", while "4,7" gives "".
            if (!TextUtils.isEmpty(item.getExam_category_id())) {
                String[] categoryParts = item.getExam_category_id().split(",");
                if (categoryParts.length > 2) {
                    temp2 = categoryParts[2];
                }
            }
            // id and exam_id both carry the record id, and isJustReview is always true from this
            // list. homework_son_id is sent as a string by appending "".
            intent.putExtra("id", item.getId()) // exam_id
                .putExtra("type", item.getType())

                .putExtra("isJustReview", true)
                .putExtra("exam_id", item.getId())
                .putExtra("ponitid", temp2)
                .putExtra("class_ids", item.getClass_ids())
                .putExtra("class_id", temp)

                .putExtra("mode", item.getMode())
                .putExtra("title", item.getTitle())
                .putExtra("time_start", item.getTime_start())
                .putExtra("time_end", item.getTime_stop())
                .putExtra("homework_son_id", item.getHomework_son_id() + "")
                .putExtra("exam_category_id", item.getExam_category_id());
            mContext.startActivity(intent);
        });
        return view;
    }

    /**
     * Replaces the list reference and notifies observers, so the ListView rebinds every visible
     * row.
     */
    public void setData(List<MyExamRecords.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Caches the row's child views in the row's tag, so recycled rows skip findViewById.
     */
    static class ViewHolder {
        View view_bottom;
        public TextView tvTitle;
        public TextView tvDesc;
        public TextView tvDuring;
        public TextView tvTimeStart;
    }
}
