// Stand-in for JPush's JPushInterface (cn.jpush.android.api): push is a service; this keeps the init and
// alias state, and the alias only takes once init ran with collection consent. The service tells the app of an
// opened notification by a broadcast of ACTION_NOTIFICATION_OPENED carrying the notification's extras in EXTRA_EXTRA.
package cn.jpush.android.api;

import android.content.Context;

import cn.jiguang.api.utils.JCollectionAuth;

public class JPushInterface {

    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static boolean inited;
    private static String alias;

    public static void init(Context context) {
        inited = JCollectionAuth.getAuth();
    }

    public static void setAlias(Context context, int sequence, String alias) {
        if (inited) {
            JPushInterface.alias = alias;
        }
    }
}
