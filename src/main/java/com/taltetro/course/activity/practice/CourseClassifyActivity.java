/*
 * Screen titled R.string.xzkm that shows the TestClassifyData entries passed in the "data" extra
 * through a CourseClassifyListAdapter; the back icon finishes it.
 */
package com.taltetro.course.activity.practice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.taltetro.course.R;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.domain.response.TestClassifyData;
import com.taltetro.course.other.adapter.CourseClassifyListAdapter;

import java.util.List;

public class CourseClassifyActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.lv_course_type)
    ListView lv_course_type;


    private CourseClassifyListAdapter courseClassifyListAdapter;
    /**
     * Filled from a Serializable extra with an unchecked cast to a list. If the "data" extra is
     * absent, it is null and is handed to the adapter as is.
     */
    private List<TestClassifyData.DataBean> mTestClassifyData;

    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_courseclassify;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        tv_title.setText(getString(R.string.xzkm));
        Intent intent = getIntent();
        mTestClassifyData = (List<TestClassifyData.DataBean>) intent.getSerializableExtra("data");

        // initData both reads the extra and attaches the adapter, and logic() does nothing, so the
        // list is filled once and never reloaded.
        courseClassifyListAdapter = new CourseClassifyListAdapter(CourseClassifyActivity.this,mTestClassifyData);
        lv_course_type.setAdapter(courseClassifyListAdapter);

    }

    @Override
    protected void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        lv_course_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


            }
        });

    }

    @Override
    protected void logic() {

    }

}
