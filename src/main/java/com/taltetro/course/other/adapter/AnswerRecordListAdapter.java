/*
 * Lists answer records held in a JSONArray, one row per object, showing its title and its
 * formatted start time. Each row's view button calls toAnswerSheet, which rebuilds the record as
 * ExExamData, URL-decodes its mobile_json with replacer, maps it to question data and opens
 * AnswerSheetActivity for review with the record's paper details as extras. The array is read by
 * index at bind time, so rows show whatever the array holds when the list redraws.
 */
package com.taltetro.course.other.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltetro.course.R;
import com.taltetro.course.activity.practice.AnswerSheetActivity;
import com.taltetro.course.domain.response.ExExamData;
import com.taltetro.course.other.util.ECJiaTimeUtil;
import com.taltetro.course.studentmodule.network.mapper.ExamTestPaperMapperToQuestionDataMapper;
import com.hjq.toast.ToastUtils;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 答题记录
 */

public class AnswerRecordListAdapter extends BaseAdapter {
	private Activity mContext;
	private final JSONArray mData;

	public AnswerRecordListAdapter(Activity mContext, JSONArray mData) {
		super();
		this.mContext = mContext;
		this.mData = mData;
	}

	@Override
	public int getCount() {
		// A null array shows an empty list instead of throwing.
		return (mData == null) ? 0 : mData.length();
	}

	@Override
	public Object getItem(int i) {
		// optJSONObject returns null for an index out of range or an element that is not an
		// object.
		return mData.optJSONObject(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewgroup) {
		// The listener is set again on every bind, so a recycled view always opens the record of
		// the row it now shows.
		final int index = i;
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_list_topic, null);
			holder = new ViewHolder();
			holder.ll_item = (LinearLayout) convertView
					.findViewById(R.id.ll_item);
			holder.tv_title = (TextView) convertView
					.findViewById(R.id.tv_title);
			holder.tv_content = (TextView) convertView
					.findViewById(R.id.tv_content);
			holder.tv_chakan = (TextView) convertView
					.findViewById(R.id.tv_chakan);
			holder.iv_arrow = (ImageView) convertView
					.findViewById(R.id.iv_arrow);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Set on every bind because convertView may be recycled from any row.
		holder.iv_arrow.setVisibility(View.GONE);
		holder.tv_chakan.setVisibility(View.VISIBLE);

		holder.tv_chakan.setOnClickListener(view -> {
			//去解析界面
			toAnswerSheet(index);
		});

		//设置值显示
		holder.tv_title.setText("");
		holder.tv_content.setText("");

		try {
			JSONObject rss = (JSONObject) mData.get(i);

			// A missing key throws, so the rest of the bind is skipped and the row keeps the text
			// cleared above.
			String title = rss.getString("title");
			// For a JSON null, org.json's getString returns the text "null", which is replaced
			// here by the R.string.zanwu placeholder.
			if (title.equals("null")) {
				holder.tv_title.setText(mContext.getResources().getString(R.string.zanwu));
			} else {
				holder.tv_title.setText(title);
			}
			// org.json's getLong also accepts a numeric string, so a quoted "time_start" still
			// formats.
			String ordersTimeStr = ECJiaTimeUtil.getOrdersTimeStr(rss.getLong("time_start"));
			holder.tv_content.setText(ordersTimeStr);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return convertView;
	}

	/**
	 * Any failure while building the extras, such as a bad element or mobile_json that cannot be
	 * mapped, is caught below and its message shown as a toast, and the activity is then not
	 * started.
	 */
	public void toAnswerSheet(int index) {
		Intent intent = new Intent(mContext, AnswerSheetActivity.class); //答题卡
		try {
			JSONObject jsonObject = (JSONObject) mData.get(index);
			ExExamData data = ExExamData.objectFromData(jsonObject.toString());
			// mobile_json goes through replacer to be URL-decoded before it is mapped to question
			// data.
			String mobile_json = replacer(data.getMobile_json());
			ArrayList questionDataList = new ExamTestPaperMapperToQuestionDataMapper().getQuestionDataList(mobile_json);
			//解析
			ArrayList list = new ArrayList<>(questionDataList);
			Bundle bundle = new Bundle();
			bundle.putSerializable("data", list);
			intent.putExtra("bundle", bundle);

			//试卷id及其他数据
			intent.putExtra("isJustReview", true);

			intent.putExtra("title", data.getTitle());
			intent.putExtra("mode", data.getMode());
			intent.putExtra("ponitid", data.getExam_category_id());
			intent.putExtra("papers_id", data.getPapers_id());
			intent.putExtra("class_id", data.getClass_ids());
			intent.putExtra("time_start", data.getTime_start());
			intent.putExtra("time_end", data.getTime_stop());

			// baogao is optional; when present it is copied into an ArrayList so it can travel as
			// a Serializable extra.
			if (data.getBaogao() != null) {
				intent.putExtra("baogao", new ArrayList(data.getBaogao()));
			}
			intent.putExtra("type", data.getType());
			mContext.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.show(e.getMessage());
		}
	}

	/**
	 * 字符转换
	 **/
	public static String replacer(String back) {
		try {
			// A "%" that is not followed by two hex digits becomes "%25" so the decoder keeps it
			// as a literal percent sign instead of failing.
			back = back.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
			// "+" becomes "%2B" so it decodes back to a plus rather than a space; for example
			// "50%+a%20b" turns into "50%25%2Ba%20b" and decodes to "50%+a b".
			back = back.replaceAll("\\+", "%2B");
			back = URLDecoder.decode(back, "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// On any exception the string is returned as far as it had been processed, and a null
		// input comes back as null.
		return back;
	}

	static class ViewHolder {
		LinearLayout ll_item;   //item布局
		TextView tv_title;      //考试名称
		TextView tv_content;    //考试内容
		TextView tv_chakan;     //查看按钮
		ImageView iv_arrow;           //下拉三角
	}
}
