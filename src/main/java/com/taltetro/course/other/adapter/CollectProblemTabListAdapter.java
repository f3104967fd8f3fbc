/*
 * Shows a row of tab labels where only one tab is highlighted, and turns a tap into ids looked up
 * in a JSON object so they can be read back later. Selection is kept in two ways.
 * mSelectedPosition lets getView redraw the highlight after rows are recycled. The last* fields
 * hold the views currently highlighted, so a tap can clear them directly without a rebind. After a
 * tap, getContentId, getSetId, getTitle and isAllowQuery return what that tap resolved. The
 * first-level key comes from the host activity's collectionTypeTitle.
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

import java.util.List;

import org.json.JSONObject;

public class CollectProblemTabListAdapter extends BaseAdapter {

	private Activity mContext;
	private final List<String> mList;
	private final JSONObject mData;

	// 选中的进行变字段
	private LinearLayout lastLL = null;
	/**
	 * Set together with lastLL and lastTV. The click handler clears the old highlight only when
	 * all three are non-null, so the first tap resets nothing.
	 */
	private View lastView = null;
	private TextView lastTV = null;

	/**
	 * Stays empty until a tap resolves ids, and a failed lookup sets these back to empty.
	 */
	private String mContentId = "";
	private String mTitle = "";
	private String mSetId = "";
	/**
	 * This becomes true only after a tap whose lookup in mData got through. A tap whose lookup
	 * throws sets it back to false.
	 */
	private boolean allowQuery = false;
	/**
	 * -1 means no tab is selected, so no row is highlighted on the first layout.
	 */
	private int mSelectedPosition = -1;

	public CollectProblemTabListAdapter(Activity mContext, List<String> mList, JSONObject data) {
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
		if (position == 0) {
			return 0;
		} else {
			return 1;
		}
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final ViewHolder viewHolder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_list_collectproblemtab, null);
			viewHolder = new ViewHolder();

			viewHolder.ll_bg = convertView.findViewById(R.id.ll_bg);
			viewHolder.tv_tab = convertView.findViewById(R.id.tv_tab);
			viewHolder.view_tab = convertView.findViewById(R.id.view_tab);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// 设置默认的选中样式
		viewHolder.ll_bg.setBackgroundColor(mContext.getResources().getColor(R.color.transColor));
		// Every bind resets the row to the unselected style and highlights only the selected
		// position, so a recycled row never carries over another tab's highlight.
		viewHolder.tv_tab.setTextColor(mContext.getResources().getColor(R.color.commonBlackColor));
		viewHolder.view_tab.setVisibility(View.INVISIBLE);
		if (position == mSelectedPosition) {
			viewHolder.ll_bg.setBackgroundColor(mContext.getResources().getColor(R.color.whiteColor));
			viewHolder.tv_tab.setTextColor(mContext.getResources().getColor(R.color.greenBtnColor));
			viewHolder.view_tab.setVisibility(View.VISIBLE);
			// Binding the selected row also records its views. A later tap then un-highlights
			// whichever row now shows that position, even after recycling.
			lastLL = viewHolder.ll_bg;
			lastTV = viewHolder.tv_tab;
			lastView = viewHolder.view_tab;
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
				// A new listener is made on each bind, so position is the one this row was last
				// bound to.
				mSelectedPosition = position;

				try {
					// The title is set before the lookup and is kept even if the lookup fails. If
					// mData is null, only the title changes, and the ids and allowQuery keep their
					// earlier values.
					mTitle = viewHolder.tv_tab.getText().toString();

					if (mData != null) {
						// This requires mContext to be a CollectedActivity. mData is keyed first
						// by activity.collectionTypeTitle and then by the tab text. A missing key
						// or a wrong cast is caught below, which clears the ids and sets
						// allowQuery to false.
						CollectedActivity activity = (CollectedActivity) mContext;
						JSONObject data = mData.getJSONObject(activity.collectionTypeTitle);
						JSONObject tagData = data.getJSONObject(viewHolder.tv_tab.getText().toString());

						// JSONObject.get returns whatever type the JSON holds, and concatenating
						// with "" turns it into text, so a number 12 becomes "12".
						mContentId = "" + tagData.get("content_id");
						mSetId = "" + tagData.get("set_id");
						allowQuery = true;
					}
				} catch (Exception e) {
					mContentId = "";
					mSetId = "";
					allowQuery = false;
					e.printStackTrace();
				}
			}
		});
		// The listener reads tv_tab's text at tap time, so it sees the label set here even though
		// this line comes after the listener.
		viewHolder.tv_tab.setText("" + mList.get(position));
		return convertView;
	}

	static class ViewHolder {
		LinearLayout ll_bg;
		TextView tv_tab;
		View view_tab;
	}

	/**
	 * Each getter returns the value from the latest tap. An empty id can mean either no tap yet or
	 * a failed lookup, which isAllowQuery tells apart.
	 */
	public String getContentId(){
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
}
