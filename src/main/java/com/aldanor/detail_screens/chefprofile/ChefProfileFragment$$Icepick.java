/*
 * Saves and restores four fields of a ChefProfileFragment to and from a Bundle through the Icepick
 * Injector helper, keyed by field name with H holding the key prefix. The chef goes through the
 * Parceler-based bundler registered under "mChef" in BUNDLERS. restore does nothing on a null
 * bundle and runs the superclass restore after its own fields, while save calls the superclass
 * first.
 */
package com.aldanor.detail_screens.chefprofile;

import android.os.Bundle;

import com.aldanor.cfutils.IcepickParcelerBundler;
import com.aldanor.data.chef.Chef;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ChefProfileFragment$$Icepick<T extends ChefProfileFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final Injector.Helper H = new Injector.Helper("com.aldanor.detail_screens.chefprofile.ChefProfileFragment$$Icepick.", BUNDLERS);

  static {
    BUNDLERS.put("mChef", new IcepickParcelerBundler<>());
  }

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.mChef = H.getWithBundler(state, "mChef");
    target.mFirstStart = (java.lang.Boolean) H.getBoxedBoolean(state, "mFirstStart");
    target.mSelectedPage = H.getInt(state, "mSelectedPage");
    target.shouldRefreshList = H.getBoolean(state, "shouldRefreshList");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putWithBundler(state, "mChef", target.mChef);
    H.putBoxedBoolean(state, "mFirstStart", target.mFirstStart);
    H.putInt(state, "mSelectedPage", target.mSelectedPage);
    H.putBoolean(state, "shouldRefreshList", target.shouldRefreshList);
  }
}
