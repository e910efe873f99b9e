/*
 * Packs a chef, a profile-view flag and a parent tag into a Bundle, then unpacks them into a
 * ChefFeaturedContentFragment. The constructor fills the Bundle and build() attaches it to a new
 * fragment. injectArguments must then run on that fragment to copy the values into its fields. It
 * fails fast with IllegalStateException when the Bundle or any value is absent.
 */
package com.aldanor.detail_screens.chefprofile.pages;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.aldanor.data.chef.Chef;
import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;

public final class ChefFeaturedContentFragmentBuilder {
    private final Bundle mArguments = new Bundle();

    /**
     * Shared by every builder instance. It wraps the chef through Parceler so that a model class
     * can travel inside a Bundle.
     */
    private static final ParcelerArgsBundler parcelerBundler = new ParcelerArgsBundler();

    public ChefFeaturedContentFragmentBuilder(@NonNull Chef chef, boolean isProfileView, @NonNull String parentTag) {
        // The chef's presence is signalled by this marker key rather than by the "chef" key
        // itself, and injectArguments checks only the marker before unwrapping.
        mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.chef", true);
        parcelerBundler.put("chef", chef, mArguments);
        mArguments.putBoolean("isProfileView", isProfileView);
        mArguments.putString("parentTag", parentTag);
    }

    public static final void injectArguments(@NonNull ChefFeaturedContentFragment injectionTarget) {
        Bundle args = injectionTarget.getArguments();
        if (args == null) {
            throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        } else {
			if (!args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.chef")) {
				throw new IllegalStateException("required argument chef is not set");
			}
        	injectionTarget.mChef = (Chef) parcelerBundler.get("chef", args);
            if (!args.containsKey("parentTag")) {
                throw new IllegalStateException("required argument parentTag is not set");
            }
            injectionTarget.parentTag = args.getString("parentTag");
            if (!args.containsKey("isProfileView")) {
                throw new IllegalStateException("required argument isProfileView is not set");
            }
            injectionTarget.isProfileView = args.getBoolean("isProfileView");
        }
    }

    @NonNull
    public ChefFeaturedContentFragment build() {
        ChefFeaturedContentFragment fragment = new ChefFeaturedContentFragment();
        fragment.setArguments(mArguments);
        return fragment;
    }
}
