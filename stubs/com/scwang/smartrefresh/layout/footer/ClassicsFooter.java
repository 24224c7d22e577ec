/*
 * Only a text line and a progress bar show the load-more state. The library's ClassicsFooter also
 * shows a pull arrow, which this stub lacks, and it shows REFRESH_FOOTER_FAILED when a load fails,
 * while this stub never shows that text.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Stand-in for SmartRefreshLayout 1.x's ClassicsFooter (not served here): a progress icon, shown
 * while loading, beside a line of text telling the load-more state. The texts are process-wide
 * and may be replaced.
 */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    public static String REFRESH_FOOTER_PULLUP = "Pull up to load more";
    public static String REFRESH_FOOTER_RELEASE = "Release to load more";
    public static String REFRESH_FOOTER_LOADING = "Loading...";
    public static String REFRESH_FOOTER_REFRESHING = "Refreshing...";
    public static String REFRESH_FOOTER_FINISH = "Load completed";
    public static String REFRESH_FOOTER_FAILED = "Load failed";
    public static String REFRESH_FOOTER_ALLLOADED = "No more data";

    private final ProgressBar progressBar;
    private final TextView tvTitle;
    private boolean noMoreData;

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        tvTitle = new TextView(context);
        addView(progressBar);
        addView(tvTitle);
        setDrawableSize(20);
    }

    /**
     * Sets the size of the progress icon in dp.
     */
    public ClassicsFooter setDrawableSize(float size) {
        int px = (int) (size * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(px, px);
        params.rightMargin = px / 2;
        progressBar.setLayoutParams(params);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshState state) {
        progressBar.setVisibility(!noMoreData && state == RefreshState.Loading ? VISIBLE : GONE);
        if (noMoreData) {
            tvTitle.setText(REFRESH_FOOTER_ALLLOADED);
            return;
        }
        switch (state) {
            case PullUpToLoad:
                tvTitle.setText(REFRESH_FOOTER_PULLUP);
                break;
            case ReleaseToLoad:
                tvTitle.setText(REFRESH_FOOTER_RELEASE);
                break;
            case Loading:
                tvTitle.setText(REFRESH_FOOTER_LOADING);
                break;
            case LoadFinish:
                tvTitle.setText(REFRESH_FOOTER_FINISH);
                break;
            default:
                break;
        }
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (noMoreData) {
            onStateChanged(RefreshState.None);
        }
    }
}
