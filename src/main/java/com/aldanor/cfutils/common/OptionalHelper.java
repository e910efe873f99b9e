/*
 * Null-tolerant helpers on annimon Optional that turn failed casts and failed combinations into
 * empty results instead of exceptions.
 */
package com.aldanor.cfutils.common;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.annimon.stream.Exceptional;
import com.annimon.stream.Optional;
import com.annimon.stream.function.Function;

import io.reactivex.functions.Function3;

public class OptionalHelper {

    /**
     * Empty for null or for a value that is not an instance of clazz, since Exceptional catches
     * the ClassCastException.
     */
    @NonNull
    public static <T> Optional<T> cast(@Nullable Object castee, Class<T> clazz) {
        return Optional.ofNullable(castee).flatMap((Function<Object, Optional<T>>) cast -> Exceptional.of(() -> clazz.cast(cast)).getOptional());
    }

    /**
     * The cast is unchecked after erasure, so only null gives empty; a wrong type fails later,
     * where the caller uses T.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public static <T> Optional<T> cast(@Nullable Object castee) {
        return Optional.ofNullable(castee).flatMap((Function<Object, Optional<T>>) cast -> Exceptional.of(() -> (T) castee).getOptional());
    }

    /**
     * Present only when all three inputs are present and the zipper returns without throwing.
     */
    @NonNull
    public static <T1, T2, T3, R> Optional<R> zip(@NonNull Optional<T1> option1, @NonNull Optional<T2> option2, @NonNull Optional<T3> option3, @NonNull Function3<T1, T2, T3, R> zipper) {
        return option1.flatMap((Function<T1, Optional<R>>) t1 -> option2.flatMap((Function<T2, Optional<R>>) t2 -> option3.flatMap((Function<T3, Optional<R>>) t3 -> Exceptional.of(() -> zipper.apply(t1, t2, t3)).getOptional())));
    }
}
