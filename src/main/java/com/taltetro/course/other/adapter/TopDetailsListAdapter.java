/*
 * Lists wrong-answer entries, each with a tag title, HTML content that may embed images, and a
 * formatted creation time. Tapping the row or its content opens PlayTopicActivity through
 * fromErrorBook with the entry's exam id and tag. When showDeleteButton is set, each row shows a
 * delete button that removes the entry from the shared list, redraws, and then calls
 * onDelWrongExam. onDelWrongExam is an empty hook that a subclass can override.
 */
package com.taltetro.course.other.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.taltetro.course.R;
import com.taltetro.course.activity.topic.PlayTopicActivity;
import com.taltetro.course.domain.response.WrongSecondData;
import com.taltetro.course.other.util.ECJiaTimeUtil;
import com.taltetro.course.view.HtmlHttpImageGetter;

import java.util.List;

public class TopDetailsListAdapter extends BaseAdapter {
    /**
     * This is the caller's list, held by reference. Deletes change it in place, so the caller sees
     * the removal too.
     */
    private final List<WrongSecondData.DataBean> mData;

    private Activity mContext;
    private boolean showDeleteButton;

    public TopDetailsListAdapter(Activity context, List<WrongSecondData.DataBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The last row is type 0 so getView can hide its bottom divider.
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;

        if (view == null) {
            view = View.inflate(mContext, R.layout.item_list_topdetails, null);

            holder = new ViewHolder();

            holder.view_bottom = view.findViewById(R.id.view_bottom);
            holder.tv_title = view.findViewById(R.id.tv_title);
            holder.tv_content = view.findViewById(R.id.tv_content);
            holder.tv_time = view.findViewById(R.id.tv_time);
            holder.bt_del = view.findViewById(R.id.bt_del);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        if (getItemViewType(i) == 0) { // 底部分割线
            holder.view_bottom.setVisibility(View.GONE);
        } else {
            holder.view_bottom.setVisibility(View.VISIBLE);
        }


        final WrongSecondData.DataBean bean = mData.get(i);
        holder.tv_title.setText("" + bean.getTag());
        // Html.FROM_HTML_MODE_LEGACY requires API 24 or newer. HtmlHttpImageGetter supplies the
        // drawables for img tags and is bound to tv_content. A null content shows as the text null
        // because of the "" prefix.
        holder.tv_content.setText(Html.fromHtml("" + bean.getContent(), Html.FROM_HTML_MODE_LEGACY, new HtmlHttpImageGetter(holder.tv_content), null));
        holder.tv_time.setText(ECJiaTimeUtil.getOrdersTimeStr(bean.getCreatetime()));

        view.setOnClickListener(v -> PlayTopicActivity.fromErrorBook(mContext, bean.getExam_id(), bean.getTag()));
        // A tap on the content opens the same screen as a tap on the row.
        holder.tv_content.setOnClickListener(v -> PlayTopicActivity.fromErrorBook(mContext, bean.getExam_id(), bean.getTag()));
        // The flag is read on each bind, and setShowDeleteButton does not notify the adapter. The
        // caller must therefore call notifyDataSetChanged for visible rows to change.
        if (showDeleteButton) {
            holder.bt_del.setVisibility(View.VISIBLE);
        } else {
            holder.bt_del.setVisibility(View.GONE);
        }
        holder.bt_del.setOnClickListener(v -> {
            // Removes the entry at the position captured when the row was bound, redraws, and then
            // passes the removed bean's exam id to the hook.
            mData.remove(i);
            notifyDataSetChanged();

            onDelWrongExam(bean.getExam_id());

        });

        return view;
    }

    public void setShowDeleteButton(boolean showDeleteButton) {
        this.showDeleteButton = showDeleteButton;
    }

    public boolean getShowDeleteButton() {
        return showDeleteButton;
    }


    /**
     * Empty by default. It runs after the entry has already been removed from the list and the
     * list notified.
     */
    public void onDelWrongExam(int examId) {
    }

    static class ViewHolder {
        View view_bottom;
        TextView tv_title;
        TextView tv_content;
        TextView tv_time;
        Button bt_del;
    }
}
