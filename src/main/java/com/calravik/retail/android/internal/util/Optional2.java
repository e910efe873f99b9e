package com.calravik.retail.android.internal.util;

/**
 * An Optional that can also supply a fallback.
 */
public interface Optional2<T> extends Optional<T> {
    T getOrElse(T other);
}
