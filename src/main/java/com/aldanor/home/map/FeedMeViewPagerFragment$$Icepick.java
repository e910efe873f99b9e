/*
 * Saves and restores FeedMeViewPagerFragment's mSearchQuery in a Bundle through Icepick, and
 * chains to the parent injector so mCurrentCity is handled as well. Save writes the parent's
 * fields first, restore reads them last, and restore does nothing when the bundle is null.
 */
package com.aldanor.home.map;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({ "unchecked" })
public class FeedMeViewPagerFragment$$Icepick<T extends FeedMeViewPagerFragment> extends FeedMeViewPagerFuncFragment$$Icepick<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.aldanor.home.map.FeedMeViewPagerFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.mSearchQuery = H.getString(state, "mSearchQuery");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "mSearchQuery", target.mSearchQuery);
  }
}
