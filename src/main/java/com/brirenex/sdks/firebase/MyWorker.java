/*
 * Runs as a one-off WorkManager job that ends in success every time, never in failure or retry.
 */
package com.brirenex.sdks.firebase;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * The background work that a push message with data schedules. Nothing says what that work holds, so
 * it only logs that it ran.
 */
public class MyWorker extends Worker {
    private static final String TAG = "MyWorker";

    public MyWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Log.d(TAG, "Performing long running task in scheduled job");
        // The firebase test expects exactly this one success for each push with data.
        return Result.success();
    }
}
