/*
 * Stands in for the Plot target while that target is being created. Each command method wraps its
 * call in a Command and hands it to submit. submit queues the command until onTargetSet has
 * replayed the backlog, and runs it directly after that. Each query method asks currentTarget and
 * falls back to an empty or false answer. targetLock guards target, the queue and the in-memory
 * prompt time. Whoever sets target must call onTargetSet, or the queued commands never run.
 */
package com.calravik.retail.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.calravik.retail.android.internal.util.Optional;
import com.calravik.retail.android.internal.util.Optionals;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Forwards Plot's calls to its target. The core exists before the target, which is set later on a
 * background thread: commands that come before it are kept and replayed in order once it is set,
 * and queries answer with the empty state.
 */
final class PlotCore {

    /**
     * This is the name of the preferences file that holds the last prompt time under
     * KEY_LAST_PROMPT.
     */
    private static final String PROMPT_PREFERENCES = "_plotPrompt";
    private static final String KEY_LAST_PROMPT = "last_prompt_time";

    final Object targetLock = new Object();
    /**
     * The target is read only under targetLock, so whoever assigns it should hold the lock as
     * well.
     */
    PlotInterface target;

    /**
     * Commands made before the target was set, oldest first. Null once they have been replayed.
     */
    private List<Command> pending = new ArrayList<>();
    /**
     * In-memory copy of the last prompt time, null until setLastPromptTime is called.
     */
    private Long lastPromptTime;

    private interface Command {
        void run(PlotInterface target);
    }

    /**
     * Runs the command now when the target is set and the backlog is replayed, and keeps it
     * otherwise.
     */
    private void submit(Command command) {
        // The command runs outside the lock, so a slow target call does not block other callers.
        // While a replay is under way pending is not null, so new commands queue behind the
        // backlog instead of overtaking it.
        PlotInterface current;
        synchronized (targetLock) {
            if (pending != null) {
                pending.add(command);
                return;
            }
            current = target;
        }
        command.run(current);
    }

    private PlotInterface currentTarget() {
        synchronized (targetLock) {
            // Answers null until the backlog is drained, so a query never sees the target before
            // the commands made ahead of it.
            return pending == null ? target : null;
        }
    }

    void onTargetSet() {
        // Each pass swaps the queue for an empty list under the lock and runs the taken commands
        // outside it. Commands submitted in the meantime land in the new list and run on the next
        // pass. Example: configure and start are queued; pass one runs both while stop arrives;
        // pass two runs stop; pass three finds the list empty and sets it to null. After that,
        // submit calls the target directly.
        while (true) {
            List<Command> backlog;
            PlotInterface current;
            synchronized (targetLock) {
                // Without a target nothing can run, so the queue is left for a later call. Once
                // the queue has been drained, a further call does nothing.
                if (pending == null || target == null) {
                    return;
                }
                if (pending.isEmpty()) {
                    pending = null;
                    return;
                }
                backlog = pending;
                pending = new ArrayList<>();
                current = target;
            }
            for (Command command : backlog) {
                command.run(current);
            }
        }
    }

    void configure(final String publicToken, final Integer cooldownPeriod, final String smallIcon,
                   final String accentColor, final String channelName, final Integer maxGeofencesMonitored,
                   final boolean forceUpdate, final boolean enableOnFirstRun, final Boolean emulatorTesting) {
        submit(new Command() {
            @Override
            public void run(PlotInterface target) {
                target.configure(publicToken, cooldownPeriod, smallIcon, accentColor, channelName,
                        maxGeofencesMonitored, forceUpdate, enableOnFirstRun, emulatorTesting);
            }
        });
    }

    boolean isEnabled() {
        PlotInterface current = currentTarget();
        // False before the target is ready.
        return current != null && current.isEnabled();
    }

