package com.aldanor.home.mystuff;

import android.os.Bundle;
import android.support.annotation.NonNull;

/**
 * A builder class for {@link MyStuffFragment}
 */
public final class MyStuffFragmentBuilder {

    /**
     * This stays empty, but build() still attaches it, so the new fragment never has null
     * arguments.
     */
    private final Bundle mArguments = new Bundle();

    /**
     * {@link MyStuffFragment} has no arguments, so there is nothing to inject.
     *
     * @param fragment The target instance for the fields to be injected.
     */
    public static final void injectArguments(@NonNull MyStuffFragment fragment) {}


    /** @return an instance of {@link MyStuffFragment} */
    @NonNull
    public MyStuffFragment build() {
        MyStuffFragment fragment = new MyStuffFragment();
        fragment.setArguments(mArguments);
        return fragment;
    }
}
