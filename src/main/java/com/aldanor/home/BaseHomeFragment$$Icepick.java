/*
 * Saves and restores the fragment's current city and selected page in a Bundle through Icepick.
 * The city goes through a Parceler-based bundler registered under its field name, and the page is
 * stored as an int. The superclass injector is restored after these fields and saved before them.
 */
package com.aldanor.home;

import android.os.Bundle;

import com.aldanor.cfutils.IcepickParcelerBundler;
import com.aldanor.data.city.City;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class BaseHomeFragment$$Icepick<T extends com.aldanor.home.BaseHomeFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  static {
    BUNDLERS.put("mCurrentCity", new IcepickParcelerBundler<City>());
    H = new Injector.Helper("com.aldanor.home.BaseHomeFragment$$Icepick.", BUNDLERS);
  }

  private static final Injector.Helper H;

  @Override public void restore(T target, Bundle state) {
    // With no saved state the fields keep the values set in the fragment's constructor.
    if (state == null) {
      return;
    }
    target.mCurrentCity = H.getWithBundler(state, "mCurrentCity");
    target.mSelectedPage = H.getInt(state, "mSelectedPage");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putWithBundler(state, "mCurrentCity", target.mCurrentCity);
    H.putInt(state, "mSelectedPage", target.mSelectedPage);
  }
}
