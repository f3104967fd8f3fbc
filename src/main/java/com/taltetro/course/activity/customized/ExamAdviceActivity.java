/*
 * Exam-advice screen that asks two endpoints for data at start-up and fills the page from
 * whichever response arrives. One request yields the user's customization remarks, shown as HTML;
 * the other yields a course list for the recycler view. Both models report to the same
 * onParserResult, which tells the responses apart by URI. A button restarts the customization
 * flow.
 */
package com.taltetro.course.activity.customized;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.taltetro.course.R;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.domain.response.AllCourseData;
import com.taltetro.course.network.HomeModel;
import com.taltetro.course.network.MineModel;
import com.taltetro.course.network.httputil.DataParserInterface;
import com.taltetro.course.other.adapter.CourseFAdapter;
import com.hjq.gson.factory.GsonFactory;

public class ExamAdviceActivity extends BaseActivity implements DataParserInterface {
    private HomeModel homeModel;
    private MineModel mineModel;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_cxdz)
    TextView tv_cxdz;
    @BindView(R.id.tv_recommend)
    TextView tv_recommend;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.lv_kecheng)
    RecyclerView lv_kecheng;
    private CourseFAdapter courseFAdapter;
    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_examadvice;
    }

    @Override
    protected void initData() {
        mineModel = new MineModel(this);
        mineModel.addResponseListener(this);
        homeModel = new HomeModel(this);
        homeModel.addResponseListener(this);
        // Both requests are started here, and their results are routed by URI in onParserResult.
        homeModel.getIndexSet("1");
        mineModel.getDingZhiMsg();
        lv_kecheng.setLayoutManager(new LinearLayoutManager(this));
        courseFAdapter = new CourseFAdapter(true);
        lv_kecheng.setAdapter(courseFAdapter);
    }

    @Override
    protected void initView() {
        tv_title.setText(getResources().getString(R.string.bkjy));
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_cxdz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the customization flow without finishing this screen, so back returns
                // here.
                startActivity(new Intent(ExamAdviceActivity.this,CustormizedActivity.class));
            }
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void logic() {

    }

    @Override
    public void onParserResult(String uri, String result, int code) {
        switch (uri){
            case "/v3/dingzhi/index":
                if (code==1){
                    // Reads the parsed result from mineModel instead of the raw string. Both the
                    // data and myinfo levels are checked, so a partial response leaves the text
                    // unchanged.
                    if (mineModel.dingzhi_index.getData()!=null && mineModel.dingzhi_index.getData().getMyinfo()!=null){
                        tv_recommend.setText(Html.fromHtml(mineModel.dingzhi_index.getData().getMyinfo().getRemarks()));
                    }
                }
                break;

            case "/v3/index/set":
                if (code==1){
                    // Parses the raw body with the shared Gson instance and replaces the adapter's
                    // list with the data array.
                    AllCourseData data = GsonFactory.getSingletonGson().fromJson(result, AllCourseData.class);
                    courseFAdapter.setList(data.getData());
                }
                break;

        }
    }
}
