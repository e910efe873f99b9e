/*
 * Packs a chef and a profile-view flag into a Bundle for a ChefFromMyMenuFragment, then copies
 * them back into its mChef and isProfileView fields. build() attaches the Bundle to a new
 * fragment. injectArguments reads it back and throws IllegalStateException if the Bundle or either
 * value is missing.
 */
package com.aldanor.detail_screens.chefprofile.pages;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.aldanor.data.chef.Chef;
import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;

public final class ChefFromMyMenuFragmentBuilder {
    private final Bundle mArguments = new Bundle();

    private static final ParcelerArgsBundler parcelerBundler = new ParcelerArgsBundler();

    public ChefFromMyMenuFragmentBuilder(@NonNull Chef chef, boolean isProfileView) {
        // Marks that the chef was stored. injectArguments tests this marker, not the "chef" key,
        // before unwrapping, so the two puts belong together.
        mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.chef", true);
        parcelerBundler.put("chef", chef, mArguments);
        mArguments.putBoolean("isProfileView", isProfileView);
    }

    public static final void injectArguments(@NonNull ChefFromMyMenuFragment injectionTarget) {
        Bundle args = injectionTarget.getArguments();
        if (args == null) {
            throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        } else {
            if (!args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.chef")) {
                throw new IllegalStateException("required argument chef is not set");
            }
            injectionTarget.mChef = (Chef) parcelerBundler.get("chef", args);
            // The containsKey check is needed because getBoolean would quietly return false for a
            // missing flag.
            if (!args.containsKey("isProfileView")) {
                throw new IllegalStateException("required argument isProfileView is not set");
            }
            injectionTarget.isProfileView = args.getBoolean("isProfileView");
        }
    }

    @NonNull
    public ChefFromMyMenuFragment build() {
        ChefFromMyMenuFragment fragment = new ChefFromMyMenuFragment();
        fragment.setArguments(mArguments);
        return fragment;
    }
}
