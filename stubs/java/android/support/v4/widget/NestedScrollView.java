// Stand-in for the support library's NestedScrollView, which SmartRefreshLayout 2.0.5 (built against
// the support library) checks for and flings: the AndroidX NestedScrollView under the old name.
package android.support.v4.widget;

import android.content.Context;

public class NestedScrollView extends androidx.core.widget.NestedScrollView {

    public NestedScrollView(Context context) {
        super(context);
    }
}
