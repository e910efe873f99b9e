package com.aldanor.home.mystuff.pages;

import android.os.Bundle;
import android.support.annotation.NonNull;

/**
 * Builder for the for-you page. The Bundle stays empty, but build() still attaches it, so
 * arguments are never null.
 */
public final class ForYouMyStuffPageFragmentBuilder {
    private final Bundle mArguments = new Bundle();

    /**
     * {@link ForYouMyStuffPageFragment} has no arguments, so there is nothing to inject.
     *
     * @param fragment The target instance for the fields to be injected.
     */
    public static final void injectArguments(@NonNull ForYouMyStuffPageFragment fragment) {}

    /** @return an instance of {@link ForYouMyStuffPageFragment} */
    @NonNull
    public ForYouMyStuffPageFragment build() {
        ForYouMyStuffPageFragment fragment = new ForYouMyStuffPageFragment();
        fragment.setArguments(mArguments);
        return fragment;
    }
}
