package com.taltetro.course.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.hjq.gson.factory.GsonFactory;
import com.taltetro.course.base.BaseEventData;
import com.taltetro.course.other.constant.AndroidManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat starts this with its reply to a request of the app. A granted auth reply of the binding
 * request ("ghk_bind") goes to SettingActivity as a "bindWx" event carrying the reply as JSON.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, AndroidManager.WXAPPID).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK
                && "ghk_bind".equals(((SendAuth.Resp) resp).state)) {
            EventBus.getDefault().post(new BaseEventData("bindWx", GsonFactory.getSingletonGson().toJson(resp)));
        }
    }
}
