/*
 * Shows a list of collected exam questions. Each row shows the question's tag as a title, its HTML
 * content and its formatted creation time, and tapping a row opens PlayTopicActivity for that exam
 * id and tag. Rows are recycled through a ViewHolder stored in the view's tag. The last row gets
 * its own view type so that its bottom divider can be hidden.
 */
package com.taltetro.course.other.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.taltetro.course.R;
import com.taltetro.course.activity.topic.PlayTopicActivity;
import com.taltetro.course.model.MyCollectExamModel;
import com.taltetro.course.other.util.ECJiaTimeUtil;
import com.taltetro.course.view.HtmlHttpImageGetter;

import java.util.ArrayList;
import java.util.List;

public class CollectProblemListAdapter extends BaseAdapter{

	//题库adapter
	private Activity mContext;
	/**
	 * Starts empty, so the one-argument constructor gives zero rows. The two-argument constructor
	 * replaces it with the caller's own list object.
	 */
	List<MyCollectExamModel.DataBean> list=new ArrayList<>();
	
	public CollectProblemListAdapter(Activity mContext) {
		super();
		this.mContext = mContext;
	}
	
	public CollectProblemListAdapter(FragmentActivity mContext, List<MyCollectExamModel.DataBean> dataBeans) {
		super();
		this.mContext = mContext;
		this.list=dataBeans;
	}

	@Override
	public int getCount() {
		return list==null?0:list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	/**
	 * Only the last position gets type 0. With 3 rows, position 2 is type 0 and positions 0 and 1
	 * are type 1.
	 */
	@Override
	public int getItemViewType(int position) {
		if(position==getCount()-1){
			return 0;
		}else{
			return 1;
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		final ViewHolder viewHolder ;
		if (convertView == null) {
			convertView = View.inflate(mContext ,R.layout.item_list_collectproblem, null);
			viewHolder = new ViewHolder();
			
			viewHolder.view_bottom=convertView.findViewById(R.id.view_bottom);
			viewHolder.tv_title = convertView.findViewById(R.id.tv_title);
			viewHolder.tv_desc = convertView.findViewById(R.id.tv_desc);
			viewHolder.tv_date = convertView.findViewById(R.id.tv_date);
			
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();

		}
		
		// Both branches set the visibility, so a recycled view that was once the last row gets its
		// divider back.
		if(getItemViewType(position)==0){
			viewHolder.view_bottom.setVisibility(View.GONE);
		}else{
			viewHolder.view_bottom.setVisibility(View.VISIBLE);
		}
		viewHolder.tv_title.setText(list.get(position).getTag());
		// Image tags in the content are resolved through an HtmlHttpImageGetter bound to tv_desc,
		// and no tag handler is passed.
		viewHolder.tv_desc.setText(Html.fromHtml(list.get(position).getContent(),Html.FROM_HTML_MODE_LEGACY,
				new HtmlHttpImageGetter(viewHolder.tv_desc), null));
		viewHolder.tv_date.setText(ECJiaTimeUtil.getOrdersTimeStr(list.get(position).getCreatetime()));

		// The listener reads the list at tap time through the captured position, so that position
		// must still be in range when the row is tapped.
		convertView.setOnClickListener(v -> PlayTopicActivity.fromCollect(mContext,
				list.get(position).getExam_id(), list.get(position).getTag()));
		return convertView;
	}
	
	static class ViewHolder {
		TextView tv_title;
		TextView tv_desc;
		TextView tv_date;
		View view_bottom;

	}
	
	
}
