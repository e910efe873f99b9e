/*
 * Writes mSearchTitle into a Bundle and reads it back, chaining to the base home fragment helper.
 * On save, the base runs first; on restore, this field is read first and a null Bundle is ignored.
 */
package com.aldanor.home.stories;

import android.os.Bundle;

import com.aldanor.home.BaseHomeFragment$$Icepick;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class StoriesFragment$$Icepick<T extends StoriesFragment> extends BaseHomeFragment$$Icepick<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.aldanor.home.stories.StoriesFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    // Only the title goes through the state Bundle; the fragment's search options map is not
    // stored here.
    target.mSearchTitle = H.getString(state, "mSearchTitle");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "mSearchTitle", target.mSearchTitle);
  }
}
