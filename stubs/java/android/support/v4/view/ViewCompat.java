// Stand-in for the support library's ViewCompat, used by SmartRefreshLayout 2.0.5 (built against
// the support library): hands on to AndroidX ViewCompat.
package android.support.v4.view;

import android.view.View;

public class ViewCompat {

    public static boolean isNestedScrollingEnabled(View view) {
        return androidx.core.view.ViewCompat.isNestedScrollingEnabled(view);
    }
}
