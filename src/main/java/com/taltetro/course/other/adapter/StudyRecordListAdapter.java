/*
 * Lists study records. Each row shows a title, a stop time, a progress bar and played versus total
 * time, and tapping a row opens SpecialDetailsActivity with that record's ids and times. setData
 * replaces the list and refreshes it, and a null list gives zero rows. The two view types exist
 * only to hide the bottom divider on the last row.
 */
package com.taltetro.course.other.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taltetro.course.R;
import com.taltetro.course.activity.course.SpecialDetailsActivity;
import com.taltetro.course.domain.response.MyCourseListData;
import com.taltetro.course.other.util.ECJiaTimeUtil;

import java.util.List;

public class StudyRecordListAdapter extends BaseAdapter {
    private List<MyCourseListData.DataBean> mData;
    private Activity mContext;

    public StudyRecordListAdapter(Activity mContext) {
        this.mContext = mContext;
    }

    /**
     * The list is kept by reference, so it is also what getData returns.
     */
    public void setData(List<MyCourseListData.DataBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }
    public List<MyCourseListData.DataBean> getData() {
        return mData;
    }

    /**
     * Must match the two values that getItemViewType returns, because ListView recycles rows
     * separately for each type.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 records, position 2 is type 0 and every other row is type 1.
        if (position == getCount() - 1) {
            return 0;
        } else {
            return 1;
        }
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
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_list_studyrecord, null);
            viewHolder = new ViewHolder();
            viewHolder.view_bottom = convertView.findViewById(R.id.view_bottom);
            viewHolder.tv_title = convertView.findViewById(R.id.tv_title);
            viewHolder.tv_date = convertView.findViewById(R.id.tv_date);
            viewHolder.tv_jindu = convertView.findViewById(R.id.tv_jindu);
            viewHolder.progress = convertView.findViewById(R.id.progress);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind, because a recycled row may come from the other position.
        if (getItemViewType(position) == 0) {
            viewHolder.view_bottom.setVisibility(View.GONE);
        }else {
            viewHolder.view_bottom.setVisibility(View.VISIBLE);
        }
        MyCourseListData.DataBean bean = mData.get(position);

        viewHolder.tv_title.setText(bean.title+"");
        viewHolder.tv_date.setText(ECJiaTimeUtil.getOrdersTimeStr(bean.time_stop));
        // The percentage is scaled by 100 and truncated, e.g. 0.375 becomes 37, on a ProgressBar
        // whose default maximum is 100.
        viewHolder.progress.setProgress((int)(bean.percentage*100.0));
        viewHolder.tv_jindu.setText(ECJiaTimeUtil.getMinAndSecTimeWithoutHour(bean.time)+"/"+ECJiaTimeUtil.getMinAndSecTimeWithoutHour(bean.alltime));

        // The listener is replaced on every bind, so a recycled row opens its current record and
        // not an earlier one.
        convertView.setOnClickListener(view -> {
            SpecialDetailsActivity.fromRecord(mContext,bean.content_name,bean.set_id,bean.content_id,bean.class_id,bean.alltime,bean.time);
        });
        return convertView;
    }

    static class ViewHolder {
        View view_bottom;
        TextView tv_title;
        TextView tv_date;
        TextView tv_jindu;
        ProgressBar progress;
    }

}
