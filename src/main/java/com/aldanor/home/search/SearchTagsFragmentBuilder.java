/*
 * Creates a SearchTagsFragment with an empty argument bundle. The fragment takes no arguments, so
 * injectArguments has nothing to read.
 */
package com.aldanor.home.search;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class SearchTagsFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public SearchTagsFragmentBuilder() {
  }

  public static final void injectArguments(@NonNull SearchTagsFragment target) {
  }

  @NonNull
  public SearchTagsFragment build() {
    SearchTagsFragment fragment = new SearchTagsFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
