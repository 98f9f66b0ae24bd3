// Stand-in for Play In-App Review's ReviewManager: a() requests a review flow, which answers with a
// ReviewInfo; b() launches it as the review screen (ACTION_REVIEW) and completes. Its Task answers at once.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Intent;

public class c_2 {
    public static final String ACTION_REVIEW = "com.google.android.play.core.review.REVIEW";

    public Task<ReviewInfo> a() {
        return new Task<>(new ReviewInfo());
    }

    public Task<Void> b(Activity activity, ReviewInfo info) {
        activity.startActivity(new Intent(ACTION_REVIEW));
        return new Task<>(null);
    }

    public static final class Task<T> {
        private final T result;

        Task(T result) {
            this.result = result;
        }

        public boolean g() {
            return true;
        }

        public T e() {
            return result;
        }

        public Task<T> a(Listener<T> listener) {
            listener.onComplete(this);
            return this;
        }
    }

    public interface Listener<T> {
        void onComplete(Task<T> task);
    }
}
