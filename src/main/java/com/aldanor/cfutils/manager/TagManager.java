/*
 * Keeps the most recent search terms in a process-wide singleton list, newest first and capped at
 * ten entries. It loads the saved tags when the singleton is created, updates the list on each
 * search event, and writes the whole list back to shared preferences.
 */
package com.aldanor.cfutils.manager;

import android.support.annotation.NonNull;

import com.aldanor.BaseEvent;
import com.aldanor.SharedPreferencesManager;
import com.aldanor.cfutils.StringHelper;
import com.aldanor.cfutils.common.OptionalHelper;
import com.aldanor.cfutils.rx.BaseCompletableObserver;

import java.util.LinkedList;
import java.util.List;

import timber.log.Timber;

public class TagManager {

  private static final TagManager INSTANCE = new TagManager();
  @NonNull
  private final List<String> mLastSearches = new LinkedList<>();
  
  private TagManager() {
    // The load is async, so getLastSearches can return an empty or partial list until it
    // completes; errors are only logged.
    SharedPreferencesManager.getRecentTags()
        .subscribe(mLastSearches::addAll, Timber::e);
  }
  
  @NonNull
  public List<String> getLastSearches() {
    // Returns the live list, so callers see later updates.
    return mLastSearches;
  }
  
  public static TagManager getInstance() {
    return INSTANCE;
  }
  
  public void onEvent(@NonNull final BaseEvent event) {
    switch (event.getName()) {
      case "HomeViewSearchManager.ON_SEARCH_MADE_EVENT":
        // Non-String data or an empty trimmed search is ignored.
        OptionalHelper.cast(event.getData(), String.class)
            .map(String::trim)
            .filterNot(StringHelper::isNullOrEmpty)
            .ifPresent(search -> {
              // The comparison is exact and case-sensitive. A repeat moves to the front: with [a,
              // b, c], the search "b" gives [b, a, c].
              if (mLastSearches.contains(search)) {
                mLastSearches.remove(search);
              }
              mLastSearches.add(0, search);
              // One add per event means at most one entry needs trimming; an eleventh entry drops
              // the oldest, at the end.
              if (mLastSearches.size() > 10) {
                mLastSearches.remove(mLastSearches.size() - 1);
              }
              SharedPreferencesManager.updateRecentTags(mLastSearches)
                  .subscribe(new BaseCompletableObserver());
            });
        
        break;
      default:
    }
  }
}
