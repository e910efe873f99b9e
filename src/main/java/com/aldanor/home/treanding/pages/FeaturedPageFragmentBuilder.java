/*
 * Creates a FeaturedPageFragment with this builder's Bundle as its arguments. The Bundle starts
 * empty and nothing in the class adds to it, so build is the only step needed.
 */
package com.aldanor.home.treanding.pages;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class FeaturedPageFragmentBuilder {
  private final Bundle mArguments;

  public FeaturedPageFragmentBuilder() {
    mArguments = new Bundle();
  }

  @NonNull
  public FeaturedPageFragment build() {
    FeaturedPageFragment fragment = new FeaturedPageFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  public static final void injectArguments(@NonNull FeaturedPageFragment fragment) {
  }
}
