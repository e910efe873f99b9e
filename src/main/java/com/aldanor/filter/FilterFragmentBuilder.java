/*
 * Carries the fragment's required arguments. The constructor stores the options map through a
 * Parceler bundler plus a boolean marker key, along with the show-filter-section flag, and build
 * attaches them to a new fragment. injectArguments reads both values back into the fragment's
 * fields and throws IllegalStateException when the arguments, the marker or the flag are missing.
 */
package com.aldanor.filter;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;

import java.util.Map;

public final class FilterFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  private static final ParcelerArgsBundler bundler = new ParcelerArgsBundler();

  /**
   * Injects the arguments that were specified in the particular builder
   * to injection target of the corresponding TargetClass.
   *
   * @param  target The injection target, where the arguments should be injected into.
   * @see `Fragment#getArguments()`
   */
  public final static void injectArguments(@NonNull FilterFragment target) {
    Bundle args = target.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    // Presence of the map argument is proven by the marker key, not by the bundled map itself.
    if (!args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.optionsMap")) {
      throw new IllegalStateException("required argument optionsMap is not set");
    }
    target.mOptionsMap = (Map<java.lang.String, java.lang.String>) bundler.get("optionsMap", args);
    if (!args.containsKey("showFilterSection")) {
      throw new IllegalStateException("required argument showFilterSection is not set");
    }
    target.mShowFilterSection = args.getBoolean("showFilterSection");
  }

  @NonNull
  public FilterFragment build() {
    FilterFragment frag = new FilterFragment();
    frag.setArguments(mArguments);
    return frag;
  }

  public FilterFragmentBuilder(@NonNull Map<java.lang.String, java.lang.String> optionsMap,
      boolean showFilterSection) {
    // The marker is set alongside the bundled map so injectArguments can check presence with
    // containsKey.
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.optionsMap", true);
    bundler.put("optionsMap", optionsMap, mArguments);
    mArguments.putBoolean("showFilterSection", showFilterSection);
  }
}
