/*
 * Creates a MakeMoneyFragment with an empty argument Bundle; no arguments are set, and
 * injectArguments has an empty body.
 */
package com.aldanor.home.treanding.pages;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class MakeMoneyFragmentBuilder {
  private final Bundle mArguments;

  public MakeMoneyFragmentBuilder() {
    mArguments = new Bundle();
  }

  @NonNull
  public MakeMoneyFragment build() {
    MakeMoneyFragment fragment = new MakeMoneyFragment();
    // Each build call passes the same Bundle object.
    fragment.setArguments(mArguments);
    return fragment;
  }

  public static final void injectArguments(@NonNull MakeMoneyFragment fragment) {
  }
}
