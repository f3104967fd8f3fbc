/*
 * Screen showing study records in two tabs, courses and exercises, each a fragment paged by a
 * ViewPager linked to a TabLayout. initView finds the views and wires the back button. initData
 * reads the boolean "test" extra and then builds the pager, passing that flag to the exercise
 * fragment and, when it is set, opening on the last tab. Building the pager uses vp_content and
 * fl_tab, so initView must have run before initData.
 */
package com.taltetro.course.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.taltetro.course.R;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.domain.response.MyCourseListData;
import com.taltetro.course.domain.response.MyExamRecords;
import com.taltetro.course.fragment.my.StudyRecordListFragment;
import com.taltetro.course.fragment.my.StudyRecordXiFragment;
import com.taltetro.course.other.adapter.OrderListPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class StudyRecordActivity extends BaseActivity{

    private ImageView iv_back;
    private ViewPager vp_content;
    private TabLayout fl_tab;
    private List<Fragment> fragmentList;
    /**
     * Taken from the "test" intent extra and false when absent; it picks the opening tab and is
     * handed to the exercise fragment.
     */
    private boolean test;

    public String courseTypeTitle="";//分类标题
    public String content_id = "";//课程查询
    public String cate_id = "";//分类查询
    public int limit = 20;//查询数量
    public int offset = 0;//偏移数量，用于分页

    List<MyCourseListData.DataBean> myCourseList = new ArrayList<>();
    List<MyExamRecords.DataBean> myExamRecordsData = new ArrayList<>();

    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_studyrecord;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if(intent!=null){
            test = intent.getBooleanExtra("test", false);
        }
        iniTabLayoutTitle();
    }

    @Override
    protected void initView() {
        iv_back = findViewById(R.id.iv_back);
        vp_content = findViewById(R.id.vp_content);
        fl_tab = findViewById(R.id.fl_tab);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void logic() {

    }

    /**
     * Each fragment's position in fragmentList is its tab index, and that same index selects its
     * title below.
     */
    private void iniTabLayoutTitle() {
        fragmentList = new ArrayList<>();
        fragmentList.add(StudyRecordListFragment.newInstance(0));
        fragmentList.add(StudyRecordXiFragment.newInstance(1,test));

        OrderListPagerAdapter mAdapter = new OrderListPagerAdapter(getSupportFragmentManager(), this, fragmentList);
        vp_content.setAdapter(mAdapter);
        // 将TabLayout和ViewPager关联起来。
        fl_tab.setupWithViewPager(vp_content);

        // Titles are applied after setupWithViewPager because that call creates the tabs from the
        // adapter; this list needs at least as many entries as fragmentList, two each here.
        ArrayList titles = new ArrayList();
        titles.add("课程");
        titles.add("习题");
        for (int i = 0; i < fragmentList.size(); i++) {
            fl_tab.getTabAt(i).setText((String) titles.get(i));
        }
        if(test){
            // With two fragments this selects index 1, the exercise tab.
            vp_content.setCurrentItem(fragmentList.size()-1);
        }
    }

    /**
     * Returns null until both the fragment list and the pager exist, that is before initView and
     * initData have run.
     */
    public StudyRecordListFragment getCurrentFragment() {
        if(fragmentList!=null && vp_content!=null){
            int currentItem = vp_content.getCurrentItem();
            return (StudyRecordListFragment) fragmentList.get(currentItem);
        }
        return null;
    }
}
