/*
 * Runs a three-step customization flow inside one container. On start it fetches grade, content
 * and interest lists from the server, builds one fragment per list and shows the first. Only one
 * step is visible at a time: showFragment hides the current one and adds or reveals the next. The
 * back button walks the steps backward and leaves from the first. The steps report choices through
 * the public setters, which store every id as a string defaulting to "0".
 */
package com.taltetro.course.activity.customized;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.taltetro.course.R;
import com.taltetro.course.activity.MainActivity;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.fragment.custormized.ExamDateFragment;
import com.taltetro.course.fragment.custormized.ExamTargetFragment;
import com.taltetro.course.fragment.custormized.ExamTradeFragment;
import com.taltetro.course.other.global.UserInfo;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.other.util.DialogUtil;
import com.taltetro.course.other.util.LogManager;
import com.taltetro.course.other.util.PreferenceUtil;
import com.hjq.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustormizedActivity extends BaseActivity{
    private FragmentManager manager;
    private ExamTradeFragment examTradeFragment;
    private ExamTargetFragment examTargetFragment;
    private ExamDateFragment examDateFragment;
    /**
     * Starts as a bare placeholder, so showFragment always has a non-null fragment to hide and
     * compare against. Until data loads it matches none of the three step types, so the back
     * button does nothing.
     */
    private Fragment currentFragment= new Fragment();
    @BindView(R.id.tv_tiaoguo)
    TextView tv_tiaoguo;
    @BindView(R.id.fl_container)
    FrameLayout fl_container;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    /**
     * Lists from the server response, each handed to one step fragment in initFragment().
     */
    private JSONArray grade;
    private JSONArray content;
    private JSONArray interest;

    /**
     * Selections collected from the steps, kept as strings. Each holds "0" until the matching
     * setter is called.
     */
    public String zhiyeId = "0";
    public String nianjiId = "0";
    public String mubiaoId = "0";
    public String fenshuId = "0";
    public String riqiId = "0";
    public String content_score = "0";
    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custormized;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tv_tiaoguo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping opens the main screen and finishes this one, so the flow is not on the
                // back stack.
                Intent intent = new Intent(CustormizedActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // Back moves one step earlier: date to target, target to trade, and trade closes the
        // activity.
        iv_back.setOnClickListener(v->{
            if (currentFragment instanceof ExamTradeFragment){
                finish();
            }else  if (currentFragment instanceof ExamTargetFragment){
                showTradeFragment();
            } else if (currentFragment instanceof ExamDateFragment) {
                showTargetFragment();
            }
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void logic() {
        getCustormizedData();
    }
    private void getCustormizedData(){
        // Refreshes the shared static token from preferences before building the request, using an
        // empty string if none is stored.
        UserInfo.token = PreferenceUtil.getString(this,"token","");
        Api api = OkhttpUtil.newInstance().createApi(Api.class);
        // The request runs on the IO scheduler and callbacks arrive on the main thread, so the UI
        // and fragment work inside them is on the right thread.
        api.customizList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>(){

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        LogManager.i("定制列表响应",s );
                        DialogUtil.hideLoadDialog();
                        try {
                            JSONObject object = new JSONObject(s);
                            // Only code 1 builds the steps. Any other code shows the server's msg,
                            // and no fragment is ever shown.
                            if (object.getInt("code") == 1){
                                JSONObject data = object.getJSONObject("data");
                                if (data != null){
                                    grade = data.getJSONArray("grade");
                                    content = data.getJSONArray("content");
                                    interest = data.getJSONArray("interest");
                                    // Fragments must exist before showFragment runs, because it
                                    // compares against and adds examTradeFragment.
                                    initFragment();
                                    showFragment(examTradeFragment);
                                }
                            }else {
                                ToastUtils.show(""+object.getString("msg"));
                            }
                        }catch (Exception e){
                            ToastUtils.show(getResources().getString(R.string.dataerror));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogManager.i("定制列表响应",e.getMessage() );
                        DialogUtil.hideLoadDialog();
                        ToastUtils.show(getResources().getString(R.string.neterror));
                    }

                    // The loading dialog shown here is hidden in both onNext and onError, so it
                    // closes on either outcome.
                    @Override
                    protected void onStart() {
                        super.onStart();
                        DialogUtil.showLoadDialog(CustormizedActivity.this);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    private void initFragment(){
        manager = getSupportFragmentManager();
        // Removes any fragments already attached to the container before new ones are created, so
        // old and new steps do not stack in the same FrameLayout.
        FragmentTransaction cleanup = manager.beginTransaction();
        for (Fragment restored : manager.getFragments()) {
            if (restored.getId() == R.id.fl_container) {
                cleanup.remove(restored);
            }
        }
        cleanup.commit();
        Bundle bundle = new Bundle();
        // Each step receives its position as "tag": 1 for trade, 2 for target, 3 for date.
        bundle.putInt("tag", 1);
        examTradeFragment = new ExamTradeFragment();
        examTradeFragment.setGrade(grade);
        examTradeFragment.setArguments(bundle);

        Bundle bundle1 = new Bundle();
        bundle1.putInt("tag", 2);
        examTargetFragment = new ExamTargetFragment();
        examTargetFragment.setContent(content);
        examTargetFragment.setArguments(bundle1);

        Bundle bundle2 = new Bundle();
        bundle2.putInt("tag", 3);
        examDateFragment = new ExamDateFragment();
        examDateFragment.setInterest(interest);
        examDateFragment.setArguments(bundle2);

    }

    private void showFragment(Fragment fragment) {
        // Showing the already current fragment is a no-op. Otherwise the current one is hidden
        // before the reference is switched.
        if (currentFragment != fragment) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.hide(currentFragment);
            currentFragment = fragment;
            // A fragment is added to the container on its first display and only shown afterwards.
            // Its state survives moving back and forth between steps.
            if (!fragment.isAdded()) {
                transaction.add(R.id.fl_container, fragment).show(fragment).commit();
            } else {
                transaction.show(fragment).commit();
            }
        }
    }

    public void showTradeFragment() {
        showFragment(examTradeFragment);
    }

    public void showTargetFragment() {
        showFragment(examTargetFragment);
    }

    public void showDateFragment() {
        showFragment(examDateFragment);
    }

    /**
     * Stores the number as text, so setCurrentZhiyeId(5) makes zhiyeId "5".
     */
    public void setCurrentZhiyeId(int zhiyeId){
        this.zhiyeId = zhiyeId+"";
    }
    public void setCurrentNianjiId(int nianjiId){
        this.nianjiId = nianjiId+"";
    }
    public void setCurrentMubiaoId(int mubiaoId){
        this.mubiaoId = mubiaoId+"";
    }
    public void setCurrentFenshuId(int fenshuId){
        this.fenshuId = fenshuId+"";
    }
    public void setCurrentRiqiId(int riqiId){
        this.riqiId = riqiId+"";
    }
    /**
     * Returns the activity so calls can be chained.
     */
    public CustormizedActivity setContent_score(String content_score) {
        this.content_score = content_score;
        return this;
    }
}
