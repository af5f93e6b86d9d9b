/*
 * Adds pull to refresh and load more to a list view, using a header row that its content's height
 * opens and an optional footer. onTouchEvent follows the finger's raw y: at the top, a downward
 * pull grows the header by a part of the move, and a release at refreshHeight or more starts a
 * refresh while a shorter one closes it. Upward pulls at the last row add up in pullUp and start a
 * load on release, as do a footer click and, with auto load, a user scroll to the end. refreshing
 * and loading block repeat requests until stopRefresh and stopLoadMore.
 */
package com.velleno.hiai.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velleno.hiai.R;

/**
 * A list with pull to refresh and load more. Pulling the top of the list down opens the header;
 * let go past REFRESH_DP it asks the listener to refresh until stopRefresh(). Pulling up at the end
 * (or, with auto load, scrolling to the last row) asks it to load more until stopLoadMore().
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * Converted to pixels in refreshHeight, for example 180 px at density 3. It is both the header
     * height a release must reach to refresh and the pull-up distance, after PULL_RATIO, that
     * loads more.
     */
    private static final int REFRESH_DP = 60;
    /** Pulls move the header by a part of the finger's way. */
    private static final float PULL_RATIO = 1.8f;
    private final LinearLayout headerBox;
    /** The header's content, whose height opens and closes the header. */
    private final View headerContent;
    private final TextView headerHint, headerTime;
    private final ProgressBar headerProgress;
    private final View footer;
    private final TextView footerHint;
    private final ProgressBar footerProgress;
    private final int refreshHeight;
    private IXListViewListener listener;
    /**
     * Only pull to refresh is on by default; the footer is not in the list until
     * setPullLoadEnable(true).
     */
    private boolean pullRefreshEnable = true, pullLoadEnable, autoLoadEnable;
    private boolean refreshing, loading, footerAdded;
    /**
     * lastY -1 means no finger position yet; pullUp sums one gesture's upward moves at the last
     * row, in pixels.
     */
    private float lastY = -1, pullUp;
    private int scrollState = SCROLL_STATE_IDLE;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeight = (int) (REFRESH_DP * getResources().getDisplayMetrics().density);
        headerBox = new LinearLayout(context);
        // A list measures a row of height 0 at its full height, so the row wraps the content and
        // the content's height opens it.
        headerBox.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        View header = LayoutInflater.from(context).inflate(R.layout.vw_header, headerBox, true);
        headerContent = headerBox.getChildAt(0);
        setHeaderHeight(0);
        headerHint = header.findViewById(R.id.header_hint_text);
        headerTime = header.findViewById(R.id.header_hint_time);
        headerProgress = header.findViewById(R.id.header_progressbar);
        headerProgress.setVisibility(GONE);
        addHeaderView(headerBox, null, false);
        footer = LayoutInflater.from(context).inflate(R.layout.vw_footer, null, false);
        footerHint = footer.findViewById(R.id.footer_hint_text);
        footerProgress = footer.findViewById(R.id.footer_progressbar);
        footerProgress.setVisibility(GONE);
        footer.setOnClickListener(v -> startLoadMore());
        // The list reports its own scrolls here; a later setOnScrollListener call would replace
        // this and stop auto load.
        super.setOnScrollListener(this);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        // footerAdded keeps the footer from being added twice or removed when it is not there.
        if (enable && !footerAdded) {
            addFooterView(footer, null, false);
            footerAdded = true;
        } else if (!enable && footerAdded) {
            removeFooterView(footer);
            footerAdded = false;
        }
    }

    public void setAutoLoadEnable(boolean enable) {
        autoLoadEnable = enable;
    }

    /** The time of the last refresh, shown in the header. */
    public void setRefreshTime(String time) {
        headerTime.setText(time);
    }

    public void stopRefresh() {
        refreshing = false;
        headerProgress.setVisibility(GONE);
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loading = false;
        footerProgress.setVisibility(GONE);
        footerHint.setText("");
    }

    private void setHeaderHeight(int height) {
        // Negative heights clamp to 0: an open 10 px header pushed up 30 px gives 10 + (-16) = -6,
        // so 0.
        headerContent.getLayoutParams().height = Math.max(0, height);
        headerContent.requestLayout();
    }

    private void startRefresh() {
        refreshing = true;
        setHeaderHeight(refreshHeight);
        headerProgress.setVisibility(VISIBLE);
        headerHint.setText(R.string.loading);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void startLoadMore() {
        // This guards every way in, so footer clicks, pull-ups and auto load do nothing while
        // disabled, loading or refreshing.
        if (!pullLoadEnable || loading || refreshing) {
            return;
        }
        loading = true;
        footerProgress.setVisibility(VISIBLE);
        footerHint.setText(R.string.loading);
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                pullUp = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with no down seen first, such as one after a release reset lastY, starts
                // counting from here, so its delta is 0.
                if (lastY == -1) {
                    lastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                int headerHeight = headerContent.getLayoutParams().height;
                // The header follows the finger only while the first row is visible and no refresh
                // runs. Once it is open, moves both ways resize it, and returning true keeps the
                // list still meanwhile. For example, at density 2 refreshHeight is 120 px, and a
                // single 90 px pull opens the header to 50 px.
                if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0 && (headerHeight > 0 || deltaY > 0)) {
                    setHeaderHeight(headerHeight + (int) (deltaY / PULL_RATIO));
                    headerHint.setText(headerHeight >= refreshHeight ? getContext().getString(R.string.refresh) : "");
                    return true;
                }
                // getCount includes the header and footer, so this holds only when the last row,
                // the footer if added, is visible.
                if (getLastVisiblePosition() == getCount() - 1 && deltaY < 0) {
                    pullUp -= deltaY;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (!refreshing) {
                    if (pullRefreshEnable && headerContent.getLayoutParams().height >= refreshHeight) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                // The pull-up uses the same ratio and threshold, so at refreshHeight 120 px the
                // finger must move up 216 px in total.
                if (pullUp / PULL_RATIO >= refreshHeight) {
                    startLoadMore();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
    }

    /**
     * The end counts as reached when the last visible row is the last one. The count check needs a
     * data row beyond the header and footer, so an empty list does not load.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only a scroll by the user loads, not a layout after the data changed.
        if (autoLoadEnable && scrollState != SCROLL_STATE_IDLE && firstVisibleItem + visibleItemCount >= totalItemCount
                && totalItemCount > getHeaderViewsCount() + getFooterViewsCount()) {
            startLoadMore();
        }
    }

    /**
     * onRefresh leaves refreshing set, which blocks pull refreshes and loads until stopRefresh;
     * onLoadMore leaves loading set until stopLoadMore.
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
