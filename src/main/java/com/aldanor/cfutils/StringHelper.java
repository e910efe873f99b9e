/*
 * String checks where whitespace-only counts as empty, plus title-casing of space-separated words.
 */
package com.aldanor.cfutils;

import android.support.annotation.NonNull;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;

public class StringHelper {

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    public static boolean isNullOrEmpty(CharSequence sequence) {
        // Delegates through toString, so a sequence of only spaces is also empty.
        return sequence == null || isNullOrEmpty(sequence.toString());
    }

    @NonNull
    public static String toTitleCase(@NonNull String text) {
        // The text is trimmed, split on single spaces, each word capitalised, and the words
        // rejoined. For example, " hELLO wORLD " becomes "Hello World".
        return Stream.of(text.trim().split(" "))
                .map((Function<String, String>) word -> Character.toUpperCase(word.charAt(0)) + word.substring(1).toLowerCase())
                .collect(Collectors.joining(" "));
    }

}
