/*
 * A bottom sheet with buttons for sharing to a WeChat chat or to Moments through the WeChat
 * OpenSDK. Each button builds one message: an image message with a JPEG thumbnail when a bitmap
 * was given, otherwise a web page message with the url, title and description. The request goes
 * out through an IWXAPI created with AndroidManager.WXAPPID, and then the sheet closes.
 */
package com.taltetro.course.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;

import com.hjq.toast.ToastUtils;
import com.taltetro.course.R;
import com.taltetro.course.other.constant.AndroidManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * Bottom sheet sharing to a WeChat chat or to Moments: a web link with title and description, or
 * the given bitmap as an image when one is passed.
 */
public class ShareDialog extends Dialog {
    private final Activity activity;
    private final String title;
    private final String desc;
    private final String url;
    private final Bitmap bitmap;

    public ShareDialog(Activity activity, String title, String desc, String imgUrl, String url) {
        // Without a bitmap, the dialog shares the web page.
        this(activity, title, desc, imgUrl, url, null);
    }

    public ShareDialog(Activity activity, String title, String desc, String imgUrl, String url, Bitmap bitmap) {
        super(activity, R.style.dialog_pay);
        this.activity = activity;
        this.title = title;
        this.desc = desc;
        this.url = url;
        this.bitmap = bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_wx);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.tv_share_session).setOnClickListener(v -> share(SendMessageToWX.Req.WXSceneSession));
        findViewById(R.id.tv_share_timeline).setOnClickListener(v -> share(SendMessageToWX.Req.WXSceneTimeline));
        findViewById(R.id.tv_share_cancel).setOnClickListener(v -> dismiss());
    }

    private void share(int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, AndroidManager.WXAPPID);
        // When WeChat is not installed, a toast is shown and the sheet stays open.
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("请先下载微信");
            return;
        }
        WXMediaMessage msg = new WXMediaMessage();
        if (bitmap != null) {
            // The full bitmap is sent as the image; only the thumbnail is compressed.
            msg.mediaObject = new WXImageObject(bitmap);
            msg.thumbData = toThumb(bitmap);
        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            msg.mediaObject = webpage;
            msg.title = title;
            msg.description = desc;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A millisecond timestamp serves as the transaction string for this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // scene picks the chat (WXSceneSession) or Moments (WXSceneTimeline).
        req.scene = scene;
        api.sendReq(req);
        dismiss();
    }

    private byte[] toThumb(Bitmap source) {
        // The thumbnail is 150 px wide with a matching height, so 600x900 gives 150x225; Math.max
        // keeps a zero width from dividing by zero.
        Bitmap thumb = Bitmap.createScaledBitmap(source, 150, 150 * source.getHeight() / Math.max(1, source.getWidth()), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 80 keeps the thumbnail bytes small.
        thumb.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }
}
