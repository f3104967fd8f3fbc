/*
 * Lists collected questions with their tag, HTML content and creation time, and opens a question
 * when its row is tapped. A flag set by the caller shows or hides each row's delete button.
 * Deleting removes the entry from the shared list, refreshes the list and calls onDelShoucangExam
 * with the entry's exam id. The last row uses a separate view type and hides its bottom divider.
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
import com.taltetro.course.domain.response.ShoucangSecondData;
import com.taltetro.course.other.util.ECJiaTimeUtil;

import java.util.List;

public class ShoucangSecondListAdapter extends BaseAdapter {
    /**
     * The caller's own list; a delete removes from it, so the caller sees the removal as well.
     */
    private final List<ShoucangSecondData.DataBean> mData;
    private Activity mContext;
    /**
     * Read on every bind, so a change made through the setter takes effect only after the caller
     * refreshes the list.
     */
    private boolean showDeleteButton;
    public ShoucangSecondListAdapter(Activity mContext, List<ShoucangSecondData.DataBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData==null?0:mData.size();
    }



    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last row gets type 0; with a single row, row 0 is both first and last.
        if(position==getCount()-1) return 0;

        return 1;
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
        ViewHolder holder;
        if(view==null){
            view= View.inflate(mContext, R.layout.item_list_topdetails,null);
            holder=new ViewHolder();
            holder.view_bottom=view.findViewById(R.id.view_bottom);
            holder.tv_title=view.findViewById(R.id.tv_title);
            holder.tv_content=view.findViewById(R.id.tv_content);
            holder.tv_time=view.findViewById(R.id.tv_time);
            holder.bt_del=view.findViewById(R.id.bt_del);
            view.setTag(holder);
        }else{
            holder=(ViewHolder)view.getTag();

        }
        if(getItemViewType(i)==0){
            holder.view_bottom.setVisibility(View.GONE);
        }else{
            holder.view_bottom.setVisibility(View.VISIBLE);

        }
        ShoucangSecondData.DataBean dataBean=mData.get(i);
        holder.tv_title.setText(""+dataBean.getTag());
        // Content goes through Html.fromHtml, so markup in it is rendered as styled text.
        holder.tv_content.setText(Html.fromHtml(""+dataBean.getContent()));

        holder.tv_time.setText(ECJiaTimeUtil.getOrdersTimeStr(dataBean.getCreatetime()));

        int exam_id=dataBean.getExam_id();

        view.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // Opens the topic screen with the exam id and tag captured at bind time.
                PlayTopicActivity.fromCollect(mContext, exam_id, dataBean.getTag());
            }
        });
        if(showDeleteButton){
            holder.bt_del.setVisibility(View.VISIBLE);
        }else{
            holder.bt_del.setVisibility(View.GONE);
        }
        // i is the position at bind time; notifyDataSetChanged rebinds the visible rows, so later
        // clicks use the updated positions.
        holder.bt_del.setOnClickListener(v->{
            mData.remove(i);
            notifyDataSetChanged();
            onDelShoucangExam(exam_id);
        });
        return view;
    }
    public void setShowDeleteButton(boolean showDeleteButton){
        this.showDeleteButton=showDeleteButton;
    }

    public boolean getShowDeleteButton(){
        return  showDeleteButton;
    }
    /**
     * Empty in this class; overriding it is how a subclass learns which exam id was removed.
     */
    public void onDelShoucangExam(int id){

    }


    static class ViewHolder {
        Button bt_del;
        View view_bottom;
        TextView tv_title;
        TextView tv_content;
        TextView tv_time;

    }
}
