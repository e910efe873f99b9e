package com.aldanor.search.venues;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class SearchVenuesFragmentBuilder {

  private final Bundle mArguments;

  /**
   * Creates a builder for a {@link com.aldanor.search.venues.SearchVenuesFragment} fragment.
   *
   * @param searchString mandatory {@link java.lang.String} argument
   */
  public SearchVenuesFragmentBuilder(@NonNull String searchString) {
    // build() passes this same Bundle instance to every fragment it creates.
    mArguments = new Bundle();
    mArguments.putString("searchString", searchString);
  }

  /**
   * Injects the arguments set in the builder into the fragment
   *
   * @param fragment the fragment to inject arguments into
   */
  public static final void injectArguments(@NonNull SearchVenuesFragment fragment) {
    Bundle arguments = fragment.getArguments();
    // Fails fast when the fragment was created without this builder's arguments.
    if (arguments == null) throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    // Only the key's presence is checked, not whether its value is null.
    if (!arguments.containsKey("searchString")) {
      throw new IllegalStateException("required argument searchString is not set");
    }
    // Overwrites the fragment's default empty search string.
    fragment.mSearchString = arguments.getString("searchString");
  }

  /**
   * Creates a new instance of the {@link com.aldanor.search.venues.SearchVenuesFragment} fragment initialized with the arguments set in this builder
   *
   * @return a new {@link com.aldanor.search.venues.SearchVenuesFragment} instance
   */
  @NonNull
  public SearchVenuesFragment build() {
    SearchVenuesFragment fragment = new SearchVenuesFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
