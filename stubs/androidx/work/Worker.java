// Stand-in for AndroidX WorkManager's Worker: doWork() is run off the main thread by WorkManager.
package androidx.work;

import android.content.Context;

public abstract class Worker {

    /**
     * Ignores both arguments, while AndroidX's Worker keeps them.
     */
    public Worker(Context context, WorkerParameters params) {
    }

    public abstract Result doWork();

    public enum Result {
        SUCCESS;

        public static Result success() {
            return SUCCESS;
        }
    }
}
