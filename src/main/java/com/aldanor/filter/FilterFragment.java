/*
 * Shows filter controls for a venue feed and keeps the user's choices in mOptionsMap, a map from
 * option names to comma-joined strings that the builder seeds and Icepick keeps across recreation.
 * Views are bound in onCreateView, then onStart selects the buttons matching the map, taking
 * neighborhoods and cuisine categories from the CoreData cache or asking the server and waiting
 * for onEvent. Price, sort and open-now clicks edit the map at once, while neighborhood and
 * cuisine buttons open list screens whose picks return in onActivityResult. Apply hands the map
 * and a readable title back and finishes the activity.
 */
package com.aldanor.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.annimon.stream.Stream;
import com.aldanor.BaseEvent;
import com.aldanor.CoreData;
import com.aldanor.R;
import com.aldanor.analytics.Analytics;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.baseviews.BaseFragment;
import com.aldanor.cfutils.IcepickParcelerBundler;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.data.filtercategories.FilterCategories;
import com.aldanor.filter.cuisines.CuisinesActivity;
import com.aldanor.filter.neighborshoods.NeighborhoodsActivity;

import icepick.State;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

/**
 * Lets the user pick filter options and returns them<br>
 * to the calling activity.<br>
 */
public class FilterFragment extends BaseFragment {

    /**
     * Request codes that tell onActivityResult whether a returned list came from the neighborhoods
     * screen or a cuisines screen.
     */
    private final static int FILTER_LIST_REQUEST_CODE = 2002;
    private final static int CUISINES_REQUEST_CODE = 2003;

    /**
     * Event names passed to the server provider; onEvent switches on them to know which request a
     * reply answers.
     */
    private final static String EVENT_GET_NEIGHBORS = "FilterFragmentGetNeighborsEvent";
    private final static String EVENT_GET_CUISINES = "FilterFragmentGetCuisinesEvent";

    /**
     * Keys of mOptionsMap; cuisine selections instead use "cuisine_types" followed by the category
     * name, and reset keeps any "q" entry.
     */
    private final static String FEED_ME_FILTER_OPTION_NEIGHBORHOODS = "neighborhoods";
    private final static String FEED_ME_FILTER_OPTION_PRICE_TIERS = "price_tiers";
    private final static String FEED_ME_FILTER_OPTION_RANK_BY = "rank_by";
    private final static String FEED_ME_FILTER_OPTION_OPEN = "open_now";

    /**
     * Current filter as option name to a comma-joined value, e.g. "price_tiers" to "1,3". It is
     * what applyFilter returns, and Icepick keeps it through recreation with a Parceler bundler.
     */
    @NonNull
    @State(IcepickParcelerBundler.class) Map<String, String> mOptionsMap = new HashMap<>();
    /**
     * When false, the cuisine button holder is hidden, updateViews skips loading neighborhoods,
     * and a different screen analytics event is reported.
     */
    @State boolean mShowFilterSection  = true;

    /**
     * Selected neighborhoods and the full list to pick from; both are sent to the neighborhoods
     * screen.
     */
    private ArrayList<String> mNeighbors    = new ArrayList<>();
    private ArrayList<String> mAllNeighbors = new ArrayList<>();

    /**
     * Selected cuisines per category name, the same name used as that category button's tag; the
     * list is passed as the preselection when the button is tapped.
     */
    private Map<String, ArrayList<String>> mCuisinesSelectedMap = new HashMap<>();

    private LinearLayout mNeighborsButton;

    private Button mTiersButton_1;
    private Button mTiersButton_2;
    private Button mTiersButton_3;
    private Button mTiersButton_4;
    private Button mSortRelevantButton;
    private Button mSortNewestButton;
    private Button mSortClosestButton;
    private Button mOpenVenuesButton;
    private Button mApplyButton;

    private LinearLayout mFilterButtonsHolder;

    /**
     * Static buttons that share one click listener and are all deselected on reset; cuisine
     * buttons are not in it and have their own listener.
     */
    private List<View> mButtons;

