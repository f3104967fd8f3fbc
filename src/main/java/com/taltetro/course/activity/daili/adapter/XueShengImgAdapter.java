/*
 * Shows each image path as a picture, loaded by Glide from Api.BASE_URL plus the path into iv_img
 * of item_xue_sheng_img. XueShengLiuYanAdapter creates one of these for each remark row that has
 * images.
 */
package com.taltetro.course.activity.daili.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltetro.course.R;
import com.taltetro.course.other.net.Api;

/**
 * 学生留言的图片列表
 */
public class XueShengImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public XueShengImgAdapter() {
        super(R.layout.item_xue_sheng_img);
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {
        ImageView iv_img = holder.findView(R.id.iv_img);
        // The path is appended to BASE_URL by plain concatenation, so item must be a path relative
        // to that base.
        Glide.with(getContext()).load(Api.BASE_URL+item).into(iv_img);
    }
}
