// Stand-in for JiGuang's JCollectionAuth (cn.jiguang.api.utils): push is a service; this keeps the consent flag.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    private static boolean auth;

    public static void setAuth(Context context, boolean enable) {
        auth = enable;
    }

    public static boolean getAuth() {
        return auth;
    }
}
