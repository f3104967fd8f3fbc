/*
 * Binds each course card in the all-courses list: name, a starting price, a horizontal strip of
 * icon images, a row of tag labels and a trial badge. Icons and tags arrive as comma-separated
 * strings. They are split into lists for a nested CourseFImgAdapter and the LineBreakLayout.
 * Tapping the card or any icon opens CourseDetailsActivity with the course id and full cover URL
 * when the stored login flag is set, and LoginActivity otherwise. When the isUsers flag passed at
 * construction is true, the price and trial badge are hidden on every card.
 */
package com.taltetro.course.other.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltetro.course.R;
import com.taltetro.course.activity.LoginActivity;
import com.taltetro.course.activity.course.CourseDetailsActivity;
import com.taltetro.course.domain.response.AllCourseData;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.util.PreferenceUtil;
import com.taltetro.course.view.LineBreakLayout;

import java.util.ArrayList;
import java.util.Arrays;

public class CourseFAdapter extends BaseQuickAdapter<AllCourseData.DataBean, BaseViewHolder> {
    /**
     * Set once in the constructor and read on every bind. When true, it overrides the price and
     * badge visibility chosen earlier in convert.
     */
    boolean isUsers ;
    public CourseFAdapter(boolean isUsers) {
        super(R.layout.item_course_f);
        this.isUsers=isUsers;
    }

    @Override
    public void convert(BaseViewHolder helper, AllCourseData.DataBean itemBean) {
        ConstraintLayout rl_all = helper.getView(R.id.rl_all);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_jiage = helper.getView(R.id.tv_jiage);
        TextView tv_jiage_title = helper.getView(R.id.tv_jiage_title);
        TextView tv_old_jiage= helper.getView(R.id.tv_old_jiage);
        LineBreakLayout lb= helper.getView(R.id.lb);
        RecyclerView recyclerview =  helper.getView(R.id.recyclerview);
        ImageView iv_shiting= helper.getView(R.id.iv_shiting);
        tv_name.setText(itemBean.getName());
        // An empty or null price hides both the price and its title. Otherwise the last character
        // is cut and 起 is appended.
        if (!TextUtils.isEmpty(itemBean.getPrice())) {
            tv_jiage.setText(itemBean.getPrice().substring(0, itemBean.getPrice().length() - 1) + "起");
            tv_jiage.setVisibility(View.VISIBLE);
            tv_jiage_title.setVisibility(View.VISIBLE);
        }else {
            tv_jiage.setVisibility(View.GONE);
            tv_jiage_title.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(itemBean.getOld_price())){
            tv_old_jiage.setText("¥ "+  itemBean.getOld_price().substring(0, itemBean.getOld_price().length() - 1) );
        }
        // The old price text is filled above when present, but the view is hidden on every bind
        // here.
        tv_old_jiage.setVisibility(View.GONE);



        // A fresh image adapter is built and attached on each bind, so a recycled row never shows
        // the icons of the course it held before. With no icon string it stays empty.
        CourseFImgAdapter imgAdapter = new CourseFImgAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerview.setAdapter(imgAdapter);
        if (!TextUtils.isEmpty(itemBean.getTubiao())) {
            ArrayList<String> flow = new ArrayList<>(Arrays.asList(itemBean.getTubiao().split(",")));
            imgAdapter.setList(flow);
        }
        // Labels are cleared first because a recycled row still holds the tags of its previous
        // course.
        lb.removeAllViews();
        if (!TextUtils.isEmpty(itemBean.getTag())) {
            ArrayList<String> tags = new ArrayList<>(Arrays.asList(itemBean.getTag().split(",")));
            lb.addLabelsNormal(tags);
        }
        iv_shiting.setVisibility(itemBean.isIs_free()?View.VISIBLE:View.GONE);
        if (isUsers) {
            iv_shiting.setVisibility(View.GONE);
            tv_jiage_title.setVisibility(View.GONE);
            tv_jiage.setVisibility(View.GONE);
        }
        imgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // The login flag defaults to false, so a missing preference sends the user to the
                // login screen.
                if (PreferenceUtil.getBoolean(getContext(), "isloggedin", false)) {
                    Intent intent = new Intent(getContext(), CourseDetailsActivity.class);
                    intent.putExtra("set_id", itemBean.getId());
                    intent.putExtra("photo",Api.BASE_URL+itemBean.getCover());
                    getContext().startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    getContext().startActivity(intent);
                }
            }
        });
        // Same navigation as the icon click above, so a tap anywhere on the card behaves the same
        // way.
        rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PreferenceUtil.getBoolean(getContext(), "isloggedin", false)) {
                    Intent intent = new Intent(getContext(), CourseDetailsActivity.class);
                    intent.putExtra("set_id", itemBean.getId());
                    intent.putExtra("photo",Api.BASE_URL+itemBean.getCover());
                    getContext().startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    getContext().startActivity(intent);
                }
            }
        });
    }
}
