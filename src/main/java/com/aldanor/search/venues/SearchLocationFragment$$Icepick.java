package com.aldanor.search.venues;

import android.os.Bundle;

import com.aldanor.cfutils.IcepickParcelerBundler;
import com.aldanor.data.city.City;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves and restores the fragment's mCity in a Bundle through the Parceler-based bundler
 * registered under "mCity", chaining to the parent injector.
 */
public class SearchLocationFragment$$Icepick<T extends SearchLocationFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H;

  static {
      BUNDLERS.put("mCity", new IcepickParcelerBundler<City>());
      H = new Injector.Helper("com.aldanor.search.venues.SearchLocationFragment$$Icepick.", BUNDLERS);
  }

  @Override public void restore(T target, Bundle state) {
    // A null state means a fresh start, so neither this field nor parent state is restored.
    if (state == null) {
      return;
    }
    target.mCity = H.getWithBundler(state, "mCity");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    // The parent saves first on save, while restore reads this field before the parent's.
    super.save(target, state);
    H.putWithBundler(state, "mCity", target.mCity);
  }

}
