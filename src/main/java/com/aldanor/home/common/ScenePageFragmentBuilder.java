/*
 * Packs a ScenePageFragment's arguments into a Bundle and later copies them into its fields. The
 * constructor takes the two required values, the chained setters add optional ones, and build
 * attaches the Bundle to a new fragment. injectArguments then reads the Bundle back and throws if
 * a required value is missing. The type and the related page go through a Parceler bundler, each
 * stored next to a boolean marker key that records it was set.
 */
package com.aldanor.home.common;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.aldanor.mainactivitycommon.MainActivityPage;
import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;

public final class ScenePageFragmentBuilder {
  private static final ParcelerArgsBundler bundler = new ParcelerArgsBundler();

  private final Bundle mArguments;

  public ScenePageFragmentBuilder(@NonNull SceneDataType sceneDataType, boolean searchFragment) {
    mArguments = new Bundle();
    // injectArguments checks this marker key, not the value itself, to decide whether
    // sceneDataType was supplied.
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.sceneDataType", true);
    bundler.put("sceneDataType", sceneDataType, mArguments);
    mArguments.putBoolean("searchFragment", searchFragment);
  }

  public ScenePageFragmentBuilder relatedPage(@NonNull MainActivityPage relatedPage) {
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.relatedPage", true);
    bundler.put("relatedPage", relatedPage, mArguments);
    return this;
  }

  public ScenePageFragmentBuilder showAds(boolean showAds) {
    mArguments.putBoolean("showAds", showAds);
    return this;
  }

  public ScenePageFragmentBuilder showTags(boolean showTags) {
    mArguments.putBoolean("showTags", showTags);
    return this;
  }

  @NonNull
  public ScenePageFragment build() {
    ScenePageFragment fragment = new ScenePageFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  public static final void injectArguments(@NonNull ScenePageFragment target) {
    Bundle args = target.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.sceneDataType")) {
      throw new IllegalStateException("required argument sceneDataType is not set");
    }
    target.mSceneDataType = (SceneDataType) bundler.get("sceneDataType", args);
    // Optional booleans are copied only when present; otherwise the fragment keeps its field
    // defaults, false for ads and true for tags.
    if (args==null || !args.containsKey("showAds")) {
      } else {
      target.mShowAds = args.getBoolean("showAds");
    }
    if (args==null || !args.containsKey("showTags")) {
      } else {
      target.mShowTags = args.getBoolean("showTags");
    }
    if (!args.containsKey("searchFragment")) {
      throw new IllegalStateException("required argument searchFragment is not set");
    }
    target.mSearchFragment = args.getBoolean("searchFragment");
    // getBoolean gives false for a missing marker, so if relatedPage was never called,
    // mRelatedPage is left unchanged.
    if (!args.getBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.relatedPage")) {
      } else {
      target.mRelatedPage = (MainActivityPage) bundler.get("relatedPage", args);
    }
  }
}
