/*
 * Shows the user's own forum comments and replies on two ViewPager tabs, each page a
 * ReplyListFragment. initData builds the fragment list and binds it to the pager and TabLayout.
 * logic then starts two independent requests, and their main-thread handlers push the parsed lists
 * into the page at index 0 (comments) or index 1 (replies). Because the handlers read
 * fragmentList, it must already be filled when either response arrives. Only the comments request
 * drives the loading dialog.
 */
package com.taltetro.course.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.taltetro.course.R;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.domain.response.MyCommentData;
import com.taltetro.course.domain.response.MyReplyData;
import com.taltetro.course.fragment.my.ReplyListFragment;
import com.taltetro.course.other.adapter.OrderListPagerAdapter;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.other.util.DialogUtil;
import com.taltetro.course.other.util.LogManager;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ForumActivity extends BaseActivity {

    private ImageView iv_back;
    private ViewPager vp_content;
    private TabLayout fl_tab;

    /**
     * Pages in tab order. The comment handler writes to index 0 and the reply handler to index 1,
     * so this order must match those indexes and the titles in iniTabLayoutTitle.
     */
    private List<Fragment> fragmentList;


    @Override
    protected void init(Bundle savedInstanceState) {


    }

    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forum;
    }

    @Override
    protected void initData() {
        iniTabLayoutTitle();

    }

    @Override
    protected void initView() {

        iv_back = findViewById(R.id.iv_back);
        vp_content = findViewById(R.id.vp_content);
        fl_tab = findViewById(R.id.fl_tab);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();

            }
        });
    }

    @Override
    protected void logic() {
        // The two requests run at the same time and may finish in either order; each touches only
        // its own page.
        getMyCommentsData();
        getMyReplyData();
    }

    /**
     * The request runs on an IO thread and the raw JSON string is delivered on the main thread, so
     * the fragment can be updated directly.
     */
    public void getMyReplyData() {
        OkhttpUtil.newInstance()
                .createApi(Api.class)
                .getMyReply()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        LogManager.i("我的回复响应", s);
                        try {

                            JSONObject jsonObject = new JSONObject(s);
                            // isNull is true when "data" is absent and also when it is JSON null;
                            // either way the server's "msg" text is shown and the fragment is left
                            // alone.
                            if (!jsonObject.isNull("data")) {
                                // Maps the whole response string but keeps only its data list;
                                // this uses a fresh Gson, while comments use the shared
                                // GsonFactory instance.
                                MyReplyData cateData = new Gson().fromJson(s, MyReplyData.class);
                                List<MyReplyData.DataBean> data = cateData.getData();
                                // Index 1 is the page created with newInstence(1); the cast holds
                                // because both pages are ReplyListFragment.
                                ReplyListFragment fragment = (ReplyListFragment) fragmentList.get(1);
                                fragment.setMyReplyData(data);
                            } else {
                                ToastUtils.show(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            // Reached on malformed JSON, on a missing "msg" key in the else
                            // branch, or on any failure while updating the fragment.
                            ToastUtils.show(getResources().getString(R.string.dataerror));

                        }

                    }

                    // Transport or HTTP failures arrive here instead of onNext; the page keeps
                    // whatever it already showed.
                    @Override
                    public void onError(Throwable e) {
                        LogManager.i("我的回复响应", e.getMessage());
                        ToastUtils.show(getResources().getString(R.string.neterror));

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void getMyCommentsData() {
        OkhttpUtil.newInstance()
                .createApi(Api.class)
                .getMyComments()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        LogManager.i("我的评论响应", s);
                        // Hidden before parsing, so an exception below still leaves the dialog
                        // closed.
                        DialogUtil.hideLoadDialog();
                        try {

                            JSONObject jsonObject = new JSONObject(s);
                            if (!jsonObject.isNull("data")) {
                                MyCommentData cateData = GsonFactory.getSingletonGson().fromJson(s, MyCommentData.class);
                                List<MyCommentData.DataBean> data = cateData.getData();
                                ReplyListFragment fragment = (ReplyListFragment) fragmentList.get(0);
                                fragment.setMyCommentsData(data);
                            } else {
                                ToastUtils.show(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            ToastUtils.show(getResources().getString(R.string.dataerror));

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogManager.i("我的评论响应", e.getMessage());
                        // onNext does not run on failure, so the dialog must also be hidden here.
                        DialogUtil.hideLoadDialog();
                        ToastUtils.show(getResources().getString(R.string.neterror));

                    }

                    // Runs when the subscription starts, before any response; onNext or onError
                    // later closes this dialog.
                    @Override
                    protected void onStart() {
                        super.onStart();
                        DialogUtil.showLoadDialog(ForumActivity.this);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //切换布局数据
    private void iniTabLayoutTitle() {
        // Creates the type 0 page and then the type 1 page, which matches the indexes read by the
        // two response handlers.
        fragmentList = new ArrayList<>();
        fragmentList.add(ReplyListFragment.newInstence(0));
        fragmentList.add(ReplyListFragment.newInstence(1));
        OrderListPagerAdapter orderListPagerAdapter = new OrderListPagerAdapter(getSupportFragmentManager(), this, fragmentList);
        vp_content.setAdapter(orderListPagerAdapter);
        // setupWithViewPager creates one tab per adapter page, so getTabAt below only finds tabs
        // after this call.
        fl_tab.setupWithViewPager(vp_content);
        ArrayList<String> tabTitleList = new ArrayList<>();
        tabTitleList.add("我的评论");
        tabTitleList.add("我的回复");
        // Loops over the page count, so tabTitleList needs at least as many entries as
        // fragmentList; the text set here replaces the text the tabs received when they were
        // linked.
        for (int i = 0; i < fragmentList.size(); i++) {
            TabLayout.Tab tab = fl_tab.getTabAt(i);
            tab.setText(tabTitleList.get(i));
        }
    }


}
