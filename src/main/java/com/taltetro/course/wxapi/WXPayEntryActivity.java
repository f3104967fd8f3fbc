package com.taltetro.course.wxapi;

import com.taltetro.course.other.util.EventBus.ECJiaMyEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat starts this with its pay reply (handled as in WXEntryActivity); the reply's errCode goes
 * out as ECJiaMyEvent tag 1000 ("0" = paid).
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new ECJiaMyEvent(String.valueOf(resp.errCode), 1000));
        }
    }
}
