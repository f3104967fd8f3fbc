// Stand-in for JPush's JPushInterface (cn.jpush.android.api): push is a service; this keeps the init and
// alias state, and the alias only takes once init ran with collection consent.
package cn.jpush.android.api;

import android.content.Context;

import cn.jiguang.api.utils.JCollectionAuth;

public class JPushInterface {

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
