// Stand-in for AndroidX WorkManager's OneTimeWorkRequest: the worker class to run once.
package androidx.work;

/**
 * Keeps only the worker class, unlike WorkManager, whose requests also carry an id.
 */
public final class OneTimeWorkRequest {
    final Class<? extends Worker> workerClass;

    private OneTimeWorkRequest(Class<? extends Worker> workerClass) {
        this.workerClass = workerClass;
    }

    public static final class Builder {
        private final Class<? extends Worker> workerClass;

        public Builder(Class<? extends Worker> workerClass) {
            this.workerClass = workerClass;
        }

        public OneTimeWorkRequest build() {
            return new OneTimeWorkRequest(workerClass);
        }
    }
}
