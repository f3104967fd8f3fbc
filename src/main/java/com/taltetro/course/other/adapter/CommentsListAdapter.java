/*
 * Shows a list of user comments with avatar, name, text, relative time, reply count and like
 * count, and hands taps back out. A reply tap opens WriteCommentActivity directly. A like tap is
 * forwarded to the MyClick listener set with setMyClick, which receives the position, the comment
 * id and the wanted like state. The like colour and icon come only from each item's user-up flag
 * at bind time, and the adapter does not change them itself on a tap. The last row gets its own
 * view type so its bottom divider can be hidden.
 */
package com.taltetro.course.other.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltetro.course.R;
import com.taltetro.course.activity.course.WriteCommentActivity;
import com.taltetro.course.model.CLASS_USER_COMMENT;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.util.ECJiaTimeUtil;
import com.taltetro.course.other.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class CommentsListAdapter extends BaseAdapter{

	private Activity mContext;
	/**
	 * Replaced by the constructor's list, so setData and getData work on the caller's list object
	 * itself.
	 */
	private List<CLASS_USER_COMMENT.DataBean> list=new ArrayList<>();
	private MyClick myClick;

	public CommentsListAdapter(Activity mContext, List<CLASS_USER_COMMENT.DataBean> dataBeans) {
		super();
		this.mContext = mContext;
		this.list=dataBeans;
	}

	@Override
	public int getCount() {
		// There is no null check here, so the list passed to the constructor must not be null.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	@Override
	public int getItemViewType(int position) {
		if(position==getCount()-1){
			return 0;
		}else{
			return 1;
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		final ViewHolder viewHolder ;
		if (convertView == null) {
			convertView = View.inflate(mContext ,R.layout.item_list_comments, null);
			viewHolder = new ViewHolder();
			
			viewHolder.view_bottom=convertView.findViewById(R.id.view_bottom);
			viewHolder.tv_huifu = convertView.findViewById(R.id.tv_huifu);
			viewHolder.tv_dianzan = convertView.findViewById(R.id.tv_dianzan);
			viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
			viewHolder.tv_desc = convertView.findViewById(R.id.tv_desc);
			viewHolder.tv_date = convertView.findViewById(R.id.tv_date);
			viewHolder.iv_header=convertView.findViewById(R.id.iv_header);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();

		}
		
		// The avatar URL is Api.BASE_URL followed directly by the item's logo value, with no
		// separator added.
		GlideUtil.loadCircleImage(mContext, Api.BASE_URL+list.get(position).getUser_logo(),viewHolder.iv_header);
		viewHolder.tv_name.setText(list.get(position).getUser_name());
		viewHolder.tv_desc.setText(list.get(position).getContent());

		
		// createtime is scaled by 1000, and the L suffix makes the product a long. A value of 1600
		// becomes 1600000L before timeAgoLong formats it.
		long  c_time=list.get(position).getCreatetime()*1000L;
		
		String s= ECJiaTimeUtil.timeAgoLong(c_time);
		viewHolder.tv_date.setText(s);
		
		// Only the last row hides its divider. Both branches set the visibility, so a recycled
		// view that was once the last row gets its divider back.
		if(getItemViewType(position)==0){
			viewHolder.view_bottom.setVisibility(View.GONE);
		}else{
			viewHolder.view_bottom.setVisibility(View.VISIBLE);
		}
		
		viewHolder.tv_huifu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, WriteCommentActivity.class);
				// Sends tag 2 and the comment id, turned into a string, as talk_id.
				intent.putExtra("tag", 2);
				intent.putExtra("talk_id", list.get(position).getId()+"");
				mContext.startActivity(intent);
				
			}
		});
		
		// A positive count replaces the fixed label, and zero or below shows the label.
		if(list.get(position).getComment_sum()>0){
			viewHolder.tv_huifu.setText(list.get(position).getComment_sum()+"");
		}else{
			viewHolder.tv_huifu.setText("回复");
		}
		if(list.get(position).getUp()>0){
			viewHolder.tv_dianzan.setText(list.get(position).getUp()+"");
		}else{
			viewHolder.tv_dianzan.setText("点赞");
		}
		
		// Both branches set the colour and the icon, so a recycled row never keeps another item's
		// liked look.
		if(list.get(position).isUser_up()){
			viewHolder.tv_dianzan.setTextColor(mContext.getResources().getColor(R.color.greenBtnColor));
			Drawable drawable= mContext.getResources().getDrawable(R.drawable.icon_dianzan_pre);
	        viewHolder.tv_dianzan.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
		}else{
			viewHolder.tv_dianzan.setTextColor(mContext.getResources().getColor(R.color.greyColor));
			Drawable drawable= mContext.getResources().getDrawable(R.drawable.icon_dianzan);
	        viewHolder.tv_dianzan.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
		}

		viewHolder.tv_dianzan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                // Sends "0" when the user has already liked this item and "1" otherwise. myClick
                // is used without a null check, so setMyClick must be called before any like tap.
                if(list.get(position).isUser_up()){
					myClick.clickTakeUp(position,""+list.get(position).getId(),"0","talk");
                }else{
					myClick.clickTakeUp(position,""+list.get(position).getId(),"1","talk");

                }
			}
		});
		return convertView;
	}
	
	static class ViewHolder {
		TextView tv_huifu;
		TextView tv_dianzan;
		TextView tv_name;
		TextView tv_desc;
		TextView tv_date;
		ImageView iv_header;
		View view_bottom;
		
	}

	/**
	 * Flips a TextView between the liked and unliked looks by comparing its current text colour
	 * with the liked green. Views that are not TextViews are left alone.
	 */
	private void  giveALike(View v){
		if(v instanceof TextView){
			TextView textView=(TextView) v;
			if(textView.getCurrentTextColor()==mContext.getResources().getColor(R.color.greenBtnColor)){
				textView.setTextColor(mContext.getResources().getColor(R.color.greyColor));
				textView.
						setCompoundDrawablesWithIntrinsicBounds(
								mContext.getResources().getDrawable(R.drawable.icon_dianzan),
								null,
								null,
								null);
			}else{
				textView.setTextColor(mContext.getResources().getColor(R.color.greenBtnColor));
				textView.
						setCompoundDrawablesWithIntrinsicBounds(
								mContext.getResources().getDrawable(R.drawable.icon_dianzan_pre),
								null,
								null,
								null);
			}
		}
	}

	/**
	 * Clears and refills the list in place without notifying, so the caller must call
	 * notifyDataSetChanged afterwards to redraw.
	 */
	public void setData(List<CLASS_USER_COMMENT.DataBean> data) {
		list.clear();
		list.addAll(data);
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public List<CLASS_USER_COMMENT.DataBean> getData() {
		return list;
	}

	public interface MyClick{

		/**
		 * At the one call site in this adapter, up is "1" or "0" and type is "talk".
		 */
		void clickTakeUp(int position,String id,String up,String type);
	}

	public void setMyClick(MyClick click){
		myClick=click;

	}
	
	
}
