/*
 * Shows ShiChang agency applications as rows, each with the applicant's details, creation time and
 * two buttons. Button taps go to one OnShenQingItem listener held in a field. On each bind,
 * convert sets the text and avatar, then attaches new click listeners that capture the bound bean.
 * On a tap, the listener looks up that bean's current position and passes it to ok or no. The host
 * sets the listener through setOnShenQingItem; while it is null, taps do nothing.
 */
package com.taltetro.course.activity.daili.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltetro.course.R;
import com.taltetro.course.activity.daili.data.ShiChangDailiSQData;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.util.ECJiaTimeUtil;
import com.taltetro.course.other.util.GlideUtil;

public class ShiChangShenQingAdapter extends BaseQuickAdapter<ShiChangDailiSQData.DataBean, BaseViewHolder> {

    public ShiChangShenQingAdapter() {
        super(R.layout.item_shi_chang_shen_qing);
    }

    @Override
    public void convert(BaseViewHolder helper, ShiChangDailiSQData.DataBean data) {
        ImageView iv_img = helper.getView(R.id.iv_img);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_hy = helper.getView(R.id.tv_hy);
        TextView tv_phone = helper.getView(R.id.tv_phone);
        TextView tv_email = helper.getView(R.id.tv_email);
        TextView tv_sheng = helper.getView(R.id.tv_sheng);
        TextView tv_ok = helper.getView(R.id.tv_ok);
        TextView tv_jujue = helper.getView(R.id.tv_jujue);

        tv_name.setText(data.getName());
        // createtime goes through ECJiaTimeUtil.getDateSi before display.
        tv_time.setText(ECJiaTimeUtil.getDateSi(data.getCreatetime()));
        tv_hy.setText(data.getHangye());
        tv_phone.setText(data.getCustom().getMobile());
        tv_email.setText(data.getEmail());
        tv_sheng.setText("意向代理城市："+data.getArea());
        GlideUtil.loadCircleImage(getContext(), Api.BASE_URL+ data.getCustom().getAvatar(), iv_img, R.drawable.wode_touxiang_weidenglu);

        // Listeners are replaced on every bind, so a recycled row never keeps the callback for a
        // bean it showed before.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShenQingItem!=null){
                    // The position is looked up in the adapter's list at tap time, not captured
                    // when the row is bound. This way it follows items inserted or removed since
                    // the bind.
                    onShenQingItem.ok(getItemPosition(data));
                }
            }
        });

        tv_jujue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShenQingItem!=null){
                    // Uses the same tap-time position lookup as ok, for the tv_jujue button.
                    onShenQingItem.no(getItemPosition(data));
                }
            }
        });
    }

    public OnShenQingItem getOnShenQingItem() {
        return onShenQingItem;
    }

    public void setOnShenQingItem(OnShenQingItem onShenQingItem) {
        this.onShenQingItem = onShenQingItem;
    }
    /**
     * One listener is shared by every row; while it is null, taps are ignored.
     */
    private OnShenQingItem onShenQingItem;
    /**
     * Callback to the host with the adapter position of the tapped row. ok is fired by tv_ok and
     * no by tv_jujue.
     */
    public interface OnShenQingItem{
        void ok(int position);
        void no(int position);
    }

}
