/*
 * Creates a StoriesFragment and hands it the builder's Bundle as its arguments.
 */
package com.aldanor.home.stories;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class StoriesFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public static final void injectArguments(@NonNull StoriesFragment fragment) {
  }

  @NonNull
  public StoriesFragment build() {
    // Each call to build gives a new fragment the same Bundle instance.
    StoriesFragment fragment = new StoriesFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
