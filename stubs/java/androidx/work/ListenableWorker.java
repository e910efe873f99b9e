// Stand-in for AndroidX WorkManager (androidx.work), which no registry here serves: the members that the
// served Optimizely SDK calls, running work on a background thread of this process.
package androidx.work;

import android.content.Context;

public abstract class ListenableWorker {

    private final Context context;
    private final WorkerParameters parameters;

    public ListenableWorker(Context context, WorkerParameters parameters) {
        this.context = context;
        this.parameters = parameters;
    }

    public final Context getApplicationContext() {
        return context.getApplicationContext();
    }

    public final Data getInputData() {
        return parameters.inputData;
    }

    public static final class Result {

        final boolean success;

        private Result(boolean success) {
            this.success = success;
        }

        public static Result success() {
            return new Result(true);
        }

        public static Result retry() {
            return new Result(false);
        }
    }
}
