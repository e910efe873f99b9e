package com.calravik.retail.android.internal.util;

/**
 * A value that may be absent. Check isEmpty before calling get.
 */
public interface Optional<T> {
    boolean isEmpty();

    /**
     * Throws IllegalStateException when empty.
     */
    T get();
}
