/*
 * Lists the classes from the user info response in item_my_class rows, each with the class name
 * and a status label, and routes taps by status. For a status 1 class, the two panels store the
 * class token under "son_token" in preferences and then open HomeworkActivity or
 * TestPapersActivity. Taps on the label go to an OnLeaveClassListener that the host sets through
 * setOnLeaveClassListener.
 */
package com.taltetro.course.activity.my.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltetro.course.R;
import com.taltetro.course.model.MINEUSERINFO;
import com.taltetro.course.other.util.PreferenceUtil;
import com.taltetro.course.studentmodule.page.HomeworkActivity;
import com.taltetro.course.studentmodule.page.TestPapersActivity;

public class MyClassAdapter extends BaseQuickAdapter<MINEUSERINFO.DataBean.InfoBean, BaseViewHolder> {

    /**
     * Optional callback that stays null until setOnLeaveClassListener is called; the label click
     * checks it for null before using it.
     */
    private OnLeaveClassListener onLeaveClassListener;

    public MyClassAdapter() {
        super(R.layout.item_my_class);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MINEUSERINFO.DataBean.InfoBean item) {
        TextView tvName=helper.findView(R.id.tv_name);
        TextView tvType=helper.findView(R.id.tv_type);
        ConstraintLayout clZ=helper.findView(R.id.cl_z);
        ConstraintLayout clR=helper.findView(R.id.cl_r);

        tvName.setText(item.getClass_name());

        switch (item.getStatus()){
            case 0:{
                tvType.setText("申请退班中");
                break;
            }

            case 1:{
                tvType.setText("我要退班");
                break;
            }

            case 2:{

                tvType.setText("入班审核中");
                break;
            }
        }

        // For every status except 0, tapping the label hands the three ids to the
        // OnLeaveClassListener callback as strings. Nothing happens if no callback is set.
        tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getStatus()!=0)

                    if (onLeaveClassListener!=null){
                        onLeaveClassListener.leaveClass(item.getEdu_class_id()+"",item.getUser_id()+"",item.getI_id()+"");
                    }
            }
        });

        // Only a status 1 class opens its page. The token is written to "son_token" first, and a
        // null or empty token is stored as an empty string, which overwrites any token saved for
        // an earlier class.
        clZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getStatus()==1){
                    if (!TextUtils.isEmpty(item.getToken())){
                        PreferenceUtil.putString(getContext(),"son_token",item.getToken());
                    }else {
                        PreferenceUtil.putString(getContext(),"son_token","");
                    }
                    Intent intent=new Intent(getContext(), HomeworkActivity.class);
                    getContext().startActivity(intent);
                }
            }
        });

        // Uses the same token handling as the left panel, but opens TestPapersActivity.
        clR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getStatus()==1){
                    if (!TextUtils.isEmpty(item.getToken())){
                        PreferenceUtil.putString(getContext(),"son_token",item.getToken());
                    }else {
                        PreferenceUtil.putString(getContext(),"son_token","");
                    }
                    Intent intent=new Intent(getContext(), TestPapersActivity.class);
                    getContext().startActivity(intent);
                }
            }
        });
    }

    /**
     * Receives edu_class_id, user_id and i_id, each turned into a string by concatenation with an
     * empty string.
     */
    public interface OnLeaveClassListener{
        void leaveClass(String edu_class_id,String user_id,String i_id);
    }

    public void setOnLeaveClassListener(OnLeaveClassListener onLeaveClassListener) {
        this.onLeaveClassListener = onLeaveClassListener;
    }
}
