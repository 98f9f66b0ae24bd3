// Stand-in for AndroidX WorkManager's WorkerParameters: what a worker is created with.
package androidx.work;

/**
 * Holds nothing, while AndroidX's carries the id, input data and tags.
 */
public final class WorkerParameters {
}
