/*
 * Binds one student row of a list: it fills name, mobile, project, school and sign-up time from a
 * ZhaoShengInfoData.XueShengData, then sets the colour and label of the status text and the two
 * action controls from status, tuisong and zengke. Each action control opens a confirm dialog.
 * Only the confirm button passes the row's data to the OnStudentActionListener the host has set,
 * so the adapter itself never changes the data or the list. The listener field is shared by every
 * row and may be null, in which case confirming just closes the dialog.
 */
package com.taltetro.course.activity.daili.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltetro.course.R;
import com.taltetro.course.activity.daili.data.ZhaoShengInfoData;
import com.taltetro.course.other.util.ECJiaTimeUtil;
import com.taltetro.course.view.CenterDialog;

public class ZhaoShengXueShengAdapter extends BaseQuickAdapter<ZhaoShengInfoData.XueShengData, BaseViewHolder> {
    public ZhaoShengXueShengAdapter() {
        super(R.layout.item_zhao_sheng_xue_sheng);
    }

    @Override
    public void convert(final BaseViewHolder holder, final ZhaoShengInfoData.XueShengData data) {
        LinearLayout ll_zengke = holder.getView(R.id.ll_zengke);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_phone = holder.getView(R.id.tv_phone);
        TextView tv_bm_time = holder.getView(R.id.tv_bm_time);
        TextView tv_sc = holder.getView(R.id.tv_sc);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_tuisong = holder.getView(R.id.tv_tuisong);
        TextView tv_type = holder.getView(R.id.tv_type);
        // The mobile is appended only when non-empty. For example, name "A" with mobile "123"
        // shows "A - 123", and an empty or null mobile shows just "A".
        if(!TextUtils.isEmpty(data.getMobile())){
            tv_name.setText(data.getName()+" - "+data.getMobile());
        }else {
            tv_name.setText(data.getName());
        }
        // getCrmproject() and getYixiangschool() must not return null here, as getName() is called
        // on them directly.
        tv_phone.setText(data.getCrmproject().getName());
        tv_sc.setText(data.getYixiangschool().getName());
        tv_bm_time.setText("报名时间："+ ECJiaTimeUtil.getDateSi(data.getCreatetime()));
        // getStatus() must be non-null because equals is called on it. Statuses "9", "10" and "11"
        // get red text with the amount appended and a visible receipt time, e.g. status_text "X"
        // with money 200 shows "X+200".
        if(data.getStatus().equals("10") || data.getStatus().equals("9") || data.getStatus().equals("11")){
            tv_type.setTextColor(Color.parseColor("#E82B17"));
            tv_type.setText(data.getStatus_text()+"+"+data.getMoney());
            tv_time.setText("收款时间："+ ECJiaTimeUtil.getDateSi(data.getShoukuantime()));
            tv_time.setVisibility(View.VISIBLE);
        }else {
            tv_type.setTextColor(Color.parseColor("#0984F9"));
            tv_type.setText(data.getStatus_text());
            tv_time.setText("");
            tv_time.setVisibility(View.GONE);
        }
        // tuisong 1 shows an active blue button, 2 shows a grey label, and any other value hides
        // the control.
        if(data.getTuisong()==1){
            tv_tuisong.setVisibility(View.VISIBLE);
            tv_tuisong.setBackgroundResource(R.drawable.rectangle_str0984f9_1_solffffff_rad14);
            tv_tuisong.setText("推送至其他学校");
            tv_tuisong.setTextColor(Color.parseColor("#0984F9"));
        }else if(data.getTuisong()==2){
            tv_tuisong.setVisibility(View.VISIBLE);
            tv_tuisong.setBackgroundResource(R.drawable.rectangle_str999999_1_solffffff_rad14);
            tv_tuisong.setText("已推送");
            tv_tuisong.setTextColor(Color.parseColor("#999999"));
        }else {
            tv_tuisong.setVisibility(View.GONE);
        }

        // zengke 0 gets the blue background; any other value gets the grey one, and the click
        // handler below then does nothing.
        if(data.getZengke()==0){
            ll_zengke.setBackgroundResource(R.drawable.rectangle_sol0984f9_rad15);
        }else {
            ll_zengke.setBackgroundResource(R.drawable.rectangle_sol999999_rad250);
        }

        // A new listener is set on each bind, replacing the one a recycled holder had, so the
        // dialog always refers to this row's data.
        ll_zengke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The zengke check runs again at click time, on the same data object the row was
                // bound with.
                if(data.getZengke()==0){
                    // The two ids given to the dialog are the ones the switch below handles.
                    final CenterDialog ggg = new CenterDialog(getContext(), new int[]{R.id.dialog_cancel, R.id.dialog_sure});
                    View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_view, null);
                    TextView tv_update_desc = inflate.findViewById(R.id.tv_update_desc);
                    tv_update_desc.setText("您确定要赠课给"+data.getName()+"吗？");
                    TextView dialog_sure = inflate.findViewById(R.id.dialog_sure);
                    dialog_sure.setText("确定");
                    ggg.setContentView(inflate);
                    ggg.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
                        @Override
                        public void OnCenterItemClick(CenterDialog dialog, View view, String tag) {
                            // Only dialog_sure reaches the listener; both buttons close the
                            // dialog.
                            switch (view.getId()) {
                                case R.id.dialog_cancel:
                                    ggg.cancel();
                                    break;
                                case R.id.dialog_sure:
                                    if(onStudentActionListener!=null){
                                        onStudentActionListener.giftCourse(data);
                                    }
                                    ggg.cancel();
                                    break;
                            }
                        }
                    });
                    // A tap outside the dialog does not dismiss it.
                    ggg.setCanceledOnTouchOutside(false);
                    ggg.show();
                }
            }
        });
        // Same confirm flow as the zengke control, but it acts only while tuisong is 1, so tapping
        // the grey label (tuisong 2) opens nothing.
        tv_tuisong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(data.getTuisong()==1){
                    final CenterDialog ggg = new CenterDialog(getContext(), new int[]{R.id.dialog_cancel, R.id.dialog_sure});
                    View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_view, null);
                    TextView tv_update_desc = inflate.findViewById(R.id.tv_update_desc);
                    tv_update_desc.setText("您确定要将"+data.getName()+"推送至其他学校吗？");
                    TextView dialog_sure = inflate.findViewById(R.id.dialog_sure);
                    dialog_sure.setText("确定");
                    ggg.setContentView(inflate);
                    ggg.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
                        @Override
                        public void OnCenterItemClick(CenterDialog dialog, View view, String tag) {
                            switch (view.getId()) {
                                case R.id.dialog_cancel:
                                    ggg.cancel();
                                    break;
                                case R.id.dialog_sure:
                                    if(onStudentActionListener!=null){
                                        // The listener gets the row's data object itself; any
                                        // change it makes there appears only when the row is bound
                                        // again.
                                        onStudentActionListener.tuisong(data);
                                    }
                                    ggg.cancel();
                                    break;
                            }
                        }
                    });
                    ggg.setCanceledOnTouchOutside(false);
                    ggg.show();
                }
            }
        });
    }
    /**
     * Called only after the user confirms. giftCourse is for a gifted course (zengke), tuisong is
     * for pushing to another school.
     */
    public interface OnStudentActionListener{
        void giftCourse(ZhaoShengInfoData.XueShengData data);
        void tuisong(ZhaoShengInfoData.XueShengData data);
    }

    /**
     * Shared by all rows and null until setOnStudentActionListener is called; confirmed actions
     * are dropped while it is null.
     */
    private OnStudentActionListener onStudentActionListener;

    public OnStudentActionListener getOnStudentActionListener() {
        return onStudentActionListener;
    }

    public void setOnStudentActionListener(OnStudentActionListener onStudentActionListener) {
        this.onStudentActionListener = onStudentActionListener;
    }
}
