/*
 * Recycler-list base for fragments used as view pager pages; it holds search options in a map and
 * refreshes itself when the host activity reports that its filter view was hidden. Subclasses read
 * mSearchOptions and call the query sync themselves, since nothing here calls it.
 */
package com.aldanor.home.map;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;

import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.aldanor.BaseEvent;
import com.aldanor.baseviews.BaseRecyclerFragmentBinding;
import com.aldanor.bottomnavigationbar.MainActivity;
import com.aldanor.cfutils.StringHelper;
import com.aldanor.cfutils.common.OptionalHelper;
import com.aldanor.mainactivitycommon.MainActivityPage;

import java.util.HashMap;

public abstract class FeedMeBaseFragment<B extends ViewDataBinding> extends BaseRecyclerFragmentBinding<B> {
    @NonNull
    protected HashMap<String, String> mSearchOptions = new HashMap<>();

    @Override
    public boolean isViewPagerFragment() {
        return true;
    }

    /**
     * The map page query goes under "q" only when the host is a MainActivity and the query is
     * non-empty; in every other case "q" is removed, so an old query is dropped.
     */
    protected final void updateSearchMapUsingHomeFilterManager() {
        // check if filter exists on filter manager and update page
        OptionalHelper.cast(getActivity(), MainActivity.class)
            .map((Function<MainActivity, String>) baseActivity -> baseActivity.getSearchQuery(MainActivityPage.MAP_PAGE))
            .filterNot((Predicate<String>) StringHelper::isNullOrEmpty)
            .executeIfPresent(s -> mSearchOptions.put("q", s))
            .executeIfAbsent(() -> mSearchOptions.remove("q"));
    }

    @Override
    public void onEvent(@NonNull BaseEvent e) {
        super.onEvent(e);
        switch (e.getName()) {
            case "MainActivity.onFilterViewHidedEvent":{
                refresh();
                break;
            }
        }
    }

}
