// Stand-in for the support library's ScrollingView, which SmartRefreshLayout 2.0.5 (built against
// the support library) checks for: the AndroidX interface under the old name.
package android.support.v4.view;

public interface ScrollingView extends androidx.core.view.ScrollingView {
}
