/*
 * Turns a search response into a list of category sections. Each section is shown as a row with a
 * title, a result count and a horizontal list of that category's items. setData is the entry
 * point: it fills the Section constants from the response, drops empty ones and orders the rest by
 * the response's category score. Each row's holder then builds a nested sublist adapter from its
 * section's data. The row's click handler, SeeSearchCategoryDataClickHandler, posts the section's
 * events under the adapter's fragment tag.
 */
package com.aldanor.home.search;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.annotation.UiThread;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.annimon.stream.ComparatorCompat;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.aldanor.AldaNor.R;
import com.aldanor.AldaNor.databinding.ViewSearchItemBinding;
import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.baseviews.BaseViewHolderBinding;
import com.aldanor.data.DataFromServer;
import com.aldanor.data.SearchResponse;
import com.aldanor.data.ServerDataType;
import com.aldanor.home.search.pages.SearchTrendingSublistItemsAdapter;

import java.util.List;

/**
 * Adapter for search datas
 */

public class SearchTrendingAdapter extends BaseRecyclerAdapterBinding<SearchTrendingAdapter.Section, SearchTrendingAdapter.SearchItemViewHolder> {
    /**
     * Starts with no sections, so rows appear only after setData.
     */
    SearchTrendingAdapter(@NonNull final String fragmentTag) {
        super(null, fragmentTag);
    }

    @NonNull
    @Override
    public SearchItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewSearchItemBinding binding = ViewSearchItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SearchItemViewHolder(binding.getRoot());
    }

    /**
     * Every Section first gets its result count, and those with a count of zero or less are
     * dropped. Only the kept ones get their category list, and the result is sorted by category
     * score, highest first. For example, DISH with count 5 and score 0.4, VENUE with count 3 and
     * score 0.9, and CHEF with count 0 give [HOT_SPOTS, DISHES]. Runs on the UI thread because it
     * notifies the adapter.
     */
    @UiThread
    public void setData(@NonNull SearchResponse searchResponse) {
        setDataListAndNotifyChange(Stream.of(Section.values())
                .map((Function<Section, Section>) e -> e.setResultCount(searchResponse.getResultCount(e.getServerType())))
                .filter((Predicate<Section>) e -> e.getResultCount() > 0)
                .map((Function<Section, Section>) e -> e.setData((List) searchResponse.getDataByCategory().get(e.getServerType())))
                .sorted(ComparatorCompat.reversed(ComparatorCompat.comparingDouble((Section e) -> searchResponse.getCategoryScore(e.getServerType()))))
                .toList());
    }

    class SearchItemViewHolder extends BaseViewHolderBinding<ViewSearchItemBinding, Section> {
        private SearchItemViewHolder(@NonNull final View itemView) {
            super(itemView);

            // The click handler is set once per holder and reused across binds, and its events
            // carry the adapter's fragment tag.
            getBinding().setClickHandler(new SeeSearchCategoryDataClickHandler(mFragmentTag));
        }

        @Override
        public void setData(@NonNull final Section item) {
            getBinding().setTitle(getString(item.getTitleStringRes()));
            getBinding().setResultCount(item.getResultCount());
            getBinding().setData(item.getServerType());
            // A new sublist adapter is built on every bind, so a recycled holder shows the current
            // section's items and not those of the section it showed before.
            SearchTrendingSublistItemsAdapter adapter = new SearchTrendingSublistItemsAdapter(item.getData(), mFragmentTag);
            getBinding().contentList.setAdapter(adapter);
            getBinding().contentList.setNestedScrollingEnabled(false);
            setHorizontalLayoutManager(itemView.getContext(), getBinding().contentList);
        }


    }

    /**
     * A fixed set of result categories, each tied to a server data type and a title string. Each
     * constant is one shared instance, so resultCount and data hold whatever the last setData call
     * wrote, for every adapter that reads them.
     */
    enum Section {
        DISHES(ServerDataType.DISH, R.string.search_trending_dishes),
        EXPERTS(ServerDataType.CHEF, R.string.search_results_top_experts),
        GUIDES(ServerDataType.COLLECTION, R.string.search_results_guides),
        HOT_SPOTS(ServerDataType.VENUE, R.string.search_trending_hot_spots),
        STORIES(ServerDataType.STORY, R.string.search_results_stories),
        VIDEOS(ServerDataType.BC_VIDEO, R.string.search_results_videos);

        @NonNull
        private final ServerDataType serverType;
        @StringRes
        private final int titleStringRes;
        private int resultCount;
        @Nullable
        private List<DataFromServer> data;

        Section(@NonNull ServerDataType serverType, @StringRes int titleStringRes) {
            // Every declared constant passes a non-null type, so this check only matters for a
            // constant added later with null.
            if (serverType == null) {
                throw new NullPointerException("serverType");
            }
            this.serverType = serverType;
            this.titleStringRes = titleStringRes;
        }

        @NonNull
        public ServerDataType getServerType() {
            return serverType;
        }

        public int getTitleStringRes() {
            return titleStringRes;
        }

        /**
         * Setters return this so that setData can chain them inside stream map steps.
         */
        public Section setData(@Nullable List<DataFromServer> data) {
            this.data = data;
            return this;
        }

        @Nullable
        public List<DataFromServer> getData() {
            return data;
        }

        public Section setResultCount(int resultCount) {
            this.resultCount = resultCount;
            return this;
        }

        public int getResultCount() {
            return resultCount;
        }
    }
}
