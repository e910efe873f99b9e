/*
 * Static argument checks that return their argument, so a check can sit inside an assignment. A
 * null raises NullPointerException, with a "<name> must not be null" message when a name is given.
 * checkString and checkNotEmpty also reject an empty string with IllegalArgumentException.
 * requireNonNull and checkNotEmpty only delegate to the other checks.
 */
package com.calravik.retail.android.internal.util;

/**
 * Argument checks that throw with the name of the argument.
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static <T> T checkNotNull(T value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
        return value;
    }

    public static <T> T requireNonNull(T value) {
        return checkNotNull(value);
    }

    /**
     * Rejects null and empty strings.
     */
    public static String checkString(String value, String name) {
        checkNotNull(value, name);
        // Only zero length counts as empty; a whitespace-only string such as " " passes.
        if (value.isEmpty()) {
            throw new IllegalArgumentException(name + " must not be empty");
        }
        return value;
    }

    /**
     * Rejects null and empty strings.
     */
    public static String checkNotEmpty(String value, String name) {
        return checkString(value, name);
    }
}
