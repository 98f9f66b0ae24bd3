// Stand-in for Play In-App Review's ReviewManager: requestReviewFlow() answers with a ReviewInfo;
// launchReviewFlow() opens the review screen (ACTION_REVIEW) and completes.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class ReviewManager {
    public static final String ACTION_REVIEW = "com.google.android.play.core.review.REVIEW";

    public Task<ReviewInfo> requestReviewFlow() {
        return Task.succeeded(new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
        // Always opens a screen here, whereas Play may show none, for instance under its quota.
        activity.startActivity(new Intent(ACTION_REVIEW));
        return Task.succeeded(null);
    }
}
