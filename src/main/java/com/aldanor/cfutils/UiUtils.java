/*
 * Searches a view hierarchy depth-first, in child order, for the first descendant whose class is
 * exactly the requested one. The result is returned as an Optional. Subclasses of the requested
 * class do not match, and the starting view itself is never tested.
 */
package com.aldanor.cfutils;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Function;
import com.aldanor.cfutils.common.OptionalHelper;

public class UiUtils {

    @CheckResult
    @NonNull
    public static <T extends View> Optional<T> findView(@Nullable View view,
                                                        @NonNull final Class<T> viewClass) {
        // A null view or a leaf view has no children to search.
        if (view == null || !(view instanceof ViewGroup)) {
            return Optional.empty();
        }

        return OptionalHelper.cast(view, ViewGroup.class)
                .map((Function<ViewGroup, T>) viewGroup -> {
                    for (int i = 0; i < viewGroup.getChildCount(); i++) {
                        View childAt = viewGroup.getChildAt(i);
                        // Uses exact class equality rather than instanceof, so a subclass of
                        // viewClass is skipped.
                        if (childAt.getClass().equals(viewClass)) {
                            return viewClass.cast(childAt);
                        } else if (childAt instanceof ViewGroup) {
                            // Recurses into nested groups before moving on to later siblings.
                            View foundChild = findView(childAt, viewClass).orElse(null);
                            if (foundChild != null) {
                                return viewClass.cast(foundChild);
                            }
                        }
                    }
                    // Optional.map wraps the result with ofNullable, so null here yields an empty
                    // Optional.
                    return null;
                });
    }

}
