/*
 * Each item is an image path that is appended to the API base URL and loaded by Glide straight
 * into the row's ImageView, with no corner rounding or placeholder.
 */
package com.taltetro.course.other.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltetro.course.R;
import com.taltetro.course.other.net.Api;

/**
 * 课程详情的科目简介--listAdapter
 */
public class CourseIntroListAdapter extends BaseQuickAdapter<String ,BaseViewHolder> {
    public CourseIntroListAdapter() {
        super(R.layout.item_list_courseintero);
    }

    @Override
    protected void convert(BaseViewHolder helper, String imgUrl) {
        ImageView img = helper.getView(R.id.img);
        Glide.with(getContext()).load(Api.BASE_URL +imgUrl).into(img);
    }
}
