/*
 * Shows the course screen: a title, a language selector and a tab strip over a ViewPager whose
 * single page lists purchased courses. initData wires the selector click, builds the tabs and
 * starts a background request for the language list. getYuZhong turns that list into popup entries
 * headed by an all-languages item. Choosing an entry relabels the selector and passes the entry id
 * as a string to the page at index 0. Responses are observed on the main thread, so the callbacks
 * replace languageList on the same thread the click handlers read it from.
 */
package com.taltetro.course.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.taltetro.course.R;
import com.taltetro.course.activity.LoginActivity;
import com.taltetro.course.base.BaseFragment;
import com.taltetro.course.domain.response.AllCourseData;
import com.taltetro.course.domain.response.LanguageData;
import com.taltetro.course.fragment.course.AllBuyFragment;
import com.taltetro.course.fragment.course.AllCourseFragment;
import com.taltetro.course.other.adapter.CoursePagerAdapter;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.other.util.LogManager;
import com.taltetro.course.view.MyVListPopView;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import pop.hl.com.poplibrary.OnEventListenner;
import pop.hl.com.poplibrary.base.BasePop;

public class NewCourseFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_yuzhong)
    TextView tv_yuzhong;
    @BindView(R.id.fl_tab)
    TabLayout fl_tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @BindView(R.id.cl_com)
    ConstraintLayout cl_com;
    private CoursePagerAdapter coursePagerAdapter;
    private ArrayList<Fragment> fragmentList;
    private String language;

    /**
     * Starts empty rather than null, so until a language response with code 1 arrives the popup
     * opens with no entries.
     */
    private List<LanguageData.DataBean> languageList = new ArrayList<>();


    @Override
    protected void initView() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        tv_title.setText(getString(R.string.kecheng));
        tv_yuzhong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initYuZhong();
            }
        });
        initTabLayoutData();
        getYuZhong();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course;
    }

    public void getAllCourseData() {

        // Requests course data with an empty argument; observeOn makes onNext and onError run on
        // the main thread, where touching views is allowed.
        OkhttpUtil.newInstance().createApi(Api.class)
                .getAllCourseData("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new FlexibleObserver<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                try {

                    JSONObject object = new JSONObject(s);
                    // A response whose data key is missing or JSON null counts as a server-side
                    // failure and its msg is shown; otherwise the whole body is parsed again with
                    // Gson into AllCourseData.
                    if(object.isNull("data")){
                        ToastUtils.show(object.getString("msg"));
                    }else{
                        AllCourseData data = new Gson().fromJson(s,AllCourseData.class);
                        ((AllCourseFragment) fragmentList.get(0)).setData(data.getData());
                    }
                }catch (Exception e){
                    // Any failure in parsing or in handing the data to the page, including a
                    // missing msg key, ends here with the generic data-error toast.
                    ToastUtils.show(R.string.dataerror);
                }
            }

            @Override
            public void onError(Throwable e) {
                LogManager.i("全部课程响应",e.getMessage());
                ToastUtils.show(R.string.neterror);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void getYuZhong() {
        OkhttpUtil.newInstance().createApi(Api.class)
                .language()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        LanguageData languageData = GsonFactory.getSingletonGson().fromJson(s, LanguageData.class);
                        // Only code 1 replaces the list; any other code leaves the previous
                        // entries in place.
                        if (languageData.getCode() == 1) {
                            // A fresh list is built on each response, so repeated responses never
                            // stack duplicate all-languages entries.
                            languageList = new ArrayList<>();
                            //添加“全部”选项
                            LanguageData.DataBean dataBean = new LanguageData.DataBean();
                            dataBean.setName("全部");
                            // Id -1 marks the synthetic all-languages entry; choosing it sends the
                            // string "-1" on to the course page.
                            dataBean.setId(-1);
                            languageList.add(dataBean);
                            languageList.addAll(languageData.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogManager.i("全部课程响应",e.getMessage());
                        ToastUtils.show(R.string.neterror);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Kept in a field because the popup's click callback must dismiss the popup built by the same
     * chain; that callback runs only after this assignment has finished.
     */
    private BasePop.Builder builder;

    private void initYuZhong() {

        if (languageList == null) {
            return;
        }

        builder = new MyVListPopView.Builder(getContext())
                .create(tv_yuzhong, -2)
                .show(languageList, new OnEventListenner.OnVListClickListenner() {
            @Override
            public void onClick(View view, int index) {
                builder.dissmiss();
                AllCourseFragment fragment = (AllCourseFragment) fragmentList.get(0);

                // The all-languages entry is recognised by its display name, not its id, and
                // restores the default selector label; any other entry shows its own name. An
                // entry with id 3 sends "3" to the page.
                if (languageList.get(index).getName().equals("全部")) {
                    tv_yuzhong.setText("语种");
                } else {
                    tv_yuzhong.setText(languageList.get(index).getName());
                }

                fragment.getAllCourseData(languageList.get(index).getId() + "");
            }
        });
    }

    private void initTabLayoutData() {
        fragmentList = new ArrayList<>();
        ArrayList<String> title = new ArrayList<>();
        title.add("已购课程");
        AllBuyFragment allBuyFragment = new AllBuyFragment();
        fragmentList.add(allBuyFragment);
        coursePagerAdapter = new CoursePagerAdapter(getChildFragmentManager(), getContext(), fragmentList, title);
        viewpager.setAdapter(coursePagerAdapter);
        fl_tab.setupWithViewPager(viewpager);//将TabLayout和ViewPager绑定在一起,这样就会默认显示
        fl_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                String txt=(String) tab.getText();
                // Branches on the tab's visible text, so these literals must match the strings put
                // into title above.
                if(txt.equals("已购课程")){
                    //判断是否登录
                    tv_yuzhong.setVisibility(View.GONE);
                    // Without a login the purchased-courses page is not refreshed; the login
                    // screen opens and the tab stays selected.
                    if (!isLogin()){
                        Intent intent=new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                        return;

                    }
                    // An exception thrown by the page's refresh is printed here instead of
                    // breaking the tab switch.
                    try {
                        ((AllBuyFragment) fragmentList.get(0)).onRefresh();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else if(txt.equals("全部课程")){
                    tv_yuzhong.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Hidden directly because the first page is the purchased-courses one, whose selection
        // through the listener would also hide the selector.
        tv_yuzhong.setVisibility(View.GONE);
        // title and fragmentList are filled in step, so index i names page i; with the one page
        // built here this sets a single tab label.
        for (int i = 0; i < fragmentList.size(); i++) {
            fl_tab.getTabAt(i).setText(title.get(i));
        }
    }
}
