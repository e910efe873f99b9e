// Stand-in for AndroidX WorkManager (androidx.work), which no registry here serves: the members that the
// served Optimizely SDK calls, running work on a background thread of this process.
package androidx.work;

public final class WorkerParameters {

    final Data inputData;

    WorkerParameters(Data inputData) {
        this.inputData = inputData;
    }
}
