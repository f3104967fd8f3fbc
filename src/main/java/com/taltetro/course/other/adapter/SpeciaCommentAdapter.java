/*
 * Fills each comment row of item_specia_comment from a ThemeCommentData.DataBean. It sets a
 * circular avatar from Api.BASE_URL plus the logo path, the user name, the content, how long ago
 * the comment was updated via ECJiaTimeUtil.timeAgoLong, and the like and reply counts. The
 * current user's like state, isUser_up, picks both the like icon and the like count's color, so
 * the two match.
 */
package com.taltetro.course.other.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltetro.course.R;
import com.taltetro.course.domain.response.ThemeCommentData;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.util.ECJiaTimeUtil;
import com.taltetro.course.other.util.GlideUtil;

public class SpeciaCommentAdapter extends BaseQuickAdapter<ThemeCommentData.DataBean, BaseViewHolder> {
    public SpeciaCommentAdapter() {
        super(R.layout.item_specia_comment);
    }

    @Override
    public void convert(BaseViewHolder holder, ThemeCommentData.DataBean bean) {
        ImageView ivImg = (ImageView) holder.getView(R.id.iv_img);
        ImageView ivDianzan = (ImageView) holder.getView(R.id.iv_dianzan);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);

        TextView tvMsg = (TextView) holder.getView(R.id.tv_msg);
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        TextView tvDianzan = (TextView) holder.getView(R.id.tv_dianzan);
        TextView tvHuifu = (TextView) holder.getView(R.id.tv_huifu);
        LinearLayout llDianzan = (LinearLayout)holder.getView(R.id.ll_dianzan);
        LinearLayout llDianzans = (LinearLayout)holder.getView(R.id.ll_dianzan);
        //头像
        GlideUtil.loadCircleImage(getContext(), Api.BASE_URL+bean.getUser_logo(), ivImg);
        //用户昵称
        tvName.setText(bean.getUser_name());
        //消息
        tvMsg.setText(bean.getContent());
        //时间
        tvTime.setText(ECJiaTimeUtil.timeAgoLong(bean.getUpdatetime()));
        //点赞
        ivDianzan.setImageResource(bean.isUser_up()? R.drawable.icon_dianzan_pre:R.drawable.icon_dianzan);
        // Colors are resolved through ContextCompat from the adapter's context: a liked comment
        // uses greenBtnColor and an unliked one textfontcolor666, matching the pressed or plain
        // icon chosen on the line above.
        tvDianzan.setTextColor(bean.isUser_up()? ContextCompat.getColor(getContext(),R.color.greenBtnColor):ContextCompat.getColor(getContext(),R.color.textfontcolor666));
        //点赞内容
        if (!TextUtils.isEmpty(bean.getUp()+""))
            tvDianzan.setText(""+bean.getUp());
        else
            tvDianzan.setText("点赞");
        //回复内容
        if (!TextUtils.isEmpty(bean.getComment_sum()+""))
            tvHuifu.setText(""+bean.getComment_sum());
        else
            tvHuifu.setText("回复");


    }
}
