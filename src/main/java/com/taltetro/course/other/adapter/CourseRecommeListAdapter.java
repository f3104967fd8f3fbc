package com.taltetro.course.other.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程推荐: the recommended course names of the report screen, one text row each. The report
 * screen passes no courses, so the list starts and stays empty there.
 */
public class CourseRecommeListAdapter extends BaseAdapter {

    private Activity mContext;
    private List<String> courseNames = new ArrayList<>();

    public CourseRecommeListAdapter(Activity context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return courseNames.size();
    }

    @Override
    public String getItem(int position) {
        return courseNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, android.R.layout.simple_list_item_1, null);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getItem(position));
        return convertView;
    }
}
