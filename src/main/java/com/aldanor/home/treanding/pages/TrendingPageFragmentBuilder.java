/*
 * Creates a TrendingPageFragment whose arguments are this builder's Bundle, created empty in the
 * constructor. Nothing adds to it, and injectArguments reads nothing back.
 */
package com.aldanor.home.treanding.pages;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class TrendingPageFragmentBuilder {
  private final Bundle mArguments;

  public TrendingPageFragmentBuilder() {
    mArguments = new Bundle();
  }

  @NonNull
  public TrendingPageFragment build() {
    TrendingPageFragment fragment = new TrendingPageFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  public static final void injectArguments(@NonNull TrendingPageFragment fragment) {
  }
}
