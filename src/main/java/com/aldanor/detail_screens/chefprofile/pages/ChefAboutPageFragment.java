/*
 * Shows the About page of a chef: the bio, accolades and venues. The chef comes first from the
 * injected arguments and is bound in onViewCreated. It is replaced whenever the parent screen
 * posts a chef-details event under parentTag. Venues are also fetched separately after post-load
 * and on refresh, and the reply comes back as an event under this fragment's detail tag. Both
 * lists are refilled in place through adapters that are created once with the fragment.
 */
package com.aldanor.detail_screens.chefprofile.pages;

import android.os.Bundle;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.aldanor.BaseEvent;
import com.aldanor.AldaNor.R;
import com.aldanor.AldaNor.databinding.FragmentChefAboutPageBinding;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.baseviews.BaseFragmentProgressBarBinding;
import com.aldanor.cfutils.CFUtils;
import com.aldanor.cfutils.StringHelper;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.cfutils.common.OptionalHelper;
import com.aldanor.cfutils.view.list.ListEntryAdapter;
import com.aldanor.data.chef.Accolade;
import com.aldanor.data.chef.Chef;
import com.aldanor.data.venue.Venue;

import java.util.ArrayList;
import java.util.List;

public class ChefAboutPageFragment extends BaseFragmentProgressBarBinding<FragmentChefAboutPageBinding> {

    /**
     * Injected from the arguments; startPostloadData and refresh read its id without a null check,
     * so it must be set before either runs.
     */
    Chef mChef;

    /**
     * Tag of the parent screen; events with this tag carry full chef details.
     */
    String parentTag;

    /**
     * Picks which screen analytic event getScreenViewAnalyticEvent reports.
     */
    boolean isProfileView;

    /**
     * Created with empty lists when the fragment is constructed, then refilled in place by
     * setVenues and setAccolades.
     */
    private ListEntryAdapter<Venue> venueListEntryAdapter = new ListEntryAdapter<>(new ArrayList<>(), getFragmentTag());
    private ListEntryAdapter<Accolade> accoladeListEntryAdapter = new ListEntryAdapter<>(new ArrayList<>(), getFragmentTag());

    public ChefAboutPageFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_chef_about_page;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setup lists
        setupRecyclerView(getBinding().accoladesList, accoladeListEntryAdapter);
        setupRecyclerView(getBinding().myRestaurantList, venueListEntryAdapter);

        // set chef if exist
        if (mChef != null) {
            // The binding exists now, so the injected chef can be shown; earlier calls to setChef
            // only store the field.
            setChef(mChef);
        }

        // Setup the expandableTextView
        // The served ExpandableTextView has no toggle-button member: readMore toggles it through its click listener below.
        getBinding().bioTextView.setAnimationDuration(250L);
        getBinding().bioTextView.setInterpolator(new DecelerateInterpolator());
        getBinding().readMore.setOnClickListener(v -> {
            // The label is chosen from the state before the toggle: if the bio is expanded now it
            // will collapse, so the label becomes read more.
            getBinding().readMore.setText(getBinding().bioTextView.isExpanded() ? R.string.read_more : R.string.view_less);
            getBinding().bioTextView.toggle();
        });
    }

    @Override
    protected void startPostloadData() {
        super.startPostloadData();
        // Asks for page 1 with up to 1000 venues; the reply arrives as a GET_CHEF_VENUES event
        // under this fragment's detail tag.
        DataFromServerProvider.getInstance().getChefVenues(mChef.getId(), "GET_CHEF_VENUES", 1, 1000, getDetailTag());
    }

    @Override
    public void refresh() {
        super.refresh();
        // Reloads the same venue page as startPostloadData.
        DataFromServerProvider.getInstance().getChefVenues(mChef.getId(), "GET_CHEF_VENUES", 1, 1000, getDetailTag());
    }

    @Override
    public void onEvent(@NonNull BaseEvent event) {
        super.onEvent(event);

        // Events are sorted by tag: the parent's tag brings chef details, and this fragment's
        // detail tag brings its own venue reply.
        if (CFUtils.equalsData(event.getTag(), parentTag)) {
            switch (event.getName()) {
                case "ChefFullDetailsEvent":
                    OptionalHelper.cast(event.getData(), Chef.class).ifPresent(chef -> {
                        setChef(chef);
                    });
                    break;
            }
        } else if (CFUtils.equalsData(event.getTag(), getDetailTag())) {
            switch (event.getName()) {
                case "GET_CHEF_VENUES":
                    List chefVenues = (List) event.getData();
                    // A null or empty reply leaves any venues already shown from the chef as they
                    // are.
                    if (!CFUtils.isNullOrEmpty(chefVenues)) {
                        setVenues(chefVenues);
                    }
                    break;
            }
        }
    }

    @MainThread
    private void setChef(@NonNull Chef chef) {
        this.mChef = chef;
        // Without a view, only mChef is updated; onViewCreated applies it later.
        if (getBinding() != null) {
            // The current bio text is read before the new chef is bound, so the code can tell when
            // a bio appears for the first time.
            CharSequence bio = getBinding().bioTextView.getText();
            getBinding().setChef(chef);
            if (chef.getVenues() != null) {
                setVenues(chef.getVenues());
            }
            // When the bio goes from empty to filled, the scroll view returns to the top.
            if (StringHelper.isNullOrEmpty(bio) && !StringHelper.isNullOrEmpty(chef.getBio())) {
                getBinding().scrollView.scrollTo(0, 0);
            }
            if (chef.getAccolades() != null) {
                setAccolades(chef.getAccolades());
            }
        }
    }

    @MainThread
    private void setVenues(List<Venue> venues) {
        venueListEntryAdapter.setDataList(venues);
        venueListEntryAdapter.notifyDataSetChanged();
        // The title follows the list size, e.g. 0 venues hides it with GONE and 3 venues shows it.
        getBinding().myRestaurantTitle.setVisibility(venues.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @MainThread
    void setAccolades(List<Accolade> accolades) {
        accoladeListEntryAdapter.setDataList(accolades);
        accoladeListEntryAdapter.notifyDataSetChanged();
        // Same rule as the venue title: an empty accolade list hides its heading.
        getBinding().accoladesTitle.setVisibility(accolades.size() > 0 ? View.VISIBLE : View.GONE);
    }

    public static void setupRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setHasFixedSize(true); // set fixed size
        recyclerView.setAdapter(adapter); // set adapter
        // Nested scrolling is turned off so the list moves with the scroll view around it and does
        // not scroll by itself.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Nullable
    @Override
    public ScreenAnalyticEvent getScreenViewAnalyticEvent() {
        // The same page reports a different screen event on a profile than on a chef detail view.
        return isProfileView ? ScreenAnalyticEvent.CHEF_PROFILE_ABOUT : ScreenAnalyticEvent.CHEF_ABOUT;
    }

    @Override
    public boolean isViewPagerFragment() {
        return true;
    }
}
