/*
 * Only a title line and an optional last-update line show the refresh state. The library's
 * ClassicsHeader also has an arrow and a progress icon, which this stub lacks. It also shows
 * REFRESH_HEADER_FAILED on a failed refresh and sets the update time after a successful one, while
 * this stub changes that time only through setLastUpdateTime.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for SmartRefreshLayout 1.x's ClassicsHeader (not served here): a line of text telling
 * the refresh state, and under it the time of the last update once one is set. The texts are
 * process-wide and may be replaced; REFRESH_HEADER_LASTTIME is a SimpleDateFormat pattern.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    public static String REFRESH_HEADER_PULLDOWN = "Pull down to refresh";
    public static String REFRESH_HEADER_REFRESHING = "Refreshing...";
    public static String REFRESH_HEADER_LOADING = "Loading...";
    public static String REFRESH_HEADER_RELEASE = "Release to refresh";
    public static String REFRESH_HEADER_FINISH = "Refresh completed";
    public static String REFRESH_HEADER_FAILED = "Refresh failed";
    public static String REFRESH_HEADER_LASTTIME = "'Last update' M-d HH:mm";
    public static String REFRESH_HEADER_SECOND_FLOOR = "Release to the second floor";

    private final TextView tvTitle;
    private final TextView tvLastUpdate;

    public ClassicsHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        tvTitle = new TextView(context);
        tvLastUpdate = new TextView(context);
        tvLastUpdate.setVisibility(GONE);
        addView(tvTitle);
        addView(tvLastUpdate);
    }

    /**
     * Shows the time formatted with REFRESH_HEADER_LASTTIME.
     */
    public void setLastUpdateTime(Date time) {
        tvLastUpdate.setText(new SimpleDateFormat(REFRESH_HEADER_LASTTIME, Locale.getDefault()).format(time));
        tvLastUpdate.setVisibility(VISIBLE);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshState state) {
        switch (state) {
            case PullDownToRefresh:
                tvTitle.setText(REFRESH_HEADER_PULLDOWN);
                break;
            case ReleaseToRefresh:
                tvTitle.setText(REFRESH_HEADER_RELEASE);
                break;
            case Refreshing:
                tvTitle.setText(REFRESH_HEADER_REFRESHING);
                break;
            case RefreshFinish:
                tvTitle.setText(REFRESH_HEADER_FINISH);
                break;
            default:
                break;
        }
    }
}
