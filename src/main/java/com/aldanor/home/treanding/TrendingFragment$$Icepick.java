/*
 * Saves and restores TrendingFragment's featured tag name in a Bundle under the key
 * "mFeaturedTagName", and hands inherited fields to the BaseHomeFragment helper. Restore leaves
 * the target untouched when the Bundle is null.
 */
package com.aldanor.home.treanding;

import android.os.Bundle;

import com.aldanor.home.BaseHomeFragment$$Icepick;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class TrendingFragment$$Icepick<T extends TrendingFragment> extends BaseHomeFragment$$Icepick<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.aldanor.home.treanding.TrendingFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    // This field is restored before super is called, while save calls super first; both sides must
    // use the same key string.
    target.mFeaturedTagName = H.getString(state, "mFeaturedTagName");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "mFeaturedTagName", target.mFeaturedTagName);
  }
}
