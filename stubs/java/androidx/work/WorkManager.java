// Stand-in for AndroidX WorkManager (androidx.work), which no registry here serves: the members that the
// served Optimizely SDK calls, running work on a background thread of this process.
package androidx.work;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs each enqueued request's worker on one background thread: after its initial delay, again
 * after its backoff while it asks to retry, and every period for periodic work. Cancelling by tag
 * stops the requests that carry the tag.
 */
public final class WorkManager {

    private static WorkManager instance;

    private final Context context;
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "WorkManager");
        thread.setDaemon(true);
        return thread;
    });
    private final List<Scheduled> scheduled = new ArrayList<>();

    private WorkManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized WorkManager getInstance(Context context) {
        if (instance == null) {
            instance = new WorkManager(context);
        }
        return instance;
    }

    public synchronized Operation enqueue(WorkRequest request) {
        Scheduled entry = new Scheduled(request);
        scheduled.add(entry);
        entry.schedule(request.initialDelayMillis);
        return new Operation() { };
    }

    public synchronized Operation cancelAllWorkByTag(String tag) {
        for (Scheduled entry : new ArrayList<>(scheduled)) {
            if (entry.request.tags.contains(tag)) {
                entry.future.cancel(false);
                scheduled.remove(entry);
            }
        }
        return new Operation() { };
    }

    private final class Scheduled implements Runnable {

        final WorkRequest request;
        ScheduledFuture<?> future;

        Scheduled(WorkRequest request) {
            this.request = request;
        }

        void schedule(long delayMillis) {
            future = executor.schedule(this, delayMillis, TimeUnit.MILLISECONDS);
        }

        @Override
        public void run() {
            boolean success;
            try {
                Worker worker = request.workerClass.getConstructor(Context.class, WorkerParameters.class)
                        .newInstance(context, new WorkerParameters(request.inputData));
                success = worker.doWork().success;
            } catch (ReflectiveOperationException | RuntimeException e) {
                Log.w("WorkManager", "Work failed: " + request.workerClass.getName(), e);
                success = true;
            }
            synchronized (WorkManager.this) {
                if (!scheduled.contains(this)) {
                    return;
                }
                if (!success) {
                    schedule(request.backoffMillis);
                } else if (request.periodMillis > 0) {
                    schedule(request.periodMillis);
                } else {
                    scheduled.remove(this);
                }
            }
        }
    }
}
