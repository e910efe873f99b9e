/*
 * Saves and restores ChefListFragment's shouldRefreshList flag in an instance-state Bundle. The
 * flag is stored under a key prefixed with this class's full name, so it does not clash with other
 * entries in the same Bundle.
 */
package com.aldanor.detail_screens.chefprofile.pages;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ChefListFragment$$Icepick<T extends ChefListFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper
      helper =
      new Injector.Helper("com.aldanor.detail_screens.chefprofile.pages.ChefListFragment$$Icepick.",
          BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null state means nothing was saved, so the field and the superclass state are both left as
    // they are.
    if (state != null) {
      target.shouldRefreshList = helper.getBoolean(state, "shouldRefreshList");
      super.restore(target, state);
    }
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    helper.putBoolean(state, "shouldRefreshList", target.shouldRefreshList);
  }
}
