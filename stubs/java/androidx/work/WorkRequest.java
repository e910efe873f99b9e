// Stand-in for AndroidX WorkManager (androidx.work), which no registry here serves: the members that the
// served Optimizely SDK calls, running work on a background thread of this process.
package androidx.work;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public abstract class WorkRequest {

    final Class<? extends Worker> workerClass;
    final Data inputData;
    final Set<String> tags;
    final long initialDelayMillis;
    final long backoffMillis;
    final long periodMillis;

    WorkRequest(Builder<?, ?> builder, long periodMillis) {
        workerClass = builder.workerClass;
        inputData = builder.inputData;
        tags = builder.tags;
        initialDelayMillis = builder.initialDelayMillis;
        backoffMillis = builder.backoffMillis;
        this.periodMillis = periodMillis;
    }

    public abstract static class Builder<B extends Builder<?, ?>, W extends WorkRequest> {

        final Class<? extends Worker> workerClass;
        Data inputData = Data.EMPTY;
        final Set<String> tags = new HashSet<>();
        long initialDelayMillis;
        long backoffMillis = TimeUnit.SECONDS.toMillis(30);

        Builder(Class<? extends Worker> workerClass) {
            this.workerClass = workerClass;
        }

        @SuppressWarnings("unchecked")
        public final B setInputData(Data data) {
            inputData = data;
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public final B addTag(String tag) {
            tags.add(tag);
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public final B setInitialDelay(long duration, TimeUnit unit) {
            initialDelayMillis = unit.toMillis(duration);
            return (B) this;
        }

        /**
         * The policy is ignored in this stub, so every retry waits the same delay, while AndroidX
         * WorkManager lengthens the delay per retry by EXPONENTIAL or LINEAR and clamps it to at
         * least 10 seconds.
         */
        @SuppressWarnings("unchecked")
        public final B setBackoffCriteria(BackoffPolicy policy, long delay, TimeUnit unit) {
            backoffMillis = unit.toMillis(delay);
            return (B) this;
        }

        public abstract W build();
    }
}
