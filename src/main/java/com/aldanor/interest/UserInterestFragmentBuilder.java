/*
 * Creates a UserInterestFragment with an arguments bundle; nothing is put into the bundle, and
 * injectArguments has an empty body.
 */
package com.aldanor.interest;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class UserInterestFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public static final void injectArguments(@NonNull final UserInterestFragment fragment) {
  }

  @NonNull
  public UserInterestFragment build() {
    final UserInterestFragment fragment = new UserInterestFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
