/*
 * Sends account requests (nickname change, custom index, profile, captcha, code login, password
 * login, new password) through an Api proxy from OkhttpUtil. Each request runs on the IO scheduler
 * and delivers its callbacks on the Android main thread. Each body passed to onNext goes to
 * onHttpResult under the matching ProtocolConst key. That method reads the JSON code, fills
 * userInfo or dingzhi_index when code is 1, then calls closeDialog and onParserResult. Network
 * failures only show a toast.
 */
package com.taltetro.course.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.finalteam.toolsfinal.coder.MD5Coder;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.taltetro.course.R;
import com.taltetro.course.model.DINGZHI_INDEX;
import com.taltetro.course.model.MINEUSERINFO;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.hjq.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request methods fire independently and answer asynchronously, so several requests can be in
 * flight and finish in any order, each ending in its own onHttpResult call.
 */
public class MineModel extends BaseModel {
    public MineModel(Context mContext) {
        super(mContext);
        // Passes this instance to the inherited model's addResponseListener as part of
        // construction.
        model.addResponseListener(this);
    }

    /**
     * Starts out null and is replaced only by a USER_MYINFO response with code 1; a different code
     * or a Gson failure leaves the previous value in place.
     */
    public MINEUSERINFO userInfo;
    /**
     * Starts out null and is replaced only by a DINGZHI_INDEX response with code 1, with the same
     * rules as userInfo.
     */
    public DINGZHI_INDEX dingzhi_index;
    /**
     * 修改昵称
     */
    public void changeNickName(String access_token, String nikename) {
        // A new Api proxy is created per call, and the token is passed explicitly. Since observeOn
        // is the main thread, onHttpResult and the field updates run on the UI thread.
        OkhttpUtil.newInstance().createApi(Api.class).modifyPersionalInfo(access_token, nikename)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String info) {
                        super.onNext(info);
                        onHttpResult(ProtocolConst.USER_PROFILE, info);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Failures only toast the network-error string, so onHttpResult is not
                        // reached, and closeDialog and onParserResult are not called for this
                        // request.
                        ToastUtils.show(mContext.getString(R.string.neterror));
                    }

                    // Completion does nothing; all handling happens in onNext.
                    @Override
                    public void onComplete() {


                    }
                });
    }

    /**
     * 获取定制
     */
    public void getDingZhiMsg() {
        // onHttpResult stores this response in dingzhi_index when its code is 1.
        OkhttpUtil.newInstance().createApi(Api.class).customizList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String info) {
                        super.onNext(info);
                        onHttpResult(ProtocolConst.DINGZHI_INDEX, info);
                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastUtils.show(mContext.getString(R.string.neterror));
                    }

                    @Override
                    public void onComplete() {


                    }
                });
    }

    /**
     * 用户信息
     */
    public void getUserInfo() {
        OkhttpUtil.newInstance().createApi(Api.class).getPersionalInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    protected void onStart() {
                        super.onStart();

                    }

                    @Override
                    public void onNext(String info) {
                        super.onNext(info);
                        // USER_MYINFO is the key onHttpResult uses to fill userInfo.
                        onHttpResult(ProtocolConst.USER_MYINFO, info);
                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastUtils.show(mContext.getString(R.string.neterror));
                    }

                    @Override
                    public void onComplete() {


                    }
                });
    }


    /**
     * 获取验证码
     *
     * @param mobile  电话
     * @param keytype 验证码类型
     */
    public void getCaptchaCode(String mobile, String keytype) {
        // mobile and keytype go to getCode as given, with no checks here.
        OkhttpUtil.newInstance().createApi(Api.class).getCode(mobile, keytype)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String info) {
                        super.onNext(info);
                        onHttpResult(ProtocolConst.USER_CAPTCHA, info);
                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastUtils.show(mContext.getString(R.string.neterror));
                    }

                    @Override
                    public void onComplete() {


                    }
                });
    }

    /**
     * 验证码登录
     */
    public void mobileLogin(String mobile, String code) {
        OkhttpUtil.newInstance().createApi(Api.class).mobileLogin(mobile, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String info) {
                        super.onNext(info);
                        onHttpResult(ProtocolConst.USER_MOBILELOGIN, info);
                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastUtils.show(mContext.getString(R.string.neterror));
                    }

                    @Override
                    public void onComplete() {


                    }
                });
    }

    /**
     * 密码登录接口
     */
    public void loginByPassword(String mobile, String password) {
        // The password is replaced by its MD5Coder digest before sending, while mobile is sent
        // unchanged.
        OkhttpUtil.newInstance().createApi(Api.class).login(mobile, MD5Coder.getMD5Code(password))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String info) {
                        super.onNext(info);
                        onHttpResult(ProtocolConst.LOGIN_BY_PASSWORD, info);
                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastUtils.show(mContext.getString(R.string.neterror));
                    }

                    @Override
                    public void onComplete() {


                    }
                });
    }

    /**
     * 设置新密码
     */
    public void setNewPasswordApi(String newyuanshengma) {
        // The new password is likewise sent only as its MD5Coder digest.
        OkhttpUtil.newInstance().createApi(Api.class).password(MD5Coder.getMD5Code(newyuanshengma))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String info) {
                        super.onNext(info);
                        onHttpResult(ProtocolConst.SET_PASSWORD, info);
                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastUtils.show(mContext.getString(R.string.neterror));
                    }

                    @Override
                    public void onComplete() {


                    }
                });
    }
    /**
     * Handles every response body this class routes. It parses the body as JSON, updates the
     * cached fields for two keys, and then notifies closeDialog and onParserResult.
     */
    @Override
    public void onHttpResult(String url, String result) {
        super.onHttpResult(url, result);
        try {
            // An empty or null body returns here, before closeDialog and onParserResult run.
            if (TextUtils.isEmpty(result)) return;
            JSONObject jsonObject = new JSONObject(result);
            Log.d("tag", "url==" + url + "data==" + result);
            // optInt yields 0 when code is missing or not numeric. Such bodies skip every code==1
            // branch but still reach onParserResult with 0.
            int code = jsonObject.optInt("code");
            // Keys without a case, such as captcha, both logins, profile and set password, pass
            // through the switch unchanged.
            switch (url) {
                case ProtocolConst.USER_MYINFO:
                    if(code==1){
                        Gson gson=new Gson();
                         // Gson maps the whole body onto MINEUSERINFO. A type mismatch throws
                         // JsonParseException before the assignment, so userInfo keeps its old
                         // value.
                         userInfo= gson.fromJson(result,MINEUSERINFO.class);
                    }
                    break;
                case ProtocolConst.DINGZHI_INDEX:
                    if(code==1){
                        Gson gson=new Gson();
                        dingzhi_index= gson.fromJson(result,DINGZHI_INDEX.class);
                    }
                    break;

                case ProtocolConst.CUSTOM_CONPON:
                    if (code == 1) {
                        Gson gson = new Gson();
                    }
                    break;
            }
            // Reached for each non-empty body that parsed as JSON, whatever its code. The dialog
            // closes before onParserResult gets the url, raw body and code.
            closeDialog();
            onParserResult(url, result, code);
        } catch (JSONException | JsonParseException e) {
            // Malformed JSON and Gson errors are only printed, and both closeDialog and
            // onParserResult are skipped.
            e.printStackTrace();
        }

    }
}
