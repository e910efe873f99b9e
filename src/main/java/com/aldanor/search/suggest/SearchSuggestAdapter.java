/*
 * Drives a RecyclerView of search suggestions with at most four rows: a top result, then sections
 * of dishes, chefs and restaurants with at most three items each. setData sorts the results and
 * makes the first one the top row. It groups the rest by exact class into sections, in order of
 * first appearance, and records each row's view type in mTypesMap. getItemCount, getItemViewType
 * and onBindViewHolder all read that map, and without it the list shows one no-results row.
 * Binding clears and refills a row's item container, and taps post events through EventsSender.
 */
package com.aldanor.search.suggest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldanor.BaseEvent;
import com.aldanor.AldaNor.R;
import com.aldanor.AldaNor.databinding.SearchItemBinding;
import com.aldanor.AldaNor.databinding.SearchNoResultItemBinding;
import com.aldanor.AldaNor.databinding.SearchSuggestHolderBinding;
import com.aldanor.EventsSender;
import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.baseviews.BaseViewHolderBinding;
import com.aldanor.cfutils.CFViewManager;
import com.aldanor.data.DataFromServer;
import com.aldanor.data.ScoreComparator;
import com.aldanor.data.chef.Chef;
import com.aldanor.data.dish.Dish;
import com.aldanor.data.venue.Venue;
import com.aldanor.search.SearchOnClickHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class SearchSuggestAdapter extends BaseRecyclerAdapterBinding<DataFromServer, BaseViewHolderBinding> {

    /**
     * View type of the single row shown while mTypesMap is null; types 0 to 3 are top, dishes,
     * chefs and venues.
     */
    private final static int EMPTY = 4;

    /**
     * Taken from the parent in onCreateViewHolder and used by the image loading in ViewHolder.
     */
    private Context mContext;

    /**
     * Maps row position to view type; its size is the item count, and null means nothing is
     * loaded.
     */
    private HashMap<Integer, Integer> mTypesMap = null;

    private DataFromServer mTop = null;
    private ArrayList<Dish> mDishes = null;
    private ArrayList<Chef> mChefs = null;
    private ArrayList<Venue> mVenues = null;

    public SearchSuggestAdapter(List<DataFromServer> list) {
        super(list, null);
    }

    /**
     * Records a row's view type and notifies the RecyclerView; once four rows exist, further calls
     * are ignored. Example: setTop on an empty adapter creates the map and puts position 0, and
     * with size 1 it changes row 0. A following section at position 1 brings the size to 2 and
     * inserts row 1.
     */
    public void addItemToTypesMap(int position, int type) {
        if (mTypesMap == null) {
            mTypesMap = new HashMap<>();
        }

        if (mTypesMap.size() < 4) {
            // A new position after the first is an inserted row. The first replaces the
            // no-results row, and an existing position is only refreshed.
            if (mTypesMap.put(position, type) == null && mTypesMap.size() > 1) {
                notifyItemInserted(getItemCount() - 1);
            } else if (getItemCount() > 0) {
                notifyItemChanged(getItemCount() - 1);
            }
        }
    }

    /**
     * Any earlier map and lists are dropped with a full refresh, which leaves the single
     * no-results row. The passed list is sorted and emptied in place, so the caller's list is
     * consumed.
     */
    public void setData(ArrayList<DataFromServer> data) {
        if (mTypesMap != null) {
            mTypesMap = null;
            mTop = null;
            mDishes = null;
            mChefs = null;
            mVenues = null;
            notifyDataSetChanged();
        }

        if (data == null || data.isEmpty()) {
            //надо убрать тексты и ничего больше не делать :)
            return;
        }

        // After sorting with ScoreComparator, the first element becomes the top row and is removed
        // so it does not also appear in a section.
        Collections.sort(data, new ScoreComparator());

        DataFromServer dataItem = data.get(0);

        this.setTop(dataItem);
        data.remove(dataItem);

        addNextItemsToAdapter(data);
    }

    /**
     * Collects items whose runtime class equals the given class exactly; subclasses do not match.
     */
    private ArrayList<? extends DataFromServer> getList(ArrayList<DataFromServer> data, Class curentObject) {
        ArrayList<DataFromServer> result = new ArrayList<>();
        for (DataFromServer dataItem : data) {
            if (dataItem.getClass().equals(curentObject)) {
                result.add(dataItem);
            }
        }
        return result;
    }

    /**
     * Builds one section per class, starting at row 1, in the order each class first appears in
     * the sorted list. Example: for Dish a, Venue b, Dish c, Dish d, Dish e, the dishes section at
     * row 1 keeps a, c and d, and the venues section at row 2 keeps b. Each pass removes every
     * item of the chosen class, so the loop ends when the list is empty.
     */
    private void addNextItemsToAdapter(ArrayList<DataFromServer> data) {

        ArrayList<Chef> tmpChefs = null;
        ArrayList<Dish> tmpDishes = null;
        ArrayList<Venue> tmpVenues = null;

        int position = 1;

        while (data != null && !data.isEmpty()) {
            DataFromServer dataItem = data.get(0);

            // Null entries are dropped without taking a row.
            if (dataItem == null) {
                data.remove(0);
                continue;
            }

            Class curentObject = dataItem.getClass();

            if (curentObject.equals(Chef.class)) {
                tmpChefs = (ArrayList<Chef>) getList(data, curentObject);
                // The whole group is removed before it is cut to three, so the extra chefs cannot
                // start another chef section.
                data.removeAll(tmpChefs);
                if (!tmpChefs.isEmpty()) {
                    if (tmpChefs.size() > 3) {
                        tmpChefs.subList(3, tmpChefs.size()).clear();
                    }
                }

                this.setChef(tmpChefs, position);

            } else if (curentObject.equals(Dish.class)) {
                tmpDishes = (ArrayList<Dish>) getList(data, curentObject);
                data.removeAll(tmpDishes);
                if (!tmpDishes.isEmpty()) {
                    if (tmpDishes.size() > 3) {
                        tmpDishes.subList(3, tmpDishes.size()).clear();
                    }
                }

                this.setDishes(tmpDishes, position);

            } else if (curentObject.equals(Venue.class)) {
                tmpVenues = (ArrayList<Venue>) getList(data, curentObject);
                data.removeAll(tmpVenues);
                if (!tmpVenues.isEmpty()) {
                    if (tmpVenues.size() > 3) {
                        tmpVenues.subList(3, tmpVenues.size()).clear();
                    }
                }

                this.setVenues(tmpVenues, position);
            } else {
                // Any other class gets no section and no row.
                data.removeAll(getList(data, curentObject));
                continue;
            }

            // Only a created section advances the row position.
            position++;
        }

        // Since && binds tighter than ||, this resets when there is no top item and either no chef
        // list was built or the chef, dish and venue lists are all empty. setData(null) then
        // leaves the no-results row.
        if (mTop == null
                && (tmpChefs == null
                || tmpChefs.isEmpty()
                && (tmpDishes == null || tmpDishes.isEmpty())
                && (tmpVenues == null || tmpVenues.isEmpty()))) {

            this.setData(null);
        } else {
            // Otherwise, classes that got no section are added as null lists, shown as "No
            // results" headers, until row 3 is filled. Example: top plus dishes gives a count of 2
            // and lastItem 1, so chefs go to row 2 and restaurants to row 3.
            int lastItem = this.getItemCount() - 1;

            if (lastItem < 3) {
                if (tmpChefs == null) {
                    this.setChef(null, ++lastItem);
                }
                if (tmpDishes == null && lastItem < 3) {
                    this.setDishes(null, ++lastItem);
                }
                if (tmpVenues == null && lastItem < 3) {
                    this.setVenues(null, ++lastItem);
                }
            }
        }
    }

    public void setTop(DataFromServer top) {
        mTop = top;
        this.addItemToTypesMap(0, 0);
    }

    public void setDishes(ArrayList<Dish> dishes, int position) {
        mDishes = dishes;
        this.addItemToTypesMap(position, 1);
    }

    public void setChef(ArrayList<Chef> chefs, int position) {
        mChefs = chefs;
        this.addItemToTypesMap(position, 2);
    }

    public void setVenues(ArrayList<Venue> venues, int position) {
        mVenues = venues;
        this.addItemToTypesMap(position, 3);
    }

    /**
     * With a null map the type is always EMPTY. A position missing from the map unboxes null and
     * throws, which is caught and treated as type 0.
     */
    @Override
    public int getItemViewType(int position) {
        int type;

        if (mTypesMap != null) {
            try {
                type = mTypesMap.get(position);
            } catch (Exception e) {
                e.printStackTrace();
                type = 0;
            }
        } else {
            type = EMPTY;
        }

        return type;
    }

    @Override
    public BaseViewHolderBinding onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is refreshed each time a holder is created, which happens before any bind
        // uses it.
        mContext = parent.getContext();

        BaseViewHolderBinding vh;

        if (viewType == EMPTY) {
            SearchNoResultItemBinding binding = SearchNoResultItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            vh = new EmptyViewHolder(binding.getRoot());
        } else {
            SearchSuggestHolderBinding binding = SearchSuggestHolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            vh = new ViewHolder(binding.getRoot());
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(BaseViewHolderBinding holder, int position) {
        int type = this.getItemViewType(position);

        // Types 0 to 3 require a ViewHolder; the EMPTY type gets the no-results holder, whose
        // setData does nothing.
        switch (type) {
            case 0:
                ((ViewHolder) holder).setTop();
                break;
            case 1:
                ((ViewHolder) holder).setDishes();
                break;
            case 2:
                ((ViewHolder) holder).setChefs();
                break;
            case 3:
                ((ViewHolder) holder).setVenues();
                break;
            default:
                holder.setData(null);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One row while nothing is loaded, so the no-results row is shown.
        return mTypesMap != null ? mTypesMap.size() : 1;
    }


    /**
     * Holder for the no-results row; its binding gets a SearchOnClickHandler and it shows no data.
     */
    public class EmptyViewHolder extends BaseViewHolderBinding<SearchNoResultItemBinding, Object> {
        public EmptyViewHolder(View v) {
            super(v);
            this.getBinding().setClickHandler(new SearchOnClickHandler());
        }

        @Override
        public void setData(Object data) {

        }
    }

    /**
     * Holder for the top row and every section; its set methods read the adapter's current fields
     * rather than data passed through setData.
     */
    public class ViewHolder extends BaseViewHolderBinding<SearchSuggestHolderBinding, Object> {

        public ViewHolder(View v) {
            super(v);
        }

        @Override
        public void setData(Object data) {

        }

        /**
         * Inflates one item row into the holder's container and fills it according to the item's
         * class. Dishes get a small image with the default placeholder. Chefs get a round image in
         * the separate chef view and "Chef " before the name. Venues get a square image with a
         * fixed placeholder drawable. A missing image leaves the URL empty, and any other class
         * still gets a row with empty texts.
         */
        private void addItemToViewHolder(DataFromServer dataItem) {

            SearchItemBinding item = SearchItemBinding.inflate(LayoutInflater.from(this.itemView.getContext()), this.getBinding().itemHolder, false);

            item.searchImage.setVisibility(View.VISIBLE);
            item.chefImage.setVisibility(View.GONE);

            String itemName = "";
            String itemDesc = "";
            String imageUrl = "";

            // Classes are matched here by simple name, unlike the exact class comparison in
            // getList.
            if (dataItem.getClass().getSimpleName().equals(Dish.class.getSimpleName())) {
                Dish dish = (Dish) dataItem;
                if (dish.getImage() != null) {
                    imageUrl = dish.getImage().getSmall();
                }
                itemName = dish.getName();
                itemDesc = dish.getSecondCopyWithCity();

                CFViewManager.setImageWithDefaultPlaceholder(mContext, imageUrl, item.searchImage);

            } else if (dataItem.getClass().getSimpleName().equals(Chef.class.getSimpleName())) {
                Chef chef = (Chef) dataItem;
                if (chef.getImage() != null) {
                    imageUrl = chef.getImage().getSquare_260();
                }
                itemName = "Chef " + chef.getFullName();
                itemDesc = chef.getVenueGroupsInSingleString();

                item.searchImage.setVisibility(View.GONE);
                item.chefImage.setVisibility(View.VISIBLE);

                CFViewManager.setChefRoundImage(mContext, imageUrl, item.chefImage);
            } else if (dataItem.getClass().getSimpleName().equals(Venue.class.getSimpleName())) {
                Venue venue = (Venue) dataItem;
                if (venue.getImage() != null) {
                    imageUrl = venue.getImage().getSquare_260();
                }

                CFViewManager.setImage(mContext, imageUrl, item.searchImage, R.drawable.feedme_no_avatar_big, false);

                itemName = venue.getName();
                itemDesc = venue.getSecondCopy();
            }

            item.searchName.setText(itemName);
            item.searchDesc.setText(itemDesc);

            // Tapping an item posts the start-click-item event carrying that item.
            item.getRoot().setOnClickListener(clickDataEvent(dataItem));

            this.getBinding().itemHolder.addView(item.getRoot());
        }

        private void addListToViewHolder(ArrayList<? extends DataFromServer> dataList) {
            if (dataList != null) {
                for (DataFromServer dataItem : dataList) {
                    this.addItemToViewHolder(dataItem);
                }
            }
        }

        /**
         * Header taps post the start-feed-me event with the section's filter value: 1 from dishes,
         * 2 from chefs and 0 from restaurants.
         */
        private View.OnClickListener goToFeedMeClickListener(int filter) {
            return v -> {
                EventsSender.postEvent(new BaseEvent("SearchSuggestFragmentStartFeedMeEvent", filter));
            };
        }

        private View.OnClickListener clickDataEvent(DataFromServer dataItem) {
            return v -> {
                EventsSender.postEvent(new BaseEvent("SearchSuggestFragmentStartClickItemEvent", dataItem));
            };
        }

        public void setTop() {
            // The container is cleared first because a recycled holder still holds the item rows
            // from its previous binding.
            this.getBinding().itemHolder.removeAllViews();

            if (mTop != null) {
                this.getBinding().title.setText("Top Results (" + mTop.getClass().getSimpleName() + ")");
                this.getBinding().title.setOnClickListener(clickDataEvent(mTop));

                addItemToViewHolder(mTop);
            } else {
                // With no top item, the title is blanked and stops taking clicks.
                this.getBinding().title.setText("");
                this.getBinding().title.setClickable(false);
            }
        }

        public void setDishes() {
            this.getBinding().itemHolder.removeAllViews();

            // A null list, as used for the filler sections, shows a grey "No results" header and
            // no items; a non-null list shows its items under a clickable header.
            if (mDishes != null) {

                this.getBinding().title.setText("Dishes (See all results)");
                this.getBinding().title.setOnClickListener(goToFeedMeClickListener(1));

                addListToViewHolder(mDishes);

            } else {
                this.getBinding().title.setText(CFViewManager.getGreyBlackSpanna("Dishes (No results)", ""));
                this.getBinding().title.setClickable(false);
            }
        }

        /**
         * Follows setDishes, with the chef list, filter value 2 and round chef images.
         */
        public void setChefs() {
            this.getBinding().itemHolder.removeAllViews();

            if (mChefs != null) {
                this.getBinding().title.setText("Chefs (See all results)");
                this.getBinding().title.setOnClickListener(goToFeedMeClickListener(2));

                addListToViewHolder(mChefs);

            } else {
                this.getBinding().title.setText(CFViewManager.getGreyBlackSpanna("Chefs (No results)", ""));
                this.getBinding().title.setClickable(false);
            }
        }

        /**
         * Follows setDishes, with the venue list shown under a Restaurants header and filter value
         * 0.
         */
        public void setVenues() {
            this.getBinding().itemHolder.removeAllViews();

            if (mVenues != null) {
                this.getBinding().title.setText("Restaurants (See all results)");
                this.getBinding().title.setOnClickListener(goToFeedMeClickListener(0));

                addListToViewHolder(mVenues);

            } else {
                this.getBinding().title.setText(CFViewManager.getGreyBlackSpanna("Restaurants (No results)", ""));
                this.getBinding().title.setClickable(false);
            }
        }
    }
}
