package com.taltetro.course.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.taltetro.course.other.constant.AndroidManager;
import com.taltetro.course.other.util.EventBus.ECJiaMyEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat starts this with its pay reply; the reply's errCode goes out as ECJiaMyEvent tag 1000
 * ("0" = paid).
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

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
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new ECJiaMyEvent(String.valueOf(resp.errCode), 1000));
        }
    }
}
