/*
 * Hosts a two-tab pager of CollectListFragment pages titled 课程 and 习题. cate_id and test come from
 * the launching Intent and are passed to both pages. logic() starts one load of the course
 * collection and hands the result to the first page only. The request sends selectedSetId and
 * selectedContentId, which start as "" and can be set beforehand through chained setters.
 * getCurrentFragment lets callers reach the page on screen.
 */
package com.taltetro.course.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.taltetro.course.R;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.domain.response.CollectCourseData;
import com.taltetro.course.fragment.my.CollectListFragment;
import com.taltetro.course.other.adapter.OrderListPagerAdapter;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.other.util.DialogUtil;
import com.taltetro.course.other.util.LogManager;
import com.hjq.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CollectedActivity extends BaseActivity {
    private List<Fragment> fragmentList;
    private ViewPager vp_content;
    private TabLayout fl_tab;
    private int cate_id;
    private boolean test;
    private ImageView iv_back;
    public String collectionTypeTitle;

    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collected;
    }

    @Override
    protected void initView() {
        iv_back = findViewById(R.id.iv_back);
        vp_content = findViewById(R.id.vp_content);
        fl_tab = findViewById(R.id.fl_tab);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras fall back to cate_id 0 and test false; with a null Intent both fields
            // keep those same defaults.
            cate_id = intent.getIntExtra("cate_id", 0);
            test = intent.getBooleanExtra("test", false);
        }
        iniTabLayoutTitle();
    }
    private void iniTabLayoutTitle() {
        fragmentList = new ArrayList<>();
        // Page index 0 is the 课程 page and index 1 the 习题 page; both get the same cate_id and test.
        fragmentList.add(CollectListFragment.newInstance(0, cate_id,test));
        fragmentList.add(CollectListFragment.newInstance(1, cate_id,test));
        OrderListPagerAdapter adapter = new OrderListPagerAdapter(getSupportFragmentManager(), this, fragmentList);
        vp_content.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter, so the titles are set afterwards to
        // overwrite them. getTabAt(i) assumes the adapter gives one tab per fragment and returns
        // null otherwise.
        fl_tab.setupWithViewPager(vp_content);
        List<String> tabData = new ArrayList<>();
        tabData.add("课程");
        tabData.add("习题");
        for (int i = 0; i < fragmentList.size(); i++) {
            fl_tab.getTabAt(i).setText(tabData.get(i));
        }
        // With test true the pager opens on the last page, which is index 1 here.
        if (test) {
            vp_content.setCurrentItem(fragmentList.size() - 1);
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void logic() {
        getCourseData();
    }

    /**
     * Returns the page at the pager's current index, e.g. index 1 when test was true and the user
     * has not swiped. It returns null before initView and iniTabLayoutTitle have set the pager and
     * the list. The cast holds because every page added is a CollectListFragment.
     */
    public CollectListFragment getCurrentFragment() {
        if (null != fragmentList && null != vp_content) {
            int currentItem = vp_content.getCurrentItem();
            return (CollectListFragment) fragmentList.get(currentItem);
        }
        return null;
    }
    /**
     * Both ids are sent with the next getCourseData call, so the setters must run before that call
     * to affect it; they return this so they can be chained.
     */
    String selectedContentId = "";
    String selectedSetId = "";

    public CollectedActivity setSelectedContentId(String selectedContentId) {
        this.selectedContentId = selectedContentId;
        return this;
    }

    public CollectedActivity setSelectedSetId(String selectedSetId) {
        this.selectedSetId = selectedSetId;
        return this;
    }

    public void getCourseData() {
        DialogUtil.showLoadDialog(this);
        OkhttpUtil.newInstance().createApi(Api.class).getMyCollectCourseData(selectedSetId, selectedContentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        LogManager.i("课时列表响应", s);
                        DialogUtil.hideLoadDialog();
                        try {
                            JSONObject jsonValue = new JSONObject(s);
                            // isNull is true both when "data" is absent and when it is JSON null;
                            // in either case the server's msg is shown instead.
                            if (!jsonValue.isNull("data")) {
                                CollectCourseData listdata = new Gson().fromJson(s, CollectCourseData.class);
                                List<CollectCourseData.DataBean> data = listdata.data;
                                // Only the first page receives the result; the 习题 page is not
                                // given data here.
                                CollectListFragment collectListFragment = (CollectListFragment) fragmentList.get(0);
                                collectListFragment.setCourseData(data);
                            } else {
                                ToastUtils.show(jsonValue.getString("msg"));
                            }
                        } catch (Exception e) {
                            ToastUtils.show(getResources().getString(R.string.dataerror));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUtil.hideLoadDialog();
                        LogManager.i("课时列表响应", e.getMessage());
                        ToastUtils.show(getResources().getString(R.string.neterror));
                    }

                    @Override
                    public void onComplete() {
                        // The dialog is hidden in onNext, onError and onComplete, so it does not
                        // stay up whichever way the stream ends.
                        DialogUtil.hideLoadDialog();
                    }
                });
    }
}
