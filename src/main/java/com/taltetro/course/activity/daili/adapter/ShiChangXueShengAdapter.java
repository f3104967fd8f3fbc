/*
 * Binds student records into item_zhao_sheng_xue_sheng rows. Each row shows the name with an
 * optional mobile, the crmproject name, the fill-in time, and a status line whose colour and
 * content depend on the status code. ll_zengke is hidden on every bind. A listener taking a whole
 * student bean can be stored and read back through its getter and setter.
 */
package com.taltetro.course.activity.daili.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltetro.course.R;
import com.taltetro.course.activity.daili.data.ZhaoShengInfoData;
import com.taltetro.course.other.util.ECJiaTimeUtil;

/**
 * Student rows for the ShiChang screen. The OnStudentActionListener can be stored here, but
 * convert never calls it.
 */
public class ShiChangXueShengAdapter extends BaseQuickAdapter<ZhaoShengInfoData.XueShengData, BaseViewHolder> {

    public ShiChangXueShengAdapter() {
        super(R.layout.item_zhao_sheng_xue_sheng);
    }

    @Override
    public void convert(BaseViewHolder holder, ZhaoShengInfoData.XueShengData data) {
        LinearLayout ll_zengke = holder.getView(R.id.ll_zengke);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_phone = holder.getView(R.id.tv_phone);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_type = holder.getView(R.id.tv_type);

        // With a non-empty mobile, name "A" and mobile "123" show as "A - 123". A null or empty
        // mobile shows only the name, since TextUtils.isEmpty treats both as empty.
        if (!TextUtils.isEmpty(data.getMobile())) {
            tv_name.setText(data.getName() + " - " + data.getMobile());
        }else {
            tv_name.setText(data.getName());
        }
        // tv_phone carries the crmproject's name, not a phone number.
        tv_phone.setText(data.getCrmproject().getName());
        tv_time.setText("填写时间："+ECJiaTimeUtil.getDateSi(data.getCreatetime()));

        // Statuses "9", "10" and "11" take the second colour and append "+" and money to
        // status_text. For example, status "10" with text "X" and money 50 gives "X+50". Any other
        // status shows status_text alone in the first colour.
        if (!data.getStatus().equals("10") && !data.getStatus().equals("9") && !data.getStatus().equals("11")){
            tv_type.setTextColor(Color.parseColor("#0984F9"));
            tv_type.setText(data.getStatus_text());
        }else {
            tv_type.setTextColor(Color.parseColor("#E82B17"));
            tv_type.setText(data.getStatus_text()+"+"+data.getMoney());

        }
        // ll_zengke is hidden on every bind, whatever the data holds.
        ll_zengke.setVisibility(View.GONE);
    }

    public OnStudentActionListener getOnStudentActionListener() {
        return onStudentActionListener;
    }

    public void setOnStudentActionListener(OnStudentActionListener onStudentActionListener) {
        this.onStudentActionListener = onStudentActionListener;
    }

    private OnStudentActionListener onStudentActionListener;

    /**
     * The callback receives the whole student bean rather than a position.
     */
    public interface OnStudentActionListener{
        void giftCourse(ZhaoShengInfoData.XueShengData data);
    }

}
