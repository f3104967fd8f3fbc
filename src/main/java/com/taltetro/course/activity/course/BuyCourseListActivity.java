/*
 * Shows the course list fetched from the server for a language passed in the launching intent, and
 * pull-to-refresh reissues the same request. initData reads the "language" and "title" extras and
 * starts getMyCourseData. Its response is parsed with Gson and handed to setData, which fills
 * CourseFAdapter and switches between the list and rl_load_container. The adapter created in
 * initView must exist before setData runs, since setData calls into it.
 */
package com.taltetro.course.activity.course;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.taltetro.course.R;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.domain.response.AllCourseData;
import com.taltetro.course.other.adapter.CourseFAdapter;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.other.util.LogManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONObject;

/**
 * 类描述:我的课程列表界面
 */
public class BuyCourseListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srl_refresh;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.rl_load_container)
    RelativeLayout rl_load_container;
    private String title;
    /**
     * Sent as the request filter. getMyCourseData overwrites "0" with "", so every later refresh
     * sends "" as well.
     */
    private String language;
    private List<AllCourseData.DataBean> mData;
    private CourseFAdapter courseFAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buycourse;
    }

    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    /**
     * The title goes straight to the header, while language is only stored here for
     * getMyCourseData to send.
     */
    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras!=null){
            language = extras.getString("language");
            title = extras.getString("title");
            tv_title.setText(title);
        }
        getMyCourseData();
    }

    @Override
    protected void initView() {
        iv_back.setOnClickListener(v -> finish());
        srl_refresh.setColorSchemeColors(getResources().getColor(R.color.greenBtnColor));
        srl_refresh.setOnRefreshListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        courseFAdapter = new CourseFAdapter(true);
        recyclerview.setAdapter(courseFAdapter);
    }

    /**
     * A null or empty list shows rl_load_container and hides the RecyclerView; any other list
     * shows the RecyclerView and hides the container. The list is handed to the adapter in both
     * cases.
     */
    public void setData(List<AllCourseData.DataBean> dataBeans) {
        this.mData = dataBeans;
        courseFAdapter.setList(mData);
        if (mData != null && mData.size() > 0) {
            rl_load_container.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
        } else {
            rl_load_container.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
        }
    }

    /**
     * "0" is mapped to an empty string before the call, so for that case the server receives "".
     * The request runs on the io scheduler and its callbacks on the main thread, which lets onNext
     * touch views.
     */
    public void getMyCourseData() {
        if (language.equals("0")){
            language="";
        }
        OkhttpUtil.newInstance().createApi(Api.class)
                .getAllCourseData(language)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        LogManager.i("我的课程响应", e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    // Only responses whose "data" key is present and non-null reach setData.
                    // Malformed JSON or Gson errors are caught, and the current list and
                    // visibility stay as they were.
                    @Override
                    public void onNext(String data) {
                        super.onNext(data);
                        LogManager.i("我的课程响应", data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            if (!jsonObject.isNull("data")) {
                                AllCourseData allCourseData = new Gson().fromJson(data, AllCourseData.class);
                                setData(allCourseData.getData());
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * The request is asynchronous, so the refresh indicator is turned off right after the request
     * is sent, before any response arrives.
     */
    @Override
    public void onRefresh() {
        getMyCourseData();
        srl_refresh.setRefreshing(false);
    }

    @Override
    protected void logic() {

    }
}