    @Override
    protected int getLayoutResource() {
        return R.layout.feedme_filter;
    }

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        mNeighborsButton = (LinearLayout)view.findViewById(R.id.filter_neighborhood_button);
        setDefaultText(mNeighborsButton, "ALL NEIGHBORHOODS");

        // A cached category list builds the buttons now; otherwise a progress alert stays up until
        // the server reply reaches onEvent, which builds them then.
        ArrayList<FilterCategories> categories = CoreData.getInstance().getCuisines();

        mFilterButtonsHolder = (LinearLayout)view.findViewById(R.id.filter_buttons_holder);
        // Visibility follows mShowFilterSection, which injected arguments or restored state set
        // before the view is created.
        mFilterButtonsHolder.setVisibility(mShowFilterSection ? View.VISIBLE : View.GONE);

        if (categories != null) {
            addCuisinesCategories(categories);
        } else {
            showProgressAlert();
            DataFromServerProvider.getInstance().getCuisines(EVENT_GET_CUISINES);
        }

        mTiersButton_1 = (Button)view.findViewById(R.id.filter_tier_1_button);
        mTiersButton_2 = (Button)view.findViewById(R.id.filter_tier_2_button);
        mTiersButton_3 = (Button)view.findViewById(R.id.filter_tier_3_button);
        mTiersButton_4 = (Button)view.findViewById(R.id.filter_tier_4_button);

        mSortRelevantButton = (Button)view.findViewById(R.id.filter_sort_relevant_button);
        mSortNewestButton   = (Button)view.findViewById(R.id.filter_sort_newest_button);
        mSortClosestButton  = (Button)view.findViewById(R.id.filter_sort_closest_button);

        mOpenVenuesButton   = (Button)view.findViewById(R.id.filter_open_button);

        mApplyButton = (Button)view.findViewById(R.id.filter_apply_button);

        mButtons = Arrays.asList(mNeighborsButton,
                mTiersButton_1, mTiersButton_2, mTiersButton_3, mTiersButton_4,
                mOpenVenuesButton,
                mApplyButton,
                mSortRelevantButton, mSortNewestButton, mSortClosestButton);

        // Selection state is not set here; updateViews sets it in onStart from mOptionsMap.
        Stream.of(mButtons).forEach(button -> button.setOnClickListener(getOnClickListener()));

