/*
 * Shows the answer sheet for a paper that has not been handed in yet, as a six-column grid of 20
 * numbered cells with section titles, and logs whatever JSON array was stored through the static
 * setData. initData fills views that initView looks up, so it must run after initView. The back
 * arrow closes the screen. The hand-in button opens a HandOverRollDialog, and its confirm callback
 * finishes this screen and the activity returned by PlayTopicActivity.getCurrentActivity(), then
 * opens TestReportActivity.
 */
package com.taltetro.course.activity.topic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.taltetro.course.R;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.domain.response.HandSheetGridItem;
import com.taltetro.course.other.adapter.RcvGridTitleAdapter;
import com.taltetro.course.other.util.LogManager;
import com.taltetro.course.other.widget.HandOverRollDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class NoHandAnswerSheetActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so the array set by setData is shared by every instance of this screen and stays
     * until it is replaced.
     */
    private static JSONArray mData;

    private TextView tv_title;
    private ImageView iv_back;
    private LinearLayout ll_page;
    private TextView tv_jiaojuan;
    private RecyclerView rv_dtk;


    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nohandanswersheet;
    }

    @Override
    protected void initView() {
        tv_title = findViewById(R.id.tv_title);
        iv_back = findViewById(R.id.iv_back);
        ll_page = findViewById(R.id.ll_page);
        tv_jiaojuan = findViewById(R.id.tv_jiaojuan);
        rv_dtk = findViewById(R.id.rv_dtk);

        // The page-counter bar from the shared layout is hidden on this screen.
        ll_page.setVisibility(View.GONE);
        iv_back.setOnClickListener(this);
        tv_jiaojuan.setOnClickListener(this);

        GridLayoutManager manager = new GridLayoutManager(this, 6);
        rv_dtk.setLayoutManager(manager);
    }

    @Override
    protected void logic() {
        // A null array is logged as an empty string, so Gson is never asked to serialize null;
        // setData has to be called before this runs for real data to appear.
        LogManager.printJson("未交卷答题卡数据模型", mData == null ? "" : new Gson().toJson(mData));
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        tv_title.setText(getString(R.string.dtk));

        List<HandSheetGridItem> data = new ArrayList<>();
        HandSheetGridItem item;

        // Builds cells labelled "0" to "19", all drawn with the same shape.
        for (int i = 0; i < 20; i++) {
            item = new HandSheetGridItem();
            item.setText("" + i);
            item.setDrawableId(R.drawable.yzd_yuan_shape);
            data.add(item);
        }

        RcvGridTitleAdapter adapter = new RcvGridTitleAdapter(this, data);
        // Titles are keyed by item index: 0, 4 and 13. How they interleave with the cells is
        // decided by RcvGridTitleAdapter.
        adapter.addTitle(0, "选择题");
        adapter.addTitle(4, "完形填空");
        adapter.addTitle(13, "其他题型");
        rv_dtk.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v == iv_back) {
            finish();
        } else if (v == tv_jiaojuan) {
            new HandOverRollDialog(NoHandAnswerSheetActivity.this, new HandOverRollDialog.OnSureListener() {
                @Override
                public void onClick() {
                    // finish() only schedules the close, so the startActivity call in handOverRoll
                    // still launches the report from this context afterwards.
                    finish();
                    PlayTopicActivity.getCurrentActivity().finish();
                    handOverRoll();
                }
            }).show();
        }
    }

    private void handOverRoll() {
        startActivity(new Intent(this, TestReportActivity.class));
    }

    /**
     * Must be called before this activity reaches logic() for the data to be logged.
     */
    public static void setData(JSONArray jsonArray) {
        mData = jsonArray;
    }
}
