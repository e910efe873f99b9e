/*
 * Creates a TrendingFragment carrying this builder's Bundle, which the constructor makes empty and
 * no method here fills.
 */
package com.aldanor.home.treanding;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class TrendingFragmentBuilder {
  private final Bundle mArguments;

  public TrendingFragmentBuilder() {
    mArguments = new Bundle();
  }

  @NonNull
  public TrendingFragment build() {
    TrendingFragment fragment = new TrendingFragment();
    // Repeated build calls pass the same Bundle object.
    fragment.setArguments(mArguments);
    return fragment;
  }

  public static final void injectArguments(@NonNull TrendingFragment fragment) {
  }
}
