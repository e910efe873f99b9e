package com.calravik.retail.android.internal.service;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Forwards each error to every notifier of the list it was given. The list is kept, not copied, so
 * notifiers added to it later also receive errors.
 */
public final class CompositeErrorNotifier implements ErrorNotifier {

    private final Collection notifiers;

    public CompositeErrorNotifier(Collection notifiers) {
        this.notifiers = notifiers;
    }

    @Override
    public void notifyError(String tag, String message, Throwable error) {
        List<Object> current;
        // The list may grow on another thread, so it is copied under its lock before iterating.
        synchronized (notifiers) {
            current = new ArrayList<Object>(notifiers);
        }
        for (Object notifier : current) {
            try {
                ((ErrorNotifier) notifier).notifyError(tag, message, error);
            } catch (RuntimeException ignored) {
                // One failing notifier must not keep the error from the others.
            }
        }
    }
}
