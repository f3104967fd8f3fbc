/*
 * Shows a pull-to-refresh list of all courses, filtered by a language value, plus a share icon
 * that appears only when the server provides one. initData and onRefresh both call
 * getAllCourseData with the stored language and also call getAllSetData. The first fills the list
 * through setData. The second reveals iv_share and records the id that a tap passes to
 * ShareActivity. Network and parse failures appear as toasts, and setData relies on the adapter
 * that initView creates.
 */
package com.taltetro.course.fragment.course;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.taltetro.course.R;
import com.taltetro.course.activity.ShareActivity;
import com.taltetro.course.base.BaseFragment;
import com.taltetro.course.domain.response.AllCourseData;
import com.taltetro.course.model.ShareData;
import com.taltetro.course.other.adapter.CourseFAdapter;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.other.util.GlideUtil;
import com.taltetro.course.other.util.LogManager;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONObject;

/**
 * Implements OnRefreshListener so the swipe gesture on srl_refresh calls onRefresh here.
 */
public class AllCourseFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srl_refresh;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Public, so a caller can set it before initData runs. getAllCourseData also overwrites it, so
     * the last filter requested is the one that refreshes reuse.
     */
    public String language;
    /**
     * Empty-state container, shown instead of the list when setData receives null or an empty
     * list.
     */
    @BindView(R.id.rl_load_container)
    RelativeLayout rl_load_container;
    private CourseFAdapter courseFAdapter;

    /**
     * Holds the list last passed to setData, which is the same list the adapter displays.
     */
    private List<AllCourseData.DataBean> mData;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_allcourse;
    }


    @Override
    protected void init(Bundle savedInstanceState) {


    }

    @BindView(R.id.iv_share)
    ImageView iv_share;
    @Override
    protected void initEvent() {


    }

    @Override
    protected void initView() {
        srl_refresh.setColorSchemeColors(getResources().getColor(R.color.greenBtnColor));
        srl_refresh.setOnRefreshListener(this);

        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // The false flag controls how CourseFAdapter shows its items; AllBuyFragment builds the
        // same adapter with true.
        courseFAdapter = new CourseFAdapter(false);
        recyclerview.setAdapter(courseFAdapter);


        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ShareActivity.class);
                // getAllSetData sets id in the same step that makes the icon visible, so a tap
                // forwards the id from the last successful share response.
                intent.putExtra("id",id);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        //网络请求
        getAllCourseData(language);
        getAllSetData();
    }
    @Override
    public void onRefresh() {
        // Reuses the stored language, so a refresh repeats the current filter.
        getAllCourseData(language);//网络请求
        getAllSetData();
        // The spinner is cleared immediately after the requests are queued, not when their
        // responses come back.
        srl_refresh.setRefreshing(false);
    }
    /**
     * Share id from the last share response whose code was 1 and whose data was present; as an int
     * field it starts at 0.
     */
    private int id;


    public void getAllSetData() {
        // The request runs on an IO thread and the result is delivered on the main thread, where
        // the view changes in onNext must happen.
        OkhttpUtil.newInstance().createApi(Api.class)
                .getAllSetData()
                .subscribeOn(Schedulers.io())//请求分配的IO线程
                .observeOn(AndroidSchedulers.mainThread())//在主线程处理结果
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onComplete() {

                    }

                    // Errors are ignored, leaving the share icon and id unchanged.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);

                        ShareData shareData = GsonFactory.getSingletonGson().fromJson(s, ShareData.class);
                        // Only code 1 with non-null data changes the icon; any other response is
                        // ignored.
                        if (shareData.getCode() == 1) {
                            if(shareData.getData()!=null){
                                iv_share.setVisibility(View.VISIBLE);
                                id=shareData.getData().getId();
                                // The image path from the response is joined to Api.BASE_URL, and
                                // 15 is passed to GlideUtil as given.
                                GlideUtil.loadRoundImage(getContext(),Api.BASE_URL+shareData.getData().getSet_image(), 15,iv_share);
                            }
                        }
                    }
                });
    }


    public void setData(List<AllCourseData.DataBean> list) {
        mData = list;
        courseFAdapter.setList(mData);
        // Null and empty are treated the same. For example, 5 courses show the list and hide the
        // placeholder, while 0 or null show the placeholder instead.
        if (mData != null && mData.size() > 0) {
            rl_load_container.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
        } else {
            rl_load_container.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
        }
    }


    public void getAllCourseData(String language) {
        // The argument is stored first, so later refreshes and initData send the same filter.
        this.language = language;
        // "-1" is sent as an empty string and anything else is sent unchanged. For example, "-1"
        // becomes "" and "en" stays "en". Null or "" also pass through as they are, because
        // TextUtils.isEmpty stops the equals check.
        OkhttpUtil.newInstance().createApi(Api.class)
                .getAllCourseData(!TextUtils.isEmpty(language) && language.equals("-1") ? "" : language)
                .subscribeOn(Schedulers.io())//请求分配的IO线程
                .observeOn(AndroidSchedulers.mainThread())//在主线程处理结果
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any request error shows the generic network-error toast, and the list
                        // keeps its previous contents.
                        LogManager.i("全部课程响应", e.getMessage());
                        ToastUtils.show(R.string.neterror);
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        LogManager.i("全部课程响应", s);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(s);
                            // A missing or JSON-null data key means no list came back, so the
                            // server's msg is shown instead. If msg is also absent, getString
                            // throws and the catch shows the data-error toast.
                            if (jsonObject.isNull("data")) {
                                ToastUtils.show(jsonObject.getString("msg"));
                            } else {
                                AllCourseData allCourseData = new Gson().fromJson(s, AllCourseData.class);
                                setData(allCourseData.getData());
                            }
                        } catch (Exception e) {
                            // Reached on malformed JSON, on a missing msg, or when Gson cannot map
                            // the body to AllCourseData.
                            ToastUtils.show(R.string.dataerror);
                        }
                    }
                });
    }


}
