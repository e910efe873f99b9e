/*
 * Shows or hides the soft keyboard for a view through the input method service taken from the
 * application context. Each call does nothing when that lookup yields an empty Optional.
 */
package com.aldanor.cfutils.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.annimon.stream.Optional;
import com.aldanor.AldanorApp;
import com.aldanor.cfutils.common.OptionalHelper;

public class ViewUtils {

    public static void showKeyboard(@NonNull View view) {
        // Focus comes first because showSoftInput works on the focused view.
        view.requestFocus();
        getInputManager().ifPresent((imm) -> imm.showSoftInput(view, 0));
    }

    public static void hideKeyboard(@NonNull View view) {
        getInputManager().ifPresent((imm) -> imm.hideSoftInputFromWindow(view.getWindowToken(), 0));
    }

    @NonNull private static Optional<InputMethodManager> getInputManager() {
        return OptionalHelper.cast(AldanorApp.getContext().getSystemService(Context.INPUT_METHOD_SERVICE), InputMethodManager.class);
    }

}
