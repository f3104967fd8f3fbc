/*
 * Shows the test report screen: a six-column grid of 50 numbered cells split by four section
 * titles, followed by two list views with their own adapters. Views are looked up in initView and
 * filled in initData, so initData depends on initView having run first. The page-counter bar is
 * hidden, and the back arrow is the only control wired here, which closes the screen.
 */
package com.taltetro.course.activity.topic;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.taltetro.course.R;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.domain.response.HandSheetGridItem;
import com.taltetro.course.other.adapter.CourseRecommeListAdapter;
import com.taltetro.course.other.adapter.ErrorAnalysisListAdapter;
import com.taltetro.course.other.adapter.RcvGridTitleAdapter;
import com.taltetro.course.other.widget.ListViewFitScrollView;
import com.taltetro.course.other.widget.RecyclerViewFitScrollView;

import java.util.ArrayList;
import java.util.List;

public class TestReportActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_title;
    private ImageView iv_back;
    private LinearLayout ll_page;

    private RecyclerViewFitScrollView rv_dtk;
    private ListViewFitScrollView lvfsv_ctfxb;
    private ListViewFitScrollView lvfsv_kctj;

    /**
     * Kept as fields although each is created once in initData and only handed to its list view.
     */
    private ErrorAnalysisListAdapter errorAnalysisListAdapter;
    private CourseRecommeListAdapter courseRecommeListAdapter;

    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_testreport;
    }

    @Override
    protected void initView() {
        tv_title = findViewById(R.id.tv_title);
        iv_back = findViewById(R.id.iv_back);
        ll_page = findViewById(R.id.ll_page);
        rv_dtk = findViewById(R.id.rv_dtk);
        lvfsv_ctfxb = findViewById(R.id.lvfsv_ctfxb);
        lvfsv_kctj = findViewById(R.id.lvfsv_kctj);

        ll_page.setVisibility(View.GONE);
        iv_back.setOnClickListener(this);

        // Six columns, so the 50 cells fill nine rows, the last one holding two cells, before
        // title rows are counted.
        GridLayoutManager manager = new GridLayoutManager(this, 6);
        rv_dtk.setLayoutManager(manager);
    }

    @Override
    protected void logic() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        tv_title.setText(getString(R.string.cepingbaogao));

        List<HandSheetGridItem> data = new ArrayList<>();
        HandSheetGridItem item;

        // Cell labels run from "0" to "49", and every cell uses the same shape drawable.
        for (int i = 0; i < 50; i++) {
            item = new HandSheetGridItem();
            item.setText("" + i);
            item.setDrawableId(R.drawable.wzd_yuan_shape);
            data.add(item);
        }

        // Titles go at item indices 0, 4, 13 and 25. Placing one beyond index 49 depends on how
        // RcvGridTitleAdapter handles it.
        RcvGridTitleAdapter adapter = new RcvGridTitleAdapter(this, data);
        adapter.addTitle(0, "选择题");
        adapter.addTitle(4, "完形填空");
        adapter.addTitle(13, "阅读理解");
        adapter.addTitle(25, "翻译");
        rv_dtk.setAdapter(adapter);

        // Both list adapters are built from the context alone. No data is passed to them here.
        errorAnalysisListAdapter = new ErrorAnalysisListAdapter(this);
        lvfsv_ctfxb.setAdapter(errorAnalysisListAdapter);

        courseRecommeListAdapter = new CourseRecommeListAdapter(this);
        lvfsv_kctj.setAdapter(courseRecommeListAdapter);
    }

    @Override
    public void onClick(View v) {
        // Only iv_back registers this listener, so other views never reach this method.
        if (v == iv_back) {
            finish();
        }
    }
}
