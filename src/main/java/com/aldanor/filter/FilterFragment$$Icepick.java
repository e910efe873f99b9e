/*
 * Saves and restores FilterFragment's option map and filter-section flag through Icepick. The map
 * goes through the Parceler bundler registered under its field name, and the flag is stored as a
 * plain boolean. Restore does nothing for a null Bundle.
 */
package com.aldanor.filter;

import android.os.Bundle;

import com.aldanor.cfutils.IcepickParcelerBundler;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class FilterFragment$$Icepick<T extends FilterFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  static {
    BUNDLERS.put("mOptionsMap", new IcepickParcelerBundler<Map>());
  }

  private static final Injector.Helper H = new Injector.Helper("com.aldanor.filter.FilterFragment$$Icepick.", BUNDLERS);

  @Override
  public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.mOptionsMap = (java.util.Map<java.lang.String, java.lang.String>) H.getWithBundler(state, "mOptionsMap");
    target.mShowFilterSection = H.getBoolean(state, "mShowFilterSection");
    // Own fields are read before the superclass restore and written after the superclass save.
    super.restore(target, state);
  }

  @Override
  public void save(T target, Bundle state) {
    super.save(target, state);
    H.putWithBundler(state, "mOptionsMap", target.mOptionsMap);
    H.putBoolean(state, "mShowFilterSection", target.mShowFilterSection);
  }

}
