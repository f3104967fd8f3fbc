/*
 * Shows a pull-to-refresh list of the user's purchased courses, plus a share icon that appears
 * only when the server provides one. initData and onRefresh each start two separate RxJava
 * requests. getMyCourseData fills the list through setData. getAllSetData reveals iv_share and
 * records the id that a tap on the icon passes to ShareActivity. Both responses are handled on the
 * main thread, and setData depends on the adapter that initView creates.
 */
package com.taltetro.course.fragment.course;

import android.content.Intent;
import android.os.Bundle;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONObject;

/**
 * Implements OnRefreshListener so the swipe gesture on srl_refresh calls onRefresh on this
 * fragment.
 */
public class AllBuyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srl_refresh;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private CourseFAdapter courseFAdapter;

    /**
     * Holds the list last passed to setData, which is also the list the adapter shows.
     */
    private List<AllCourseData.DataBean> mData;
    /**
     * Empty-state container, shown in place of the list when setData receives null or an empty
     * list.
     */
    @BindView(R.id.rl_load_container)
    RelativeLayout rl_load_container;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_allbuy;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initEvent() {

    }

    @BindView(R.id.iv_share)
    ImageView iv_share;
    @Override
    protected void initView() {
        srl_refresh.setColorSchemeColors(getResources().getColor(R.color.greenBtnColor));
        // Registering this fragment makes every pull-down gesture run onRefresh.
        srl_refresh.setOnRefreshListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // The true flag controls how CourseFAdapter shows its items; AllCourseFragment builds the
        // same adapter with false.
        courseFAdapter = new CourseFAdapter(true);
        recyclerview.setAdapter(courseFAdapter);

        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ShareActivity.class);
                // getAllSetData makes the icon visible in the same step that sets id, so a tap
                // forwards the id from the last successful share response.
                intent.putExtra("id",id);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        //网络请求
        getMyCourseData();
        getAllSetData();
    }
    @Override
    public void onRefresh() {
        // A refresh repeats both requests from initData, so the course list and the share icon are
        // reloaded together.
        getMyCourseData();//网络请求
        getAllSetData();
        // The spinner is cleared at once, right after the two requests are queued, not when their
        // responses arrive.
        srl_refresh.setRefreshing(false);
    }

    public void setData(List<AllCourseData.DataBean> list) {
        mData = list;
        courseFAdapter.setList(mData);
        // Null and empty lists are handled alike. For example, 3 courses hide rl_load_container
        // and show the list, while 0 courses or a null list do the reverse.
        if (mData != null && mData.size() > 0) {
            rl_load_container.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
        } else {
            rl_load_container.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
        }

    }
    /**
     * Share id from the last share response whose code was 1 and whose data was present; as an int
     * field it starts at 0.
     */
    private int id;


    public void getAllSetData() {
        // The request runs on an IO thread and the result is delivered on the main thread, which
        // the view changes in onNext require.
        OkhttpUtil.newInstance().createApi(Api.class)
                .getAllSetData()
                .subscribeOn(Schedulers.io())//请求分配的IO线程
                .observeOn(AndroidSchedulers.mainThread())//在主线程处理结果
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onComplete() {

                    }

                    // Errors are ignored here, so a failed request leaves the share icon and id as
                    // they were.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);

                        ShareData shareData = GsonFactory.getSingletonGson().fromJson(s, ShareData.class);
                        // Only code 1 with a non-null data object changes the icon; any other
                        // response leaves it untouched.
                        if (shareData.getCode() == 1) {
                            if(shareData.getData()!=null){
                                iv_share.setVisibility(View.VISIBLE);
                                id=shareData.getData().getId();
                                // The image path from the response is appended to Api.BASE_URL to
                                // form the full address, and 15 is passed to GlideUtil as given.
                                GlideUtil.loadRoundImage(getContext(),Api.BASE_URL+shareData.getData().getSet_image(), 15,iv_share);
                            }
                        }
                    }
                });
    }

    public void getMyCourseData() {
        // "1" is sent as the request's only argument.
        OkhttpUtil.newInstance().createApi(Api.class)
                .getMyCourseData("1")
                .subscribeOn(Schedulers.io())//请求分配的IO线程
                .observeOn(AndroidSchedulers.mainThread())//在主线程处理结果
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogManager.i("我的课程响应", e.getMessage());
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        LogManager.i("我的课程响应", s);

                        // Any failure, whether malformed JSON or a Gson mapping error, is dropped
                        // without a message, so the list keeps its previous contents.
                        try {
                            // The body is read as a JSONObject only to test the data key; when
                            // data is missing or JSON null, setData is not called and the list is
                            // not cleared.
                            JSONObject jsonObject = new JSONObject(s);
                            if (!jsonObject.isNull("data")) {
                                // A new Gson instance parses the whole body here, while
                                // getAllSetData uses the shared instance from GsonFactory.
                                AllCourseData allCourseData = new Gson().fromJson(s, AllCourseData.class);
                                setData(allCourseData.getData());
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }


}