    /**
     * The last prompt time is kept in the app's preferences, so that it outlives the process; with
     * no target yet it is kept in memory only.
     */
    Optional<Long> getLastPromptTime() {
        SharedPreferences preferences = promptPreferences();
        // Preferences win over memory when they hold the key. contains is checked first, so the
        // default of 0 is never returned.
        if (preferences != null && preferences.contains(KEY_LAST_PROMPT)) {
            return Optionals.ofNullable(preferences.getLong(KEY_LAST_PROMPT, 0L));
        }
        // With no stored value the memory copy is used, and that copy is null when the time was
        // never set.
        synchronized (targetLock) {
            return Optionals.ofNullable(lastPromptTime);
        }
    }

    void setLastPromptTime(long time) {
        synchronized (targetLock) {
            lastPromptTime = time;
        }
        // The memory copy is always updated. The preferences are updated only when a
        // BasicPlotInterface target is ready, and apply writes them in the background.
        SharedPreferences preferences = promptPreferences();
        if (preferences != null) {
            preferences.edit().putLong(KEY_LAST_PROMPT, time).apply();
        }
    }

    private SharedPreferences promptPreferences() {
        PlotInterface current = currentTarget();
        // Only BasicPlotInterface exposes a context here, so any other target, or none, gives null
        // and the time stays in memory.
        if (current instanceof BasicPlotInterface) {
            Context context = ((BasicPlotInterface) current).context;
            return context.getSharedPreferences(PROMPT_PREFERENCES, Context.MODE_PRIVATE);
        }
        return null;
    }

    void start() {
        submit(new Command() {
            @Override
            public void run(PlotInterface target) {
                target.start();
            }
        });
    }

    void stop() {
        submit(new Command() {
            @Override
            public void run(PlotInterface target) {
                target.stop();
            }
        });
    }

    void setCooldownPeriod(final int cooldownPeriod) {
        submit(new Command() {
            @Override
            public void run(PlotInterface target) {
                target.setCooldownPeriod(cooldownPeriod);
            }
        });
    }

    void sendLog() {
        submit(new Command() {
            @Override
            public void run(PlotInterface target) {
                target.sendLog();
            }
        });
    }

    void setAdvertisingId(final String advertisingId, final boolean optOut) {
        submit(new Command() {
            @Override
            public void run(PlotInterface target) {
                target.setAdvertisingId(advertisingId, optOut);
            }
        });
    }

    void setSegmentationProperty(final String key, final String value) {
        submit(new Command() {
            @Override
            public void run(PlotInterface target) {
                target.setSegmentationProperty(key, value);
            }
        });
    }

    Collection<NotificationTrigger> getLoadedNotifications() {
        PlotInterface current = currentTarget();
        // Before the target is ready the query returns an empty list instead of waiting.
        return current == null ? Collections.<NotificationTrigger>emptyList() : current.getLoadedNotifications();
    }

    Collection<Geotrigger> getLoadedGeotriggers() {
        PlotInterface current = currentTarget();
        return current == null ? Collections.<Geotrigger>emptyList() : current.getLoadedGeotriggers();
    }

    Collection<SentNotification> getSentNotifications() {
        PlotInterface current = currentTarget();
        return current == null ? Collections.<SentNotification>emptyList() : current.getSentNotifications();
    }

    Collection<SentGeotrigger> getSentGeotriggers() {
        PlotInterface current = currentTarget();
        return current == null ? Collections.<SentGeotrigger>emptyList() : current.getSentGeotriggers();
    }

    void clearSentNotifications() {
        submit(new Command() {
            @Override
            public void run(PlotInterface target) {
                target.clearSentNotifications();
            }
        });
    }

    void clearSentGeotriggers() {
        submit(new Command() {
            @Override
            public void run(PlotInterface target) {
                target.clearSentGeotriggers();
            }
        });
    }

    void sendAttributionEvent(final String event, final String value) {
        submit(new Command() {
            @Override
            public void run(PlotInterface target) {
                target.sendAttributionEvent(event, value);
            }
        });
    }

    void sendTestLocation(final Location location) {
        submit(new Command() {
            @Override
            public void run(PlotInterface target) {
                target.sendTestLocation(location);
            }
        });
    }
}
