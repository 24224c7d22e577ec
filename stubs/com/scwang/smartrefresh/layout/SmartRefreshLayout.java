/*
 * Tracks a vertical pull from the touch-down point and maps it to a RefreshState, intercepting
 * moves only when that state is not None. A release past the pull distance starts a refresh or a
 * load, which blocks further pulls until finishRefresh or finishLoadMore ends it, directly or
 * through the main-thread handler. The header and footer are only shown or hidden by visibility
 * and told the new state.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout, not served
 * here): a small pull-to-refresh layout. It holds the one content view given in XML, with the
 * header from the default header creator above it and the footer from the default footer creator
 * below it; both are hidden while nothing is pulled.
 * A pull down by PULL_DISTANCE_DP or more while the content cannot scroll up starts a refresh
 * (OnRefreshListener.onRefresh); a pull up by as much while the content
 * cannot scroll down starts loading more (OnLoadMoreListener.onLoadMore), unless there is no more
 * data. finishRefresh / finishLoadMore end those states, at once or after a delay.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private static final int PULL_DISTANCE_DP = 64;
    /**
     * How long the finished state stays shown, in milliseconds.
     */
    private static final int FINISH_SHOW_TIME = 500;

    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable endRefresh = this::endRefresh;
    private final Runnable endLoadMore = this::endLoadMore;
    private final RefreshHeader header;
    private final RefreshFooter footer;
    private final float pullDistance;
    private final int touchSlop;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = headerCreator != null ? headerCreator.createRefreshHeader(context, this) : new ClassicsHeader(context);
        footer = footerCreator != null ? footerCreator.createRefreshFooter(context, this) : new ClassicsFooter(context);
        pullDistance = PULL_DISTANCE_DP * getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        showState(RefreshState.None);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        if (content != null) {
            LayoutParams params = (LayoutParams) content.getLayoutParams();
            params.height = 0;
            params.weight = 1;
        }
        addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public RefreshHeader getRefreshHeader() {
        return header;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    /**
     * While set, a pull up only shows that everything is loaded.
     */
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        footer.setNoMoreData(noMoreData);
    }

    public void finishRefresh() {
        finishRefresh(0);
    }

    @Override
    public void finishRefresh(int delayed) {
        finish(endRefresh, delayed);
    }

    public void finishLoadMore() {
        finishLoadMore(0);
    }

    @Override
    public void finishLoadMore(int delayed) {
        finish(endLoadMore, delayed);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return false;
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE
                && pullState(event.getY() - downY) != RefreshState.None;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (refreshing || loading) {
            return false;
        }
        RefreshState state = pullState(event.getY() - downY);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                showState(state);
                return true;
            case MotionEvent.ACTION_UP:
                if (state == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else if (state == RefreshState.ReleaseToLoad && !noMoreData) {
                    startLoadMore();
                } else {
                    showState(RefreshState.None);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                showState(RefreshState.None);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * The state that a pull of dy pixels (positive downwards) from the touch-down point leads to.
     */
    private RefreshState pullState(float dy) {
        if (refreshing || loading) {
            return RefreshState.None;
        }
        if (dy > touchSlop && enableRefresh && !canContentScroll(-1)) {
            return dy >= pullDistance ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh;
        }
        if (-dy > touchSlop && enableLoadMore && !canContentScroll(1)) {
            return -dy >= pullDistance ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad;
        }
        return RefreshState.None;
    }

    private boolean canContentScroll(int direction) {
        return content != null && content.canScrollVertically(direction);
    }

    private void startRefresh() {
        refreshing = true;
        showState(RefreshState.Refreshing);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        loading = true;
        showState(RefreshState.Loading);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    private void finish(Runnable end, int delayed) {
        handler.removeCallbacks(end);
        if (delayed > 0) {
            handler.postDelayed(end, delayed);
        } else {
            end.run();
        }
    }

    private void endRefresh() {
        if (refreshing) {
            refreshing = false;
            showFinished(RefreshState.RefreshFinish);
        }
    }

    private void endLoadMore() {
        if (loading) {
            loading = false;
            showFinished(RefreshState.LoadFinish);
        }
    }

    /**
     * Shows the finished state for a moment, then hides the header and footer unless a new
     * refresh or load has started.
     */
    private void showFinished(RefreshState state) {
        showState(state);
        handler.postDelayed(() -> {
            if (!refreshing && !loading) {
                showState(RefreshState.None);
            }
        }, FINISH_SHOW_TIME);
    }

    private void showState(RefreshState state) {
        boolean down = state.compareTo(RefreshState.PullDownToRefresh) >= 0
                && state.compareTo(RefreshState.RefreshFinish) <= 0;
        boolean up = state.compareTo(RefreshState.PullUpToLoad) >= 0;
        // Header and footer only appear or vanish here; unlike the library, the content does not
        // follow the finger during a pull.
        header.getView().setVisibility(down ? VISIBLE : GONE);
        footer.getView().setVisibility(up ? VISIBLE : GONE);
        if (down) {
            header.onStateChanged(state);
        }
        if (up) {
            footer.onStateChanged(state);
        }
    }
}
