// Stand-in for the support library's ContextCompat, used by SmartRefreshLayout 2.0.5's classic
// header and footer (built against the support library): hands on to AndroidX ContextCompat.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {

    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
