/*
 * Lists share records, each shown as a masked phone number and a formatted creation time.
 */
package com.taltetro.course.other.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltetro.course.R;
import com.taltetro.course.model.ShareIndexData;
import com.taltetro.course.other.util.DateUtil;
import com.taltetro.course.other.util.StringUtils;

public class SharePhoneadapter extends BaseQuickAdapter<ShareIndexData.DataBean.LogBean, BaseViewHolder> {


    public SharePhoneadapter() {
        super(R.layout.item_share_phone);
    }



    @Override
    public void convert(BaseViewHolder holder, ShareIndexData.DataBean.LogBean item) {
        TextView tv_name =holder.findView(R.id.tv_name);
        TextView tv_time =holder.findView(R.id.tv_time);
        // Appending "" turns the mobile value into a string before masking; a null value becomes
        // the text "null".
        tv_name.setText(StringUtils.hidePhone(item.getMobile()+""));
        // createtime is passed to DateUtil.toDate as text, together with the pattern yyyy.MM.dd
        // HH:mm.
        tv_time.setText(DateUtil.toDate(item.getCreatetime()+"","yyyy.MM.dd HH:mm"));

    }
}
