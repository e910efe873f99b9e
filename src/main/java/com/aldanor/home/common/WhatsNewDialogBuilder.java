/*
 * Creates a WhatsNewDialog with an empty argument Bundle; the dialog takes no arguments, so
 * injectArguments has nothing to copy.
 */
package com.aldanor.home.common;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class WhatsNewDialogBuilder {
  private final Bundle mArguments;

  public WhatsNewDialogBuilder() {
    mArguments = new Bundle();
  }

  @NonNull
  public WhatsNewDialog build() {
    WhatsNewDialog fragment = new WhatsNewDialog();
    fragment.setArguments(mArguments);
    return fragment;
  }

  public static final void injectArguments(@NonNull WhatsNewDialog target) {
  }
}