        return view;
    }

    /**
     * Adds one button per category that has options, tagged with the category name so updateViews
     * and setCuisinesListData can find it with findViewWithTag. Null or empty input, or a call
     * before the holder exists, adds nothing.
     */
    private void addCuisinesCategories(ArrayList<FilterCategories> categoriesList) {
        if (mFilterButtonsHolder == null || categoriesList == null || categoriesList.isEmpty())
            return;

        for (FilterCategories category : categoriesList) {
            if (category.getOptions() != null && !category.getOptions().isEmpty()) {

                String cuisinesTitle = category.getName();
                View cuisinesView = LayoutInflater.from(getActivity()).inflate(R.layout.feedme_filter_button, mFilterButtonsHolder, false);
                cuisinesView.setTag(cuisinesTitle);

                setDefaultText(cuisinesView, "ALL " + cuisinesTitle);

                // This tap does not change selection; the button is selected or cleared only when
                // the cuisines screen returns a result.
                cuisinesView.setOnClickListener(view -> {
                    ArrayList<String> selectedCuisines = mCuisinesSelectedMap.get(cuisinesTitle);

                    startListCuisines(selectedCuisines, cuisinesTitle);
                });

                mFilterButtonsHolder.addView(cuisinesView);
            }
        }
    }

    /**
     * Reports the feed filter screen when the filter section is shown and the media filter screen
     * otherwise.
     */
    @Override
    @Nullable
    public ScreenAnalyticEvent getScreenViewAnalyticEvent() {
        return mShowFilterSection ? ScreenAnalyticEvent.FEED_ME_FILTER : ScreenAnalyticEvent.MEDIA_FILTER;
    }

    /**
     * Both replies dismiss the progress alert and cache non-empty lists in CoreData so later
     * screens skip the request; a null or empty reply hides the neighborhood button or adds no
     * cuisine buttons.
     */
    @Override
    public void onEvent(@NonNull BaseEvent event) {
        ArrayList eventData;
        switch (event.getName()) {
            case EVENT_GET_NEIGHBORS:
                deleteProgressAlert();
                eventData = (ArrayList) event.getData();
                if (eventData != null && !eventData.isEmpty()) {
                    CoreData.getInstance().setNeighborhoods(eventData);
                }
                updateNeighbors(eventData);
                break;

            case EVENT_GET_CUISINES:
                deleteProgressAlert();
                eventData = (ArrayList) event.getData();
                if (eventData != null && !eventData.isEmpty()) {
                    CoreData.getInstance().setCuisines(eventData);
                }
                addCuisinesCategories(eventData);
                break;
        }
    }

    /**
     * A null or empty list keeps the previous mAllNeighbors and hides the button, leaving nothing
     * to pick from.
     */
    private void updateNeighbors(ArrayList<String> allNeighbors) {
        if (allNeighbors != null && !allNeighbors.isEmpty()) {
            mAllNeighbors = allNeighbors;
            mNeighborsButton.setVisibility(View.VISIBLE);
        } else {
            mNeighborsButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        updateViews();
    }

    /**
     * Reflects mOptionsMap onto the buttons. Selection is only set to true here, never cleared, so
     * buttons selected earlier stay selected.
     */
    private void updateViews() {
        if (mShowFilterSection) {
            mAllNeighbors = CoreData.getInstance().getNeighborhoods();

            // An empty cache triggers a server request; updateNeighbors still runs right away and
            // hides the button until the reply arrives.
            if (mAllNeighbors == null || mAllNeighbors.isEmpty()) {
                showProgressAlert();
                DataFromServerProvider.getInstance().getNeighborhoods(EVENT_GET_NEIGHBORS);
            }

            updateNeighbors(mAllNeighbors);
        }

        // Records whether rank_by held a known value; if not, relevance is selected as the default
        // sort.
        boolean originalBySet = false;
        for (String option : mOptionsMap.keySet()) {
            String value = mOptionsMap.get(option);
            if (option.equals(FEED_ME_FILTER_OPTION_RANK_BY)) {
                // Relevance is stored as an empty rank_by value, the same value the relevant-sort
                // click writes.
                if (value.equals("")) {
                    mSortRelevantButton.setSelected(true);
                    originalBySet = true;
                }
                if (value.equals("newest")) {
                    mSortNewestButton.setSelected(true);
                    originalBySet = true;
                }
                if (value.equals("closest")) {
                    mSortClosestButton.setSelected(true);
                    originalBySet = true;
                }
            } else if (option.equals(FEED_ME_FILTER_OPTION_PRICE_TIERS)) {
                // Tiers are matched by digit, e.g. "1,3" selects the first and third tier buttons.
                if (value.contains("1")) mTiersButton_1.setSelected(true);
                if (value.contains("2")) mTiersButton_2.setSelected(true);
                if (value.contains("3")) mTiersButton_3.setSelected(true);
                if (value.contains("4")) mTiersButton_4.setSelected(true);
            } else if (option.equals(FEED_ME_FILTER_OPTION_OPEN)) {
                if (value.equals("true")) {
                    mOpenVenuesButton.setSelected(true);
                }
            } else if (option.equals(FEED_ME_FILTER_OPTION_NEIGHBORHOODS)) {
                // Rebuilds the selection as a list so it can be passed to the neighborhoods screen
                // and shown through setText.
                mNeighbors = new ArrayList<>(Arrays.asList(value.split(",")));
                mNeighborsButton.setSelected(true);
                setText(mNeighborsButton, mNeighbors);
            }
            else if (option.contains("cuisine_types") && mFilterButtonsHolder != null) {
                // The rest of the key after the prefix is the category name and button tag, e.g.
                // key "cuisine_typesAsian" gives tag "Asian".
                String optionName = option.substring("cuisine_types".length());
                View cuisinesView = mFilterButtonsHolder.findViewWithTag(optionName);

                if (cuisinesView != null) { // !=null if option tag correspond data
                    // Also fills mCuisinesSelectedMap so a later tap on this button opens the
                    // cuisines screen with these items preselected.
                    ArrayList<String> list = new ArrayList<>(Arrays.asList(value.split(",")));

                    cuisinesView.setSelected(true);
                    setText(cuisinesView, list);

                    mCuisinesSelectedMap.put(optionName, list);
                }
            }
        }

        if (!originalBySet) {
            mSortRelevantButton.setSelected(true);
        }
    }

    /**
     * Selection is toggled first, so each case reads the new state. Sort buttons then force
     * themselves on and the other two off, so a second tap cannot leave no sort chosen.
     */
    View.OnClickListener getOnClickListener() {
        return view -> {
            view.setSelected(!view.isSelected());
            switch (view.getId()) {
                case R.id.filter_tier_1_button:
                    addOption(FEED_ME_FILTER_OPTION_PRICE_TIERS, view.isSelected(), "1");
                    break;
                case R.id.filter_tier_2_button:
                    addOption(FEED_ME_FILTER_OPTION_PRICE_TIERS, view.isSelected(), "2");
                    break;
                case R.id.filter_tier_3_button:
                    addOption(FEED_ME_FILTER_OPTION_PRICE_TIERS, view.isSelected(), "3");
                    break;
                case R.id.filter_tier_4_button:
                    addOption(FEED_ME_FILTER_OPTION_PRICE_TIERS, view.isSelected(), "4");
                    break;
                case R.id.filter_sort_relevant_button:
                    mSortRelevantButton.setSelected(true);
                    Stream.of(mSortClosestButton, mSortNewestButton).forEach(b -> b.setSelected(false));
                    addOption(FEED_ME_FILTER_OPTION_RANK_BY, view.isSelected(), "");
                    break;
                case R.id.filter_sort_newest_button:
                    mSortNewestButton.setSelected(true);
                    Stream.of(mSortClosestButton, mSortRelevantButton).forEach(b -> b.setSelected(false));
                    addOption(FEED_ME_FILTER_OPTION_RANK_BY, view.isSelected(), "newest");
                    break;
                case R.id.filter_sort_closest_button:
                    mSortClosestButton.setSelected(true);
                    Stream.of(mSortNewestButton, mSortRelevantButton).forEach(b -> b.setSelected(false));
                    addOption(FEED_ME_FILTER_OPTION_RANK_BY, view.isSelected(), "closest");
                    break;
                case R.id.filter_open_button:
                    // Open-now is stored as "true" when on and removed when off; the value passed
                    // here is not used for this key.
                    addOption(FEED_ME_FILTER_OPTION_OPEN, view.isSelected(), "");
                    break;
                case R.id.filter_apply_button:
                    applyFilter();
                    break;
                case R.id.filter_neighborhood_button:
                    // This button's selection is driven only by the neighborhoods screen's result,
                    // so the toggle above is undone.
                    view.setSelected(false);
                    startListFilter(NeighborhoodsActivity.class, mNeighbors, FILTER_LIST_REQUEST_CODE);
                    break;
            }
        };
    }

    /**
     * Updates one key for a toggled button: open_now becomes "true", rank_by takes the given
     * value, and a price tier is appended to the comma list. Turning off removes the key, except
     * for price tiers, where only that tier is cut out and the key goes once the list is empty.
     */
    private void addOption(String option, boolean selected, String optionValues) {
        String optionValue = mOptionsMap.get(option);
        if (selected) {
            if (option.equals(FEED_ME_FILTER_OPTION_OPEN)) {
                mOptionsMap.put(option, "true");
            } else if (option.equals(FEED_ME_FILTER_OPTION_PRICE_TIERS)) {
                if (optionValue == null) {
                    mOptionsMap.put(option, optionValues);
                } else {
                    mOptionsMap.put(option, optionValue + "," + optionValues);
                }
            } else if (option.equals(FEED_ME_FILTER_OPTION_RANK_BY)) {
                mOptionsMap.put(option, optionValues);
            }
        } else {
            if (optionValue != null) {
                if (option.equals(FEED_ME_FILTER_OPTION_PRICE_TIERS)) {
                    if (optionValue.contains(optionValues)) {
                        String newValue;
                        // Chooses which separator to drop. With "1,3": removing "1" (index 0,
                        // before the last character) replaces "1," giving "3"; removing "3" (the
                        // last character) replaces ",3" giving "1"; removing "3" from "3" alone
                        // leaves "" and the key is removed.
                        if (optionValue.indexOf(optionValues) < optionValue.length() -1) {
                            newValue = optionValue.replace(optionValues + ",", "");
                        } else if (optionValue.contains(",")) {
                            newValue = optionValue.replace("," + optionValues, "");
                        } else {
                            newValue = optionValue.replace(optionValues, "");
                        }
                        if (newValue == null || newValue.isEmpty()) {
                            mOptionsMap.remove(option);
                        } else {
                            mOptionsMap.put(option, newValue);
                        }
                    }
                } else {
                    mOptionsMap.remove(option);
                }
            }

        }
    }

    /**
     * Returns the map wrapped with Parceler under "FeedMeFragmentFilterResponse" together with a
     * title built by FilterTitle, logs the map as a string to analytics, then finishes the host
     * activity with RESULT_OK.
     */
    private void applyFilter() {
        Intent returnIntent = new Intent();
        Bundle bundle       = new Bundle();
        bundle.putParcelable("FeedMeFragmentFilterResponse", Parcels.wrap(mOptionsMap));
        returnIntent.putExtras(bundle);
        returnIntent.putExtra("FeedMeFragmentFilterTitle", new FilterTitle().getFilterTitle(mOptionsMap, this));
        Analytics.postEvent(Analytics.Events.UserFilter, "filter_string", mOptionsMap.toString());
        getActivity().setResult(Activity.RESULT_OK, returnIntent);
        getActivity().finish();
    }

    /**
     * Opens a list screen with the current selection; only the neighborhoods request also carries
     * mAllNeighbors as the list to choose from.
     */
    private void startListFilter(Class activityClass, ArrayList<String> selectedList, int requestCode) {
        Intent intent = new Intent(getActivity(), activityClass);
        Bundle bundle = new Bundle();

        bundle.putParcelable("com.aldanor.filter.BaseFilterActivity.EXTRAS.selectedlist", Parcels.wrap(selectedList));
        if (requestCode == FILTER_LIST_REQUEST_CODE) {
            bundle.putParcelable("com.aldanor.filter.neighborshoods.NeighborhoodsActivity.extras.allNeighborhoods",
                    Parcels.wrap(mAllNeighbors));
        }

        intent.putExtras(bundle);

        startActivityForResult(intent, requestCode);
    }

    /**
     * The selection extra is left out when nothing is selected for this category; the category
     * name is always sent under the option-name extra.
     */
    private void startListCuisines(ArrayList<String> selectedList, String cuisinesTitle) {
        Intent intent = new Intent(getActivity(), CuisinesActivity.class);
        Bundle bundle = new Bundle();

        if (selectedList != null && !selectedList.isEmpty()) {
            bundle.putParcelable("com.aldanor.filter.BaseFilterActivity.EXTRAS.selectedlist", Parcels.wrap(selectedList));
        }

        bundle.putString("com.aldanor.filter.cuisines.CuisinesActivity.EXTRAS.option_name", cuisinesTitle);

        intent.putExtras(bundle);
        startActivityForResult(intent, CUISINES_REQUEST_CODE);
    }

    /**
     * Only RESULT_OK is handled. Missing data leaves an empty selection, so a neighborhood result
     * without extras clears that filter, while a cuisine result is applied only with a non-empty
     * category name.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            ArrayList<String> selOptions = new ArrayList<>();
            String optionsTag = null;

            if (data != null && data.getExtras() != null) {
                selOptions = Parcels.unwrap((Parcelable) data.getExtras().get("FilterFragmentSelectedResponse"));
                optionsTag = data.getExtras().getString("FilterFragmentCuisinesCategory");
            }

            if (requestCode == FILTER_LIST_REQUEST_CODE) {
                mNeighbors = selOptions;

                setNeighbors();
            } else if (requestCode == CUISINES_REQUEST_CODE && optionsTag != null && !optionsTag.isEmpty()) {

                if (selOptions != null && !selOptions.isEmpty()) {
                    // An empty selection drops the category so its next tap opens with nothing
                    // preselected.
                    mCuisinesSelectedMap.put(optionsTag, selOptions);
                } else {
                    mCuisinesSelectedMap.remove(optionsTag);
                }

                setCuisinesListData(optionsTag, selOptions);
            }
        }
    }

    /**
     * Keeps a cuisine button, its text and its "cuisine_types"+tag entry in step. A non-empty list
     * selects the button and stores the comma-joined list; null or empty deselects it, removes the
     * entry and restores the "ALL" text.
     */
    private void setCuisinesListData(String tag, ArrayList<String> selOptions) {
        if (mFilterButtonsHolder != null) {
            View cusinesView = mFilterButtonsHolder.findViewWithTag(tag);

            if (cusinesView != null) {
                if (selOptions != null && !selOptions.isEmpty()) {
                    cusinesView.setSelected(true);
                    setText(cusinesView, selOptions);
                    mOptionsMap.put("cuisine_types" + tag, TextUtils.join(",", selOptions));
                } else {
                    cusinesView.setSelected(false);
                    mOptionsMap.remove("cuisine_types" + tag);
                    setDefaultText(cusinesView, "ALL " + tag.toUpperCase());
                }
            }
        }
    }

    /**
     * Does the same for a fixed button and key, e.g. ["A","B"] selects the button and stores "A,B"
     * under the key.
     */
    private void setListData(ArrayList<String> selectedList, LinearLayout button, String option, String defaultTitle) {
        if (selectedList != null && !selectedList.isEmpty()) {
            button.setSelected(true);
            setText(button, selectedList);
            mOptionsMap.put(option, TextUtils.join(",", selectedList));
        } else {
            button.setSelected(false);
            setDefaultText(button, defaultTitle);
            mOptionsMap.remove(option);
        }
    }

    private void setNeighbors() {
        setListData(mNeighbors, mNeighborsButton, "neighborhoods", "ALL NEIGHBORHOODS");
    }

    /**
     * Shows the first item plus a plural phrase for the rest, e.g. three items give the first
     * item, " AND " and the items_from plural for 2. A null or empty list leaves the text as it
     * was.
     */
    private void setText(View label, ArrayList<String> list) {
        Button textView = (Button)label.findViewById(R.id.text);
        if (list != null && !list.isEmpty()) {
            int count = list.size() - 1;
            String plus = count > 0 ? " AND " + getResources().getQuantityString(R.plurals.items_from, count, count) : "";
            textView.setText(list.get(0) + plus);
        }
    }

    private void setDefaultText(View label, String title) {
        ((Button)label.findViewById(R.id.text)).setText(title);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Existing items are cleared first so only the filter menu's items are shown.
        if (menu != null) {
            menu.clear();
        }
        inflater.inflate(R.menu.filter_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case R.id.action_reset:
                reset();
                handled = true;
                break;

            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    /**
     * Keeps only the "q" entry, if any, then returns every control to its default. Cuisine buttons
     * are reset through setCuisinesListData with null, the neighborhood list and text are cleared,
     * each button in mButtons is deselected, and relevance is selected as the sort.
     */
    private void reset() {
        if (mOptionsMap.get("q") != null) {
            String r = mOptionsMap.get("q");
            mOptionsMap.clear();
            mOptionsMap.put("q", r);
        } else {
            mOptionsMap.clear();
        }

        for (String cuisinesCategory : mCuisinesSelectedMap.keySet()) {
            setCuisinesListData(cuisinesCategory, null);
        }

        mCuisinesSelectedMap.clear();

        mNeighbors.clear();
        setDefaultText(mNeighborsButton, "ALL NEIGHBORHOODS");

        Stream.of(mButtons).forEach(button -> button.setSelected(false));

        mSortRelevantButton.setSelected(true);
    }
}
