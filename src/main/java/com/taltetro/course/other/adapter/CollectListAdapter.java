/*
 * Lists a user's collected courses, each row showing the name and the formatted creation time.
 * Tapping a row opens SpecialDetailsActivity with that entry's content_id and set_id. The last row
 * has its own view type so that its bottom divider can be hidden, and getViewTypeCount reports
 * both types to the list.
 */
package com.taltetro.course.other.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltetro.course.R;
import com.taltetro.course.activity.course.SpecialDetailsActivity;
import com.taltetro.course.domain.response.CollectCourseData;
import com.taltetro.course.other.util.ECJiaTimeUtil;

import java.util.List;

public class CollectListAdapter extends BaseAdapter {
	private Activity mContext;
	private final List<CollectCourseData.DataBean> mData;

	public CollectListAdapter(Activity mContext, List<CollectCourseData.DataBean> mData) {
		super();
		this.mContext = mContext;
		this.mData = mData;
	}
	@Override
	public int getCount() {
		return (mData == null) ? 0 : mData.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public int getItemViewType(int position) {
		// The last position is type 0 and hides view_bottom, and every other row is type 1; with 3
		// items, positions 0 and 1 are type 1 and position 2 is type 0.
		if (position == getCount() - 1) {
			return 0;
		}
		return 1;
	}
	@Override
	public int getViewTypeCount() {
		// Must cover both values that getItemViewType returns, so the list keeps a separate
		// recycle pool for each.
		return 2;
	}
	@Override
	public View getView(int i, View convertView, ViewGroup viewgroup) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_list_collect, null);
			holder = new ViewHolder();
			holder.view_bottom = convertView.findViewById(R.id.view_bottom);
			holder.tv_title = (TextView) convertView
					.findViewById(R.id.tv_title);
			holder.tv_date = (TextView) convertView
					.findViewById(R.id.tv_date);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Set in both branches because a recycled view keeps the visibility it was given before.
		if (getItemViewType(i) == 0) {
			holder.view_bottom.setVisibility(View.GONE);
		} else {
			holder.view_bottom.setVisibility(View.VISIBLE);
		}
		CollectCourseData.DataBean bean = mData.get(i);
		//设置值显示
		holder.tv_title.setText(bean.name + "");
		holder.tv_date.setText(ECJiaTimeUtil.getOrdersTimeStr(bean.createtime));

		// The click listener is replaced on every bind, so a recycled row opens the course it now
		// shows.
		convertView.setOnClickListener(v -> {
			Intent intent = new Intent(mContext, SpecialDetailsActivity.class);
			// content_id is sent as a String extra, while set_id keeps its own type.
			intent.putExtra("content_id", bean.content_id + "");
			intent.putExtra("set_id", bean.set_id);
			mContext.startActivity(intent);
		});

		return convertView;
	}

	static class ViewHolder {
		View view_bottom;    //底部横线
		TextView tv_title;   //收藏名称
		TextView tv_date;    //收藏日期

	}
}
