/*
 * Stores a layout id in a Bundle under the key "resLayout" and attaches that Bundle to a new
 * two-option dialog. injectArguments reads the key back into mResLayout. It throws
 * IllegalStateException when the fragment has no arguments or the key is absent.
 */
package com.aldanor;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class BaseAlertDialogWithTwoOptionsBuilder {

  private final Bundle mArguments = new Bundle();

  public BaseAlertDialogWithTwoOptionsBuilder(int l_resLayout) {
    mArguments.putInt("resLayout", l_resLayout);
  }

  @NonNull public static BaseAlertDialogWithTwoOptions newBaseAlertDialogWithTwoOptions(int l_resLayout) {
    return new BaseAlertDialogWithTwoOptionsBuilder(l_resLayout).build();
  }

  public static final void injectArguments(@NonNull BaseAlertDialogWithTwoOptions fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("resLayout")) {
      throw new IllegalStateException("required argument resLayout is not set");
    }
    fragment.mResLayout = args.getInt("resLayout");
  }

  @NonNull public BaseAlertDialogWithTwoOptions build() {
    BaseAlertDialogWithTwoOptions fragment = new BaseAlertDialogWithTwoOptions();
    // The same Bundle instance is attached on every build call, so fragments built from one
    // builder share it.
    fragment.setArguments(mArguments);
    return fragment;
  }

}
