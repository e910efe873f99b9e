/*
 * Static helpers: null-tolerant equality and emptiness checks, launching the deeplink screen,
 * building a Location, filtering a collection by exact class, removing nulls, and finding the
 * index range of a sorted list whose elements fall within two bounds.
 */
package com.aldanor.cfutils;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;
import com.aldanor.analytics.AnalyticActionEventType;
import com.aldanor.deeplink.DeeplinkActivity;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class CFUtils {

    public static boolean equalsData(Object one, Object another) {
        // True when both are null; false when exactly one is null.
        return one == another || (one != null && another != null && one.equals(another));
    }

    public static void startDeeplinkActivity(@NonNull Context context, @NonNull String uri, @Nullable AnalyticActionEventType event) {
        Intent intent = new Intent(context, DeeplinkActivity.class);
        intent.setData(Uri.parse(uri));
        intent.putExtra(DeeplinkActivity.ANALYTIC_EVENT_KEY, event);
        // NEW_TASK lets a non-activity context start the screen; REORDER_TO_FRONT brings an
        // existing DeeplinkActivity forward instead of stacking another.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    /**
     * @return Pair<Integer - firstIndex, Integer - lastIndex>
     * returns <-1, -1> only if all array elements  beyond the border
     */
    public static <T> Pair<Integer, Integer> findMinIndexWithBorderInSortArray(List<T> data, T fromValue, T toValue, Comparator<? super T> comparator) {
        // The list must be sorted ascending by the comparator. If both ends are within the bounds
        // the whole range is returned; otherwise the method scans forward for the first element in
        // range and, when the last element was out, backward for the last element ≤ toValue at or
        // after it. E.g. [1,3,5,7,9] with bounds 4 and 8 gives (2,3).
        int firstVisiblePosition = 0;
        int lastVisiblePosition = data.size() - 1;

        if (data.isEmpty()) {
            return new Pair<>(-1, -1);
        }

        T firstFoodEntity = data.get(0);
        T lastFoodEntity = data.get(data.size() - 1);

        if (comparator.compare(firstFoodEntity, fromValue) < 0 || comparator.compare(firstFoodEntity, toValue) > 0) {
            firstVisiblePosition = -1;
        }

        if (comparator.compare(lastFoodEntity, toValue) > 0 || comparator.compare(lastFoodEntity, fromValue) < 0 ) {
            lastVisiblePosition = -1;
        }

        // Both ends in range means every element between them is in range, since the list is
        // sorted.
        if ((firstVisiblePosition != -1) && (lastVisiblePosition != -1)) {
            return new Pair<>(firstVisiblePosition, lastVisiblePosition);
        }

        int counter = 0;

        // If the first element was already in range, this loop stops at index 0.
        for (T entity : data) {
            if (comparator.compare(entity, fromValue) >= 0 && comparator.compare(entity, toValue) <= 0) {
                firstVisiblePosition = counter;
                break;
            } else {
                firstVisiblePosition = -1;
            }
            counter++;
        }

        counter = data.size() - 1;

        // When no element is in range the first index stays -1 and the last is already -1, giving
        // (-1, -1); an in-range last element keeps size - 1 and skips the backward scan.
        if (firstVisiblePosition >= 0 && lastVisiblePosition == -1) {
            ListIterator<T> iter = data.listIterator(data.size());
            while (iter.hasPrevious()) {
                T entity = iter.previous();
                if (comparator.compare(entity, toValue) <= 0 && counter >= firstVisiblePosition) {
                    lastVisiblePosition = counter;
                    break;
                } else {
                    lastVisiblePosition = -1;

                }
                counter--;
            }
        }
        return new Pair<>(firstVisiblePosition, lastVisiblePosition);
    }

    @NonNull
    public static Location createLocationFromCoordinates(double latitude, double longitude) {
        // The Location gets an empty provider name.
        Location loc = new Location("");
        loc.setLatitude(latitude);
        loc.setLongitude(longitude);
        return loc;
    }

    public static boolean isNullOrEmpty(@Nullable Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNullOrEmpty(@Nullable Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean nonNull(@Nullable Object object) {
        return object != null;
    }

    @NonNull
    public static <T> Stream<T> streamOfClass(@Nullable Collection<?> collection, @NonNull Class<T> targetClass) {
        // Matches the exact runtime class, so instances of subclasses are dropped.
        return Stream.ofNullable(collection)
                .filter((Predicate<Object>) it -> it.getClass().equals(targetClass))
                .map(targetClass::cast);
    }

    public static <T> boolean removeNullValues(@NonNull List<T> list) {
        // Removes every null, not just the first, and returns true if any was removed.
        return list.removeAll(Collections.singleton(null));
    }
}
