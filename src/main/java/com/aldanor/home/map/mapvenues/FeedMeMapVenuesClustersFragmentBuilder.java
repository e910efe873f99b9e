/*
 * Creates FeedMeMapVenuesClustersFragment instances with an empty argument Bundle attached.
 * injectArguments does nothing, since the fragment reads no arguments, and each build() returns a
 * new fragment.
 */
package com.aldanor.home.map.mapvenues;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class FeedMeMapVenuesClustersFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public FeedMeMapVenuesClustersFragmentBuilder() {
  }

  public static final void injectArguments(@NonNull FeedMeMapVenuesClustersFragment instance) {
  }

  @NonNull
  public FeedMeMapVenuesClustersFragment build() {
    FeedMeMapVenuesClustersFragment fragment = new FeedMeMapVenuesClustersFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
