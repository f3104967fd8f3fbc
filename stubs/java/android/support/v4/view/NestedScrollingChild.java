// Stand-in for the support library's NestedScrollingChild, which SmartRefreshLayout 2.0.5 (built
// against the support library) tests views against: the AndroidX interface under the old name.
package android.support.v4.view;

public interface NestedScrollingChild extends androidx.core.view.NestedScrollingChild {
}
