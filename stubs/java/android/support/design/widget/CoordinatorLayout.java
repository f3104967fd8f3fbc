// Stand-in for the support library's CoordinatorLayout, which SmartRefreshLayout 2.0.5 (built against
// the support library) checks for: the AndroidX CoordinatorLayout under the old name.
package android.support.design.widget;

import android.content.Context;

public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {

    public CoordinatorLayout(Context context) {
        super(context);
    }
}
