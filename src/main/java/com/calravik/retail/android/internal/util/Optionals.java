package com.calravik.retail.android.internal.util;

public final class Optionals {
    private Optionals() {
    }

    /**
     * Some for a non-null value, None for null.
     */
    public static <T> Optional2<T> ofNullable(T value) {
        return value == null ? None.<T>instance() : new Some<>(value);
    }

    public static <T> Optional2<T> none() {
        return None.instance();
    }
}
