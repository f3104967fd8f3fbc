/*
 * Binds ListView rows to one of two lists, MyCommentData beans or MyReplyData beans, chosen once
 * by the index passed to the constructor. setMyCommentsData and setMyReplyData store a list and
 * notify the ListView; getCount and getView then read only the list matching mIndex. All rows
 * share one layout whose views are cached in a ViewHolder kept as the row tag. In comment mode, a
 * click on tv_dianzan toggles its colour and icon locally through giveALike.
 */
package com.taltetro.course.other.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltetro.course.R;
import com.taltetro.course.domain.response.MyCommentData;
import com.taltetro.course.domain.response.MyReplyData;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.util.DateUtil;
import com.taltetro.course.other.util.GlideUtil;

import java.util.List;

public class MyReplyListAdapter extends BaseAdapter {

    /**
     * Filled by setMyCommentsData and read only when mIndex is 0; it is null until then, which
     * getCount treats as zero rows.
     */
    private List<MyCommentData.DataBean> mMyCommentData;
    private List<MyReplyData.DataBean> mMyReplyData;
    private Activity mContext;
    /**
     * 0 selects comment mode and any other value selects reply mode; being final, one adapter
     * instance never switches between the two lists.
     */
    private final int mIndex;

    public MyReplyListAdapter(Activity context, int index) {
        mContext = context;
        mIndex = index;
    }

    /**
     * Returns 0 while the selected list is null, so getView, which reads the list without a null
     * check, is not asked for rows before data arrives.
     */
    @Override
    public int getCount() {
        if (mIndex == 0) {
            return mMyCommentData == null ? 0 : mMyCommentData.size();
        } else {
            return mMyReplyData == null ? 0 : mMyReplyData.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (mIndex == 0) {
            return mMyCommentData == null ? null : mMyCommentData.get(position);
        } else {
            return mMyReplyData == null ? null : mMyReplyData.get(position);
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates the row and caches its views in a ViewHolder on first use, then reuses them through
     * the view tag. Every text, image and visibility is set again on each bind, since a recycled
     * row still holds what it showed before.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_list_myreply, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_dianzan = view.findViewById(R.id.tv_dianzan);
            viewHolder.tv_pinglun = view.findViewById(R.id.tv_pinglun);
            viewHolder.rl_dianzan = view.findViewById(R.id.rl_dianzan);
            viewHolder.iv_header = view.findViewById(R.id.iv_header);
            viewHolder.iv_image = view.findViewById(R.id.iv_image);
            viewHolder.tv_name = view.findViewById(R.id.tv_name);
            viewHolder.tv_date = view.findViewById(R.id.tv_date);
            viewHolder.tv_desc = view.findViewById(R.id.tv_desc);
            viewHolder.tv_title = view.findViewById(R.id.tv_title);
            viewHolder.tv_jieshao = view.findViewById(R.id.tv_jieshao);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        if (mIndex == 0) {
            viewHolder.rl_dianzan.setVisibility(View.VISIBLE);
            MyCommentData.DataBean dataBean = mMyCommentData.get(i);
            viewHolder.tv_name.setText(dataBean.getUser_name() + "");
            viewHolder.tv_date.setText(DateUtil.toDate(dataBean.getCreatetime() + "", null));
            GlideUtil.loadCircleImage(mContext, Api.BASE_URL + dataBean.getUser_logo(), viewHolder.iv_header, R.drawable.wode_touxiang_weidenglu);
            viewHolder.tv_desc.setText(dataBean.getContent() + "");

            //如果内容不为空
            if (dataBean.getContent_info() != null) {
                viewHolder.tv_title.setText(dataBean.getContent_info().getContent_name() + "");
                viewHolder.tv_jieshao.setText(dataBean.getContent_info().getRemarks() + "");
                GlideUtil.loadRoundImage(mContext, Api.BASE_URL + dataBean.getContent_info().getCover(), 1, viewHolder.iv_image);
            } else {
                // Without content info, tv_title, tv_jieshao and iv_image are cleared so a
                // recycled row does not keep the previous item's values.
                viewHolder.tv_title.setText("");
                viewHolder.tv_jieshao.setText("");
                viewHolder.iv_image.setImageDrawable(null);
            }

            viewHolder.tv_dianzan.setText(dataBean.getUp() + "");
            // The like state is not read from dataBean: every bind resets it to grey with the
            // plain icon, so a toggle made in giveALike lasts only until the row is bound again.
            viewHolder.tv_dianzan.setTextColor(mContext.getResources().getColor(R.color.greyColor));
            viewHolder.tv_dianzan.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.icon_dianzan), null, null, null);
            viewHolder.tv_pinglun.setText(dataBean.getComment_sum() + "");

        } else {
            // Reply mode hides the like row and shows a fixed string resource as the name instead
            // of a name from the data.
            viewHolder.rl_dianzan.setVisibility(View.GONE);
            MyReplyData.DataBean dataBean = mMyReplyData.get(i);
            viewHolder.tv_name.setText(mContext.getResources().getString(R.string.wo));
            viewHolder.tv_date.setText(DateUtil.toDate(dataBean.getCreatetime() + "", null));
            GlideUtil.loadCircleImage(mContext, Api.BASE_URL + dataBean.getUser_logo(), viewHolder.iv_header, R.drawable.wode_touxiang_weidenglu);
            viewHolder.tv_desc.setText(dataBean.getContent() + "");

            viewHolder.tv_title.setText(dataBean.getTalk().getUser_name() + "");
            viewHolder.tv_jieshao.setText(dataBean.getTalk().getContent() + "");
            GlideUtil.loadRoundImage(mContext, Api.BASE_URL + dataBean.getTalk().getUser_logo(), 1, viewHolder.iv_image);
        }


        // A separate local is needed because viewHolder is assigned in two branches and so cannot
        // be captured by the anonymous listener; the listener is replaced on every bind.
        TextView finalViewHolder1 = viewHolder.tv_dianzan;
        viewHolder.tv_dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giveALike(finalViewHolder1);
            }
        });

        return view;
    }


    /**
     * Replaces the comment list and tells the ListView to redraw; the change shows only when
     * mIndex is 0.
     */
    public void setMyCommentsData(List<MyCommentData.DataBean> data) {
        this.mMyCommentData = data;
        notifyDataSetChanged();
    }

    public void setMyReplyData(List<MyReplyData.DataBean> data) {
        this.mMyReplyData = data;
        notifyDataSetChanged();
    }


    /**
     * 点赞和取消点赞
     */
    private void giveALike(View view) {

        // The current text colour is the like state. Example: a grey tv_dianzan turns
        // greenBtnColor with icon_dianzan_pre, and a green one turns back to greyColor with
        // icon_dianzan. The count text is left unchanged and no request is made.
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (textView.getCurrentTextColor() == mContext.getResources().getColor(R.color.greenBtnColor)) {
                textView.setTextColor(mContext.getResources().getColor(R.color.greyColor));
                textView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.icon_dianzan), null, null, null);

            } else {
                textView.setTextColor(mContext.getResources().getColor(R.color.greenBtnColor));
                textView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.icon_dianzan_pre), null, null, null);
            }
        }

    }


    /**
     * Holds the row's child views so getView looks them up once per inflated row instead of on
     * every bind.
     */
    static class ViewHolder {

        TextView tv_dianzan;
        TextView tv_pinglun;
        RelativeLayout rl_dianzan;

        ImageView iv_header;
        ImageView iv_image;
        TextView tv_name;
        TextView tv_date;
        TextView tv_desc;

        TextView tv_title;
        TextView tv_jieshao;


    }

}
