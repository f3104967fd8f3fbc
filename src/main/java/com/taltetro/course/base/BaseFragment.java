/*
 * Base fragment that sets up and tears down its view in a fixed order. onCreateView injects the
 * DataUpdatePlugin, reads the application, registers with EventBus, then inflates getLayoutId and
 * binds it with ButterKnife. onActivityCreated then runs init, initView, initEvent and initData,
 * and padRun on tablets. onDestroyView undoes the plugin injection and the EventBus registration,
 * so each view creation pairs one register with one unregister.
 */
package com.taltetro.course.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

import com.taltetro.course.AppApplication;
import com.taltetro.course.activity.LoginActivity;
import com.taltetro.course.other.plugin.dataupdate.reflect.DataUpdatePlugin;
import com.taltetro.course.other.util.PreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment的基类
 */
public abstract class BaseFragment extends Fragment {
    public AppApplication mApp;
    protected abstract int getLayoutId();

    protected abstract void init(Bundle savedInstance);

    protected abstract void initView();

    protected abstract void initEvent();

    protected abstract void initData();

    public ViewModelProvider getViewModelProvider(){
        return new ViewModelProvider(requireActivity(),new ViewModelProvider.NewInstanceFactory());
    }

    public BaseActivity getBaseActivity(){
        return (BaseActivity)requireActivity();
    }

    public boolean isLogin() {
        return PreferenceUtil.getBoolean(requireActivity(), "isloggedin", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DataUpdatePlugin.getDefault().inject(this);
        // The fragment is attached while its view is created, so getActivity returns its host
        // here.
        mApp = (AppApplication) getActivity().getApplication();
        EventBus.getDefault().register(this);

        // The view is not attached to container here; the fragment manager adds it.
        View contentView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, contentView);

        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DataUpdatePlugin.getDefault().unInject(this);
        // EventBus refuses a second register of the same object, so unregistering here keeps the
        // next onCreateView from failing.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // By this point onCreateView has run, so mApp and the bound views are set before the hooks
        // use them.
        init(savedInstanceState);
        initView();
        initEvent();

        initData();

        if(mApp.isPad()){
            padRun();
        }
    }

     public void padRun(){

     }


    protected void reLogin(Activity context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, LoginActivity.class);
        startActivity(intent);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BaseEventData baseEventData) {
    }


}
