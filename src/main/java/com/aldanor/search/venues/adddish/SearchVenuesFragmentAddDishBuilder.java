/*
 * Packs the required searchString into a Bundle set as the fragment's arguments. The static
 * injectArguments reads it back into the fragment, and throws when the arguments or the key are
 * missing.
 */
package com.aldanor.search.venues.adddish;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class SearchVenuesFragmentAddDishBuilder {
  private final Bundle mArguments = new Bundle();

  public SearchVenuesFragmentAddDishBuilder(@NonNull String searchString) {
    mArguments.putString("searchString", searchString);
  }

  public static final void injectArguments(@NonNull SearchVenuesFragmentAddDish fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      // A fragment made with its constructor instead of build() has no arguments and fails here.
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("searchString")) {
      throw new IllegalStateException("required argument searchString is not set");
    }
    fragment.mSearchString = args.getString("searchString");
  }

  @NonNull
  public SearchVenuesFragmentAddDish build() {
    SearchVenuesFragmentAddDish fragment = new SearchVenuesFragmentAddDish();
    // Every fragment built by one builder receives the same Bundle instance.
    fragment.setArguments(mArguments);
    return fragment;
  }
}
