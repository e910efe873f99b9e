// Stand-in for AndroidX WorkManager (androidx.work), which no registry here serves: the members that the
// served Optimizely SDK calls, running work on a background thread of this process.
package androidx.work;

import java.util.concurrent.TimeUnit;

public final class PeriodicWorkRequest extends WorkRequest {

    PeriodicWorkRequest(Builder builder) {
        super(builder, builder.periodMillis);
    }

    public static final class Builder extends WorkRequest.Builder<Builder, PeriodicWorkRequest> {

        final long periodMillis;

        public Builder(Class<? extends Worker> workerClass, long repeatInterval, TimeUnit unit) {
            super(workerClass);
            periodMillis = unit.toMillis(repeatInterval);
        }

        @Override
        public PeriodicWorkRequest build() {
            return new PeriodicWorkRequest(this);
        }
    }
}
