package com.taltetro.course.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

/**
 * Receives the push service's broadcasts; an opened notification's extras go to
 * PushUtil.extrasToIntent, which opens the screen they name.
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            PushUtil.extrasToIntent(context, intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
        }
    }
}
