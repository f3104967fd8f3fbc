/*
 * Shows a row of tab labels and highlights the tapped tab. A tap first clears the views remembered
 * from the previous tap and then highlights its own row. If the context is a CollectedActivity or
 * a StudyRecordActivity, the tap then passes the position to that activity's current fragment and
 * stores the tab text in the activity's title field. The title stored on CollectedActivity is the
 * first-level key that CollectProblemTabListAdapter uses to look into its JSON data.
 */
package com.taltetro.course.other.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltetro.course.R;
import com.taltetro.course.activity.my.CollectedActivity;
import com.taltetro.course.activity.my.StudyRecordActivity;

import java.util.List;

import org.json.JSONObject;

public class CollectTabListAdapter extends BaseAdapter {

	private Activity mContext;
	private final List<String> mList;
    private final JSONObject mData;

	// 选中的进行变字段
	private LinearLayout lastLL = null;
	/**
	 * These hold the row views highlighted by the last tap. They start null, so the first tap has
	 * nothing to clear.
	 */
	private View lastView = null;
	private TextView lastTV = null;

	public CollectTabListAdapter(Activity mContext, List<String> mList, JSONObject data) {
		super();
		this.mContext = mContext;
		this.mList = mList;
		this.mData = data;
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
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
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Position 0 gets its own type, so its view is recycled only for position 0.
		if (position == 0) {
			return 0;
		}else {
			return 1;
		}
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		final ViewHolder viewHolder ;
		if (convertView == null) {
			convertView = View.inflate(mContext ,R.layout.item_list_collecttab, null);
			viewHolder = new ViewHolder();

			viewHolder.ll_bg = convertView.findViewById(R.id.ll_bg);
			viewHolder.tv_tab = convertView.findViewById(R.id.tv_tab);
			viewHolder.view_tab = convertView.findViewById(R.id.view_tab);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// 设置默认的选中样式
		if(getItemViewType(position) != 0){
			viewHolder.ll_bg.setBackgroundColor(mContext.getResources().getColor(R.color.transColor));
			viewHolder.tv_tab.setTextColor(mContext.getResources().getColor(R.color.commonBlackColor));
			viewHolder.view_tab.setVisibility(View.INVISIBLE);
		}

		viewHolder.ll_bg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (lastLL != null && lastView != null && lastTV != null) {
					// 说明已经选择过别的
					lastLL.setBackgroundColor(mContext.getResources().getColor(R.color.transColor));
					lastTV.setTextColor(mContext.getResources().getColor(R.color.commonBlackColor));
					lastView.setVisibility(View.INVISIBLE);
				}

				viewHolder.ll_bg.setBackgroundColor(mContext.getResources().getColor(R.color.whiteColor));
				viewHolder.tv_tab.setTextColor(mContext.getResources().getColor(R.color.greenBtnColor));
				viewHolder.view_tab.setVisibility(View.VISIBLE);
				lastLL = viewHolder.ll_bg;
				lastTV = viewHolder.tv_tab;
				lastView = viewHolder.view_tab;

                // The two instanceof checks are independent. A context of neither type gets only
                // the highlight change.
                if(mContext instanceof CollectedActivity){
                    // getCurrentFragment() is dereferenced directly, so it must return a fragment
                    // at tap time.
                    CollectedActivity activity = (CollectedActivity) mContext;
                    // 给那个页面发送数据
                    activity.getCurrentFragment().setCourseTypeSecondData(position);
                    activity.collectionTypeTitle = viewHolder.tv_tab.getText().toString();
                }

                if (mContext instanceof StudyRecordActivity) {
					StudyRecordActivity activity = (StudyRecordActivity) mContext;
					activity.getCurrentFragment().setCourseTypeSecondData(position);
					activity.courseTypeTitle = viewHolder.tv_tab.getText().toString();
				}
			}
		});


		// The listener reads the tab text at tap time, so it gets the label set here.
		viewHolder.tv_tab.setText("" + mList.get(position));
		return convertView;
	}

	static class ViewHolder {
		LinearLayout ll_bg;
		TextView tv_tab;
		View view_tab;
	}

}
