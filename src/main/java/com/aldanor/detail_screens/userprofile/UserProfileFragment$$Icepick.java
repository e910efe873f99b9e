/*
 * Saves and restores the fragment's shouldRefreshList flag in a Bundle, under a key prefixed with
 * this class name. Restore does nothing for a null bundle and reads the flag before delegating to
 * the parent injector. Save delegates first, then writes the flag.
 */
package com.aldanor.detail_screens.userprofile;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class UserProfileFragment$$Icepick<T extends UserProfileFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.aldanor.detail_screens.userprofile.UserProfileFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.shouldRefreshList = H.getBoolean(state, "shouldRefreshList");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "shouldRefreshList", target.shouldRefreshList);
  }
}
