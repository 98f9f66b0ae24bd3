// Stand-in for AndroidX WorkManager: an enqueued request's worker is created and its doWork() run on a
// background thread. awaitResults() (for a run or a test) waits for the work enqueued so far.
package androidx.work;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class WorkManager {
    private static WorkManager instance;
    private final Context context;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final List<Future<Worker.Result>> enqueued = new ArrayList<>();

    private WorkManager(Context context) {
        this.context = context;
    }

    public static synchronized WorkManager getInstance(Context context) {
        if (instance == null) {
            instance = new WorkManager(context.getApplicationContext());
        }
        return instance;
    }

    public WorkContinuation beginWith(OneTimeWorkRequest request) {
        return new WorkContinuation(request);
    }

    /**
     * Not part of AndroidX. It also clears the list, so a later call sees only newer work, and an
     * exception from doWork() is rethrown here.
     */
    public synchronized List<Worker.Result> awaitResults() throws Exception {
        List<Worker.Result> results = new ArrayList<>();
        for (Future<Worker.Result> work : enqueued) {
            results.add(work.get());
        }
        enqueued.clear();
        return results;
    }

    public final class WorkContinuation {
        private final OneTimeWorkRequest request;

        WorkContinuation(OneTimeWorkRequest request) {
            this.request = request;
        }

        public void enqueue() {
            synchronized (WorkManager.this) {
                enqueued.add(executor.submit(() -> request.workerClass
                        .getConstructor(Context.class, WorkerParameters.class)
                        .newInstance(context, new WorkerParameters())
                        .doWork()));
            }
        }
    }
}
