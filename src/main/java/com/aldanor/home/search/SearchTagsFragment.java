/*
 * Shows two wrapping grids of search tags. Recent searches are read once from the tag manager when
 * the view is created. Trending tags are requested from the server after load and filled in when
 * the matching event reaches onEvent. Both grids use SearchTagAdapter, and its click events also
 * come back through onEvent. There each click is logged to analytics and reposted as a search-made
 * event under this fragment's detail tag.
 */
package com.aldanor.home.search;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.aldanor.BaseEvent;
import com.aldanor.AldaNor.R;
import com.aldanor.AldaNor.databinding.FragmentSearchTagsBinding;
import com.aldanor.EventsSender;
import com.aldanor.analytics.AnalyticActionEventType;
import com.aldanor.analytics.Analytics;
import com.aldanor.analytics.entities.AnalyticFeatureSelectButtonPropertyType;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.analytics.events.SnowplowUnstructuredEvent;
import com.aldanor.baseviews.BaseFragmentBinding;
import com.aldanor.cfutils.CFUtils;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.cfutils.common.OptionalHelper;
import com.aldanor.cfutils.manager.TagManager;
import com.aldanor.home.treanding.Tag;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

public class SearchTagsFragment extends BaseFragmentBinding<FragmentSearchTagsBinding> {
    @NonNull
    private SearchTagAdapter mTagSearchAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_search_tags;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The trending adapter starts empty, and only this instance is updated later with the
        // names from the server response.
        mTagSearchAdapter = new SearchTagAdapter(null, getDetailTag());
        getBinding().trendingTagsRecyclerView.setAdapter(mTagSearchAdapter);
        getBinding().trendingTagsRecyclerView.setLayoutManager(createFlexboxLayoutManager(view));

        // set recent searches adapter
        final List<String> lastSearches = TagManager.getInstance().getLastSearches();
        // With null or empty recent searches, both the heading and the list are hidden instead of
        // showing an empty block.
        if (CFUtils.isNullOrEmpty(lastSearches)) {
            getBinding().recentTagsTitleView.setVisibility(View.GONE);
            getBinding().recentTagsRecyclerView.setVisibility(View.GONE);
        } else {
            getBinding().recentTagsRecyclerView.setAdapter(new SearchTagAdapter(lastSearches, getDetailTag()));
            // Each RecyclerView gets its own layout manager, because one manager instance can be
            // attached to only a single RecyclerView.
            getBinding().recentTagsRecyclerView.setLayoutManager(createFlexboxLayoutManager(view));
        }
    }

    @NonNull
    private FlexboxLayoutManager createFlexboxLayoutManager(@NonNull View view) {
        final FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(view.getContext());
        layoutManager.setAlignItems(AlignItems.FLEX_START);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        return layoutManager;
    }

    @Override
    protected void startPostloadData() {
        // After the base postload work, trending tags are requested. The reply is expected as an
        // event named GET_TRENDING_TAGS_EVENT_NAME, addressed with this fragment's detail tag.
        super.startPostloadData();

        //The data from BE server
        DataFromServerProvider.getInstance().getTrendingTags(GET_TRENDING_TAGS_EVENT_NAME, getDetailTag());
    }

    private final static String GET_TRENDING_TAGS_EVENT_NAME = "getTrendingTagsEvent";

    @Override
    public void onEvent(@NonNull final BaseEvent event) {
        super.onEvent(event);
        switch (event.getName()) {
            // The data is cast to a List, and an element is kept only if it is a Tag with a
            // non-null name. If the cast yields nothing, the result is an empty list. For example,
            // [a Tag named Soup, null, a String] becomes ["Soup"].
            case GET_TRENDING_TAGS_EVENT_NAME:
                // map the received tags to their names
                final List<String> tagNames = OptionalHelper.cast(event.getData(), List.class)
                        .stream().flatMap((Function) (Function<Iterable, Stream>) Stream::of).withoutNulls()
                        .map((Function<Object, Object>) e -> OptionalHelper.cast(e, Tag.class).map(Tag::getName).orElse(null)).withoutNulls().toList();
                mTagSearchAdapter.setDataListAndNotifyChange(tagNames);
                break;

            // Tag clicks from either grid arrive here with the tag string as data. The click is
            // tracked first, then reposted under the search-made event name with the same tag and
            // this fragment's detail tag.
            case "onSearchTagClickedEvent":
                trackOnTagClickedAnalytic((String) event.getData());

                // resend as on search made event
                EventsSender.postEvent(
                        new BaseEvent<>("HomeViewSearchManager.ON_SEARCH_MADE_EVENT", event.getData(), getDetailTag()));
                break;
        }
    }

    /**
     * Logs a button-select event with the search-tag property key and the clicked tag as its first
     * value.
     */
    private void trackOnTagClickedAnalytic(@NonNull String tag) {
        Analytics.trackSnowplowEvent(SnowplowUnstructuredEvent.builder()
                .action(AnalyticActionEventType.BUTTON_SELECT)
                .property(AnalyticFeatureSelectButtonPropertyType.SEARCH_TAG.getKey())
                .value1(tag)
                .build()
        );
    }

    @Nullable
    @Override
    public ScreenAnalyticEvent getScreenViewAnalyticEvent() {
        return ScreenAnalyticEvent.SEARCH_BLANK;
    }
}
