/*
 * Turns a ListView into a pull-to-refresh, load-more list with a collapsible text header and a
 * text footer. At the top of the list, touch moves resize the header. Releasing past refreshHeight
 * enters refreshing and calls onRefresh, and stopRefresh collapses the header again. The footer
 * calls onLoadMore when tapped or when scrolling stops with it in view, and the loading flag
 * blocks repeat calls until stopLoadMore or setPullLoadEnable clears it.
 */
package com.taltetro.course.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.taltetro.course.other.util.DateUtil;

/**
 * ListView with a pull-down header that asks for a refresh and a footer that asks for the next
 * page, either when tapped or when the list comes to rest on it.
 */
public class ECJiaMyXListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * Finger travel is divided by this before it changes the header height, so a 90 px drag opens
     * the header by 50 px.
     */
    private static final float PULL_RATIO = 1.8f;

    private IXListViewListener listener;
    /**
     * Passed back unchanged in both callbacks, so one listener can tell several lists apart.
     */
    private int listenerId;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable = false;
    private boolean refreshing;
    private boolean loading;
    /**
     * -1 means no finger position is tracked; every action other than down and move resets it.
     */
    private float lastY = -1;
    /** "  上次更新 HH:mm" once a refresh has been stamped, else empty. */
    private String lastRefresh = "";

    private TextView headerText;
    private TextView footerText;
    private int refreshHeight;

    public ECJiaMyXListView(Context context) {
        super(context);
        init(context);
    }

    public ECJiaMyXListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ECJiaMyXListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        refreshHeight = DisplayUtils.dp2px(50);
        LinearLayout header = new LinearLayout(context);
        headerText = makeText(context);
        // The header text starts at zero height, so the header takes no space until it is pulled.
        header.addView(headerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header, null, false);

        LinearLayout footer = new LinearLayout(context);
        footerText = makeText(context);
        footerText.setText("加载更多");
        footerText.setVisibility(GONE);
        footerText.setOnClickListener(v -> startLoadMore());
        footer.addView(footerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, refreshHeight));
        addFooterView(footer, null, false);
        // Registers the list itself for scroll states so that an idle stop can trigger load more.
        super.setOnScrollListener(this);
    }

    private TextView makeText(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.GRAY);
        tv.setTextSize(13);
        return tv;
    }

    public void setXListViewListener(IXListViewListener listener) {
        setXListViewListener(listener, 0);
    }

    public void setXListViewListener(IXListViewListener listener, int id) {
        this.listener = listener;
        this.listenerId = id;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        setPullLoadEnable(enable, false);
    }

    /**
     * With enable false, showEnd keeps the footer visible as a "no more data" line.
     */
    public void setPullLoadEnable(boolean enable, boolean showEnd) {
        pullLoadEnable = enable;
        // Clears loading so the footer starts idle after any change.
        loading = false;
        if (enable) {
            footerText.setText("加载更多");
            footerText.setVisibility(VISIBLE);
        } else if (showEnd) {
            footerText.setText("没有更多了");
            footerText.setVisibility(VISIBLE);
        } else {
            footerText.setVisibility(GONE);
        }
    }

    public void setRefreshTime() {
        // Formats the current time, in whole seconds as text, with an HH:mm pattern; the stamp
        // appears after the header label from the next header resize on.
        lastRefresh = "  上次更新 " + DateUtil.toDate(String.valueOf(System.currentTimeMillis() / 1000), "HH:mm");
    }

    public void stopRefresh() {
        refreshing = false;
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loading = false;
        // Resets the label only while loading is enabled, so a "没有更多了" footer set by
        // setPullLoadEnable stays.
        if (pullLoadEnable) {
            footerText.setText("加载更多");
        }
    }

    private void startLoadMore() {
        // Each guard blocks a request: loading is disabled, a load is already running, or there is
        // no listener to call.
        if (!pullLoadEnable || loading || listener == null) {
            return;
        }
        loading = true;
        footerText.setText("正在加载...");
        listener.onLoadMore(listenerId);
    }

    private int getHeaderHeight() {
        return headerText.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerText.getLayoutParams();
        // Negative heights are clamped to zero, which is how dragging up closes the header.
        lp.height = Math.max(0, height);
        headerText.setLayoutParams(lp);
        if (refreshing) {
            headerText.setText("正在刷新...");
        } else {
            // The label switches to the release prompt once the height reaches refreshHeight.
            headerText.setText((lp.height >= refreshHeight ? "松开刷新" : "下拉刷新") + lastRefresh);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY == -1) {
                    lastY = ev.getRawY();
                }
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // Resizes only when the first item is visible, and only if the header is already
                // open or the finger moves down; an upward scroll with a closed header falls
                // through to the list.
                if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
                        && (getHeaderHeight() > 0 || dy > 0)) {
                    setHeaderHeight((int) (getHeaderHeight() + dy / PULL_RATIO));
                    // Consuming the move keeps the list from scrolling while the header changes
                    // size.
                    return true;
                }
                break;
            default:
                lastY = -1;
                // On release, a header pulled to at least refreshHeight snaps to exactly that
                // height and starts the refresh. A shorter pull collapses, and a header that is
                // already refreshing stays open.
                if (pullRefreshEnable && !refreshing && getHeaderHeight() >= refreshHeight) {
                    refreshing = true;
                    setHeaderHeight(refreshHeight);
                    if (listener != null) {
                        listener.onRefresh(listenerId);
                    }
                } else if (!refreshing) {
                    setHeaderHeight(0);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The last adapter position is the footer, so this fires when the footer is on screen at
        // rest. The count check skips a list that holds only the header and footer.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() >= getCount() - 1
                && getCount() > getHeaderViewsCount() + getFooterViewsCount()) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface IXListViewListener {
        void onRefresh(int id);

        void onLoadMore(int id);
    }
}
