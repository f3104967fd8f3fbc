// Stand-in for the support library's ViewPager, which SmartRefreshLayout 2.0.5 (built against the
// support library) checks for: the AndroidX ViewPager under the old name.
package android.support.v4.view;

import android.content.Context;

public class ViewPager extends androidx.viewpager.widget.ViewPager {

    public ViewPager(Context context) {
        super(context);
    }
}
