/*
 * Shows each icon path of a course card as an image with corner radius 10, loaded from the API
 * base URL followed by the path; CourseFAdapter feeds it the split icon list.
 */
package com.taltetro.course.other.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltetro.course.R;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.util.GlideUtil;

public class CourseFImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CourseFImgAdapter() {
        super(R.layout.item_coursef_img);
    }

    @Override
    public void convert(BaseViewHolder helper, String itemBean) {
        ImageView iv_img=helper.getView(R.id.iv_img);
        GlideUtil.loadRoundImage(getContext(), Api.BASE_URL + itemBean, 10, iv_img);
    }
}
