/*
 * Builds a SearchTrendingFragment whose arguments hold the search text under "searchData".
 * injectArguments copies that text into the fragment.
 */
package com.aldanor.home.search;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class SearchTrendingFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public SearchTrendingFragmentBuilder(@NonNull String searchData) {
    mArguments.putString("searchData", searchData);
  }

  /**
   * Throws IllegalStateException if the fragment has no arguments or lacks the searchData key. A
   * null value still passes, since only the key's presence is checked.
   */
  public static final void injectArguments(@NonNull SearchTrendingFragment target) {
    Bundle extras = target.getArguments();
    if (extras == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!extras.containsKey("searchData")) {
      throw new IllegalStateException("required argument searchData is not set");
    }
    target.mSearchData = extras.getString("searchData");
  }

  @NonNull
  public SearchTrendingFragment build() {
    SearchTrendingFragment fragment = new SearchTrendingFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
