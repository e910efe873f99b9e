/*
 * Icepick injector at the root of the chain that saves and restores mCurrentCity of
 * FeedMeViewPagerFuncFragment. The City value is written and read through an
 * IcepickParcelerBundler, registered under the field name in the static block, instead of a plain
 * Bundle put; restore skips a null bundle.
 */
package com.aldanor.home.map;

import android.os.Bundle;

import com.aldanor.cfutils.IcepickParcelerBundler;
import com.aldanor.data.city.City;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({ "unchecked" })
public class FeedMeViewPagerFuncFragment$$Icepick<T extends FeedMeViewPagerFuncFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.aldanor.home.map.FeedMeViewPagerFuncFragment$$Icepick.", BUNDLERS);
  static {
    BUNDLERS.put("mCurrentCity", new IcepickParcelerBundler<City>());
  }

  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.mCurrentCity = (City) H.getWithBundler(state, "mCurrentCity");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putWithBundler(state, "mCurrentCity", target.mCurrentCity);
  }
}
