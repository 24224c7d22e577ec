package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

/**
 * Stand-in for Firebase Performance Monitoring's Trace (the service can't be had here): logs the
 * time from start to stop.
 */
public class Trace {

    private static final String TAG = "FirebasePerformance";

    private final String name;
    private long startTime;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startTime = SystemClock.elapsedRealtime();
    }

    public void stop() {
        Log.i(TAG, "trace " + name + ": " + (SystemClock.elapsedRealtime() - startTime) + " ms");
    }
}
