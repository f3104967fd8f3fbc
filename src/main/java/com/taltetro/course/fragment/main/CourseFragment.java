/*
 * Shows a course screen with one "全部课程" tab page and a language filter label. initData sets the
 * title and hooks the label, then builds the tab/pager pair. After that it starts two background
 * requests whose results come back on the main thread. One request hands the course list to the
 * first page. The other fills languageList with a leading "全部" entry (id -1) followed by the
 * server's languages. Tapping the label opens a pop-up over languageList, and choosing an entry
 * renames the label and asks the first page to reload with that entry's id. fragmentList is shared
 * state, and every handler reads index 0 as an AllCourseFragment.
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

public class CourseFragment extends BaseFragment {
    private ArrayList<Fragment> fragmentList;
    private CoursePagerAdapter coursePagerAdapter;
    @BindView(R.id.fl_tab)
    TabLayout fl_tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_yuzhong)
    TextView tv_yuzhong;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.cl_com)
    ConstraintLayout cl_com;

    /**
     * Starts empty and is replaced by a new list only when a language response succeeds. From then
     * on, position 0 is the "全部" entry.
     */
    private List<LanguageData.DataBean> languageList=new ArrayList<>();
    /**
     * Kept as a field so the pop-up's own click listener can reach it and dismiss it.
     */
    private BasePop.Builder builder;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }



    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initData() {
        tv_title.setText(getString(R.string.kecheng));
        //语种
        tv_yuzhong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initYuZhong();
            }
        });
        //默认分类
        initTabLayoutData();
        getAllCourseData();
        getYuZhong();  //get 语种数据
    }

    /**
     * Sends an empty-string argument. A reply whose "data" key is absent or JSON null makes the
     * response handler toast the server's "msg" instead of parsing it.
     */
    public void getAllCourseData(){
        OkhttpUtil.newInstance().createApi(Api.class).getAllCourseData("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        Gson gson=new Gson();
                        try {
                            JSONObject root=new JSONObject(result);
                            if(root.isNull("data")){
                                ToastUtils.show(root.getString("msg"));
                            }else {
                                // The whole reply is parsed into AllCourseData, and only its inner
                                // data is handed to the first page. Parse errors, and a first page
                                // of another type, fall into the catch and show the data-error
                                // toast.
                                AllCourseData data = gson.fromJson(result, AllCourseData.class);
                                AllCourseFragment allFragment = (AllCourseFragment)fragmentList.get(0);
                                allFragment.setData(data.getData());
                            }
                        }catch (Exception e){
                            ToastUtils.show(R.string.dataerror);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are logged and shown as a network-error toast. Nothing is
                        // retried.
                        LogManager.i("全部课程响应",e.getMessage());
                        ToastUtils.show(R.string.neterror);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    /**
     * 获取语种列表
     */
    public void getYuZhong() {
        // Parses with the shared singleton Gson. Example: code 1 with two languages in data gives
        // a three-entry list, "全部"/-1 first. Any other code leaves the previous list untouched.
        OkhttpUtil.newInstance()
                .createApi(Api.class)
                .language()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        Gson gson= GsonFactory.getSingletonGson();
                        LanguageData languageData=gson.fromJson(result,LanguageData.class);
                        if(languageData.getCode()==1){
                            // A fresh list is built instead of clearing the old one. The synthetic
                            // "全部" entry is inserted before the server's entries.
                            languageList=new ArrayList<LanguageData.DataBean>();
                            LanguageData.DataBean dataBean=new LanguageData.DataBean();
                            dataBean.setName("全部");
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
     * 选择语种
     */
    private void initYuZhong() {
        // languageList is never set to null in this class. An empty list, such as before the
        // language reply arrives, passes this check and opens an empty pop-up.
        if(languageList==null){return;}
        builder=new MyVListPopView.Builder(getContext())
                .create(tv_yuzhong,-2)
                .show(languageList, new OnEventListenner.OnVListClickListenner() {
                    @Override
                    public void onClick(View view, int position) {
                        // Dismisses the pop-up first, then updates the label and reloads the first
                        // page.
                        builder.dissmiss();
                        AllCourseFragment allCourseFragment=(AllCourseFragment)
                                fragmentList.get(0);
                        // Choosing "全部" resets the label to the placeholder "语种" and reloads with
                        // "-1". Any other entry shows its name and sends its id as text; for
                        // example, id 3 becomes "3".
                        if(languageList.get(position).getName().equals("全部")){
                            tv_yuzhong.setText("语种");
                        }else {
                            tv_yuzhong.setText(languageList.get(position).getName());
                        }
                        allCourseFragment.getAllCourseData(""+languageList.get(position).getId());
                    }
                });
    }

    /**
     * Titles and pages are paired by index, and only the "全部课程" page is added here. The listener
     * also reacts to "已购课程", which this method never adds.
     */
    private void initTabLayoutData() {
        fragmentList=new ArrayList<>();
        final ArrayList<String> titleList = new ArrayList<>();
        titleList.add("全部课程");
        fragmentList.add(new AllCourseFragment());

        coursePagerAdapter = new CoursePagerAdapter(getChildFragmentManager(),getContext(),fragmentList,titleList);
        viewpager.setAdapter(coursePagerAdapter);
        fl_tab.setupWithViewPager(viewpager);
        fl_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                String tabName=(String) tab.getText();
                // For "已购课程", the filter label is hidden. A user who is not logged in is sent to
                // LoginActivity. Otherwise the page at index 1 is refreshed as an AllBuyFragment,
                // and any exception from that lookup or refresh is printed and then swallowed.
                if(tabName.equals("已购课程")){
                    tv_yuzhong.setVisibility(View.GONE);
                    if(!isLogin()){
                        Intent intent =new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                        return;
                    }else {
                        try {
                            AllBuyFragment allBuyFragment = (AllBuyFragment) fragmentList.get(1);
                            allBuyFragment.onRefresh();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                }else if(tabName.equals("全部课程")){
                    // Returning to the all-courses tab shows the filter label again.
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
        // Re-applies the titles after setupWithViewPager. getTabAt(i) assumes that every page has
        // created its own tab.
        for(int i=0;i<fragmentList.size();i++){
            fl_tab.getTabAt(i).setText(titleList.get(i));
        }
    }
}
