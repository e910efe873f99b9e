/*
 * Saves the fragment's mQuery and mRelatedPage into a Bundle and restores them, calling the parent
 * injector so fields saved by parent classes are handled too. The keys are the field names.
 */
package com.aldanor.home.common;

import android.os.Bundle;

import com.aldanor.mainactivitycommon.MainActivityPage;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ScenePageFragment$$Icepick<T extends com.aldanor.home.common.ScenePageFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.aldanor.home.common.ScenePageFragment$$Icepick.", BUNDLERS);
  public void restore(T target, Bundle state) {
    // A null state means nothing was saved, so the fields keep their current values.
    if (state == null) return;
    target.mQuery = H.getString(state, "mQuery");
    target.mRelatedPage = (MainActivityPage) H.getSerializable(state, "mRelatedPage");
    super.restore(target, state);
  }
  public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "mQuery", target.mQuery);
    H.putSerializable(state, "mRelatedPage", target.mRelatedPage);
  }
}
