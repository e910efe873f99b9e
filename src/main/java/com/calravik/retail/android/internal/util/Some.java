/*
 * Present-value Optional2: get and getOrElse both return the held value, and equality and hashing
 * delegate to it.
 */
package com.calravik.retail.android.internal.util;

/**
 * A present value. A null value is rejected, so a Some always holds something.
 */
public final class Some<T> implements Optional2<T> {
    private final T value;

    public Some(T value) {
        if (value == null) {
            throw new NullPointerException("value");
        }
        this.value = value;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public T get() {
        return value;
    }

    @Override
    public T getOrElse(T other) {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        // Equal only to another Some with an equal value, never to a None; since value is never
        // null, no null check is needed.
        return o instanceof Some && value.equals(((Some<?>) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return "Some(" + value + ")";
    }
}
