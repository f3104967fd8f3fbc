/*
 * Gives the homework list its row layout but binds no data, so each row shows the layout exactly
 * as inflated.
 */
package com.taltetro.course.studentmodule.adapter;

import android.content.Context;

import com.taltetro.course.R;
import com.taltetro.course.studentmodule.listener.OnSubIndexEventListener;
import com.taltetro.course.studentmodule.network.response.HomeworkContentList;

public class HomeworkAdapter<A extends HomeworkContentList.HomeworkBean> extends BaseAdapter<A> {

    private Context _context;
    private OnSubIndexEventListener eventListener;

    /**
     * This context is a separate field from BaseAdapter's, so the base getString, getDrawable and
     * getColor still need setContext.
     */
    public HomeworkAdapter(Context context) {
        _context = context;
    }

    public OnSubIndexEventListener getEventListener() {
        return eventListener;
    }

    public void setEventListener(OnSubIndexEventListener eventListener) {
        this.eventListener = eventListener;
    }


    @Override
    public int getLayoutView() {
        return R.layout.layout_homework;
    }

    @Override
    public void onBindViewHolder(KBaseViewHolder holder, int position) {
    }
}
