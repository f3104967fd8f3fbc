/*
 * A centred, non-cancelable dialog that shows a message and then either starts a WeChat
 * authorization request or opens AgentAddBankActivity, depending on the type it was given. The
 * WeChat API handle is created in the constructor. onCreate wires the confirm button to the chosen
 * action and the cancel button to finishing the owning activity. Both buttons close the dialog
 * afterwards.
 */
package com.taltetro.course.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.taltetro.course.R;
import com.taltetro.course.activity.agent.AgentAddBankActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class BindWxDialog extends Dialog {
    private Activity context;
    private String content;
    private final IWXAPI wxapi;
    /**
     * A value of 1 selects the WeChat authorization path; any other value opens the bank-adding
     * screen.
     */
    private int type;
    public BindWxDialog(Activity context, String content, int type) {
        super(context, R.style.dialog_pay);
        this.context = context;
        this.content = content;
        this.type = type;
        wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diglog_bind_wx);
        // 设置window属性
        getWindow().setGravity(Gravity.CENTER);
        // Outside taps and Back are both ignored, so the user has to press one of the two buttons.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        TextView tv_update_desc = findViewById(R.id.tv_update_desc);
        tv_update_desc.setText(content);
        findViewById(R.id.dialog_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    sendWx();
                } else {
                    Intent intent = new Intent(context, AgentAddBankActivity.class);
                    // The bank screen is always opened with extra "type" set to 0.
                    intent.putExtra("type", 0);
                    context.startActivity(intent);
                }
                dismiss();
            }
        });
        findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling also closes the owning activity unless it is already finishing.
                if (context != null && !context.isFinishing()) {
                    context.finish();
                }
                dismiss();
            }
        });
    }

    private void sendWx() {
        // Asks for authorization with the snsapi_userinfo scope; under OAuth the state value comes
        // back with the response, so the result can be matched to this bind flow.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo" ;
        req.state = "ghk_bind" ;
        wxapi.sendReq(req);
    }
}
