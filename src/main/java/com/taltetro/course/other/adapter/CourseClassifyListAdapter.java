/*
 * Shows a list of classification names, one row per TestClassifyData.DataBean. Each row layout is
 * inflated once and reused through a ViewHolder kept in the view's tag.
 */
package com.taltetro.course.other.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltetro.course.R;
import com.taltetro.course.domain.response.TestClassifyData;

import java.util.List;

public class CourseClassifyListAdapter extends BaseAdapter {

	private Activity mContext;
	private final List<TestClassifyData.DataBean> mData;

	public CourseClassifyListAdapter(Activity mContext, List<TestClassifyData.DataBean> data) {
		super();
		this.mContext = mContext;
		this.mData = data;
	}

	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null here and 0 from getItemId for every row, so callers must read items from
		// the list passed to the constructor.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		final ViewHolder viewHolder ;
		if (convertView == null) {
			convertView = View.inflate(mContext ,R.layout.item_list_courseclassify, null);
			viewHolder = new ViewHolder();
			
			viewHolder.iv_switch = convertView.findViewById(R.id.iv_switch);
			viewHolder.ll_kemu = convertView.findViewById(R.id.ll_kemu);
			viewHolder.tv_course_type = convertView.findViewById(R.id.tv_course_type);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Only the name is bound. Concatenating with "" shows a null name as "null".
		viewHolder.tv_course_type.setText(""+mData.get(position).getName());
		return convertView;
	}

	static class ViewHolder {
		ImageView iv_switch;
		LinearLayout ll_kemu;
		TextView tv_course_type;

	}
}
