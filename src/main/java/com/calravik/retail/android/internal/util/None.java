/*
 * Singleton empty Optional2: isEmpty is true, get throws, and getOrElse returns the fallback.
 */
package com.calravik.retail.android.internal.util;

/**
 * The absent value. There is one shared instance.
 */
public final class None<T> implements Optional2<T> {
    private static final None<Object> INSTANCE = new None<>();

    private None() {
    }

    @SuppressWarnings("unchecked")
    public static <T> None<T> instance() {
        // The one INSTANCE serves every type argument, which works because None stores no value of
        // type T.
        return (None<T>) INSTANCE;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public T get() {
        throw new IllegalStateException("No value present");
    }

    @Override
    public T getOrElse(T other) {
        return other;
    }

    @Override
    public String toString() {
        return "None";
    }
}
