/*
 * Packs a chef, a profile-view flag and the chef's saved lists into a Bundle for a
 * ChefListFragment, then copies them back into its fields. build() attaches the Bundle to a new
 * fragment. injectArguments fills mChef, isProfileView and mSavedList, and throws
 * IllegalStateException if the Bundle or any value is missing.
 */
package com.aldanor.detail_screens.chefprofile.pages;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.aldanor.data.chef.Chef;
import com.aldanor.data.savedList.SavedList;
import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;

import java.util.List;

public final class ChefListFragmentBuilder {
    private final Bundle mArguments = new Bundle();

    private static final ParcelerArgsBundler parcelerBundler = new ParcelerArgsBundler();

    public ChefListFragmentBuilder(@NonNull Chef chef, boolean isProfileView, @NonNull List<SavedList> savedList) {
        mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.chef", true);
        parcelerBundler.put("chef", chef, mArguments);
        mArguments.putBoolean("isProfileView", isProfileView);
        // Each Parceler-wrapped value gets its own marker key. injectArguments tests the marker,
        // not the value's own key.
        mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.savedList", true);
        // The whole list is wrapped as one value, and it later becomes the adapter's initial data.
        parcelerBundler.put("savedList", savedList, mArguments);
    }

    public static final void injectArguments(@NonNull ChefListFragment injectionTarget) {
        Bundle args = injectionTarget.getArguments();
        if (args == null) {
            throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        } else {
			if (!args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.chef")) {
				throw new IllegalStateException("required argument chef is not set");
			}
        	injectionTarget.mChef = (Chef) parcelerBundler.get("chef", args);
            if (!args.containsKey("isProfileView")) {
                throw new IllegalStateException("required argument isProfileView is not set");
            }
            injectionTarget.isProfileView = args.getBoolean("isProfileView");
            if (!args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.savedList")) {
                throw new IllegalStateException("required argument savedList is not set");
            }
            // The unwrapped value is cast to a list of SavedList without checking its element
            // types.
            injectionTarget.mSavedList = (List<SavedList>) parcelerBundler.get("savedList", args);
        }
    }

    @NonNull
    public ChefListFragment build() {
        ChefListFragment fragment = new ChefListFragment();
        fragment.setArguments(mArguments);
        return fragment;
    }
}
