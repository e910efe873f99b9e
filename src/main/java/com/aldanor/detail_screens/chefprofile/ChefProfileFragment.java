/*
 * Shows a chef's profile as a pager of tabs plus a save/like/share bar bound to the chef.
 * onViewCreated binds mChef and builds or reuses the pager adapter. startPostloadData and refresh
 * send server requests tagged with getDetailTag(), and onEvent takes the matching responses,
 * replaces mChef and passes it or the saved lists to the adapter, which drops tabs with no content
 * or adds the List tab. Subclasses switch the List and For You tabs and the share bar through
 * three overridable flags, and the @State fields survive recreation.
 */
package com.aldanor.detail_screens.chefprofile;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewCompat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Function;
import com.aldanor.BaseEvent;
import com.aldanor.AldaNor.R;
import com.aldanor.AldaNor.databinding.FragmentChefProfileBinding;
import com.aldanor.AldanorApp;
import com.aldanor.EventsSender;
import com.aldanor.analytics.trackers.FragmentEventTracker;
import com.aldanor.baseviews.BaseFragment;
import com.aldanor.baseviews.BaseFragmentProgressBarBinding;
import com.aldanor.cfutils.CFUtils;
import com.aldanor.cfutils.IcepickParcelerBundler;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.cfutils.common.OptionalHelper;
import com.aldanor.data.DataFromServer;
import com.aldanor.data.chef.Chef;
import com.aldanor.data.post.Post;
import com.aldanor.data.savedList.SavedList;
import com.aldanor.detail_screens.chefprofile.mechefprofile.MeChefProfileFragment;
import com.aldanor.detail_screens.chefprofile.pages.ChefAboutPageFragmentBuilder;
import com.aldanor.detail_screens.chefprofile.pages.ChefBehinfTheScenesFragmentBuilder;
import com.aldanor.detail_screens.chefprofile.pages.ChefFeaturedContentFragmentBuilder;
import com.aldanor.detail_screens.chefprofile.pages.ChefFromMyMenuFragmentBuilder;
import com.aldanor.detail_screens.chefprofile.pages.ChefListFragmentBuilder;
import com.aldanor.detail_screens.chefprofile.pages.ChefWhereIEatFragmentBuilder;
import com.aldanor.home.mystuff.pages.ForYouMyStuffPageFragmentBuilder;
import com.aldanor.newpost.NewPostActivity;
import com.aldanor.share.savelikesharebar.SaveLikeShareObject;
import com.aldanor.stats.StatsActivity;
import com.aldanor.useractivities.ActivityMenuManager;

import icepick.State;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChefProfileFragment extends BaseFragmentProgressBarBinding<FragmentChefProfileBinding> {

    public final static String TAG = ChefProfileFragment.class.getSimpleName();

    /**
     * Cleared by the first startPostloadData that has a chef, so the full-details request with its
     * progress alert runs once; since it is saved as state, a recreated fragment does not repeat
     * it.
     */
    @NonNull
    @State
    Boolean mFirstStart = true;

    /**
     * Pager index that setupView selects; saved with the state so a recreated view can reselect
     * it.
     */
    @State
    int mSelectedPage;

    /**
     * Starts false, so the first onResume skips the refresh; onResume then sets it true, and
     * because it is saved as state, a recreated fragment refreshes on its first resume too.
     */
    @State
    boolean shouldRefreshList;

    /**
     * ChefProfileFragmentBuilder.injectArguments sets it from the arguments, and full-details
     * responses, updateMainData and updateSaveLikeError replace it. startPostloadData, refresh and
     * getMainDataId check it for null, but the adapter constructor and getUserLists dereference it
     * directly.
     */
    @State(IcepickParcelerBundler.class)
    public Chef mChef;

    /**
     * Recreated on every onViewCreated, since it is built on the new view.
     */
    protected SaveLikeShareObject mSaveLikeShareObject;

    /**
     * Kept across view recreations so its tab list and cached pages carry over; onEvent and
     * trackEndScreenEvent use it without a null check, so they rely on the view having been set up
     * first.
     */
    private ContentFragmentPagerAdapter mAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_chef_profile;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getBinding().setChef(mChef);

        mSaveLikeShareObject = new SaveLikeShareObject(view, mChef, getDetailTag(), "BaseFragmentRecommendedEvent", "BaseFragmentBookmarkedEvent");

        if(isSharableObject()){
            mSaveLikeShareObject.setSaveLikeShareBarVisible(true);
            mSaveLikeShareObject.checkSaveLikeShare(mChef, getUpdateSaveLikeShareBarString());
        } else {
            mSaveLikeShareObject.setSaveLikeShareBarVisible(false);
        }

        setupView();
    }

    /**
     * Builds the adapter only when the first view is created; the adapter reads tab counts from
     * mChef at that point, so a chef must be set by then.
     */
    private void setupView() {
        if (mAdapter == null) {
            mAdapter = new ContentFragmentPagerAdapter(getChildFragmentManager(), mChef);
        }

        getBinding().viewpager.setAdapter(mAdapter);
        getBinding().slidingTabs.setupWithViewPager(getBinding().viewpager);

        // A negative stored index, e.g. -1, becomes 0 so the first tab is selected.
        mSelectedPage = Math.max(0, mSelectedPage);
        getBinding().viewpager.setCurrentItem(mSelectedPage, true);
        ViewCompat.setElevation(getBinding().slidingTabs, 10);
    }

    @Override
    public void startPreloadData() {

    }

    /**
     * Without a chef nothing is requested. Venues are asked for only when the chef carries none,
     * saved lists only when the List tab is enabled, and full details only on the first start.
     */
    @Override
    public void startPostloadData() {
        if (mChef != null) {
            if (mChef.getVenues() == null || mChef.getVenues().isEmpty()) {
                DataFromServerProvider.getInstance().getChefVenues(mChef.getId(), "ChefProfileFragmentGetVenuesEvent", 1, 100, getDetailTag());
            }

            if (showListTab()) {
                getUserLists();
            }

            if (mFirstStart) {
                mFirstStart = false;
                showProgressAlert();
                DataFromServerProvider.getInstance().getChefById(mChef.getId(), "ChefFullDetailsEvent", getDetailTag());
            }
        }
    }

    /**
     * Takes the passed data as the new chef, which must be a Chef or the cast throws, and pushes
     * it into the bar only when sharing is enabled.
     */
    @Override
    public void updateSaveLikeError(DataFromServer dataFromServer) {
        this.mChef = (Chef) dataFromServer;
        if(isSharableObject()){
            mSaveLikeShareObject.updateMainData(mChef);
        }
    }

    /**
     * Unlike startPostloadData, this always re-requests full details and never shows the progress
     * alert; venues are again fetched only if missing. The base refresh runs afterwards, even
     * without a chef.
     */
    @Override
    public void refresh() {
        if (mChef != null) {
            DataFromServerProvider.getInstance().getChefById(mChef.getId(), "ChefFullDetailsEvent", getDetailTag());

            if (mChef.getVenues() == null || mChef.getVenues().isEmpty()) {
                DataFromServerProvider.getInstance().getChefVenues(mChef.getId(), "ChefProfileFragmentGetVenuesEvent", 1, 100, getDetailTag());
            }
        }
        super.refresh();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes every item, so this screen shows no options of its own.
        menu.clear();
    }

    @Override
    public void onEvent(@NonNull BaseEvent event) {
        super.onEvent(event);

        // Only responses sent for this screen's detail tag are taken, since the requests above
        // carry getDetailTag().
        if (CFUtils.equalsData(event.getTag(), getDetailTag())) {
            switch (event.getName()) {
                case "ChefFullDetailsEvent":
                    // The instanceof test also rejects null. The new chef goes to the binding and
                    // to the adapter, whose setChef may remove tabs now known to be empty; the bar
                    // is then rechecked.
                    if (event.getData() != null && event.getData() instanceof Chef) {
                        mChef = (Chef) event.getData();
                        getBinding().setChef(mChef);
                        mAdapter.setChef(mChef);

                        if(isSharableObject()) {
                            mSaveLikeShareObject.checkSaveLikeShare(mChef, getUpdateSaveLikeShareBarString());
                        }
                    }
                    break;
            }
        }

        // Handled whatever the event tag, except this screen's saved-lists response, which must
        // carry its detail tag. A newly created list reloads the saved lists, and the
        // results go to the adapter, which adds or removes the List tab.
        switch (event.getName()) {
            case "NewSavedListFragmentGetNewListEvent":
                getUserLists();
                break;
            case "ChefListEvent":
                if (CFUtils.equalsData(event.getTag(), getDetailTag())) {
                    OptionalHelper.<List<SavedList>>cast(event.getData()).ifPresent(mAdapter::setSavedList);
                }
                break;
            case "GET_CHEF_LIST_EVENT":
                OptionalHelper.<List<SavedList>>cast(event.getData()).ifPresent(mAdapter::setSavedList);
                break;
            case "ChefProfileFragmentOpenPostToEdit":
                // The edit view of an own post on the posts page opens the post in the editor.
                OptionalHelper.<Post>cast(event.getData()).ifPresent(post -> startActivity(new Intent(getActivity(), NewPostActivity.class)
                        .putExtra("com.aldanor.newpost.NewPostActivity.EXTRAS.EDIT_POST", Parcels.wrap(post))));
                break;
        }
    }

    /**
     * The reply comes back as ChefListEvent with this screen's tag and reaches setSavedList
     * through onEvent; mChef must be non-null.
     */
    private void getUserLists() {
        DataFromServerProvider.getInstance().getChefSavedLists("ChefListEvent", mChef.getId(), 1, 100, getDetailTag());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item goes to ActivityMenuManager first; the switch below still runs for it
        // afterwards.
        ActivityMenuManager.onOptionsItemSelected(item, getActivity());

        // The stats item counts as handled; any other item reports what the superclass returns.
        boolean handled = true;

        switch (item.getItemId()) {
            case R.id.action_stats:
                Intent statsIntent = new Intent(getActivity(), StatsActivity.class);
                statsIntent.putExtra("com.aldanor.stats.statsactivity.EXTRAS", mChef.getId());
                startActivity(statsIntent);
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    @Override
    public String getMainDataId() {
        // Null without a chef, else the id as a string, e.g. id 42 gives "42".
        return mChef == null ? null : String.valueOf(mChef.getId());
    }

    @Override
    public void updateMainData(DataFromServer dataFromServer) {
        // The superclass handles the data first; then the data, which must be a Chef, becomes
        // mChef and the bar is rechecked when sharing is on. The adapter does not receive the new
        // chef here.
        super.updateMainData(dataFromServer);

        this.mChef = (Chef) dataFromServer;
        if(isSharableObject()) {
            mSaveLikeShareObject.checkSaveLikeShare(mChef, getUpdateSaveLikeShareBarString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only the own-profile subclass refreshes on resume, and only once shouldRefreshList has
        // been set by an earlier resume.
        if(isProfileView() && shouldRefreshList){
            refresh();
        }
        shouldRefreshList = true;
    }

    @Override
    public void sendEventToScene() {
        // Broadcasts the current chef, which may be null, in a
        // GeneralListDataFragmentUpdateItemEvent.
        EventsSender.postEvent(new BaseEvent<>("GeneralListDataFragmentUpdateItemEvent", mChef));
    }

    /**
     * Hooks for subclasses: the base profile hides the List and For You tabs and shows the share
     * bar. The adapter reads these flags in its constructor, setSavedList and isFirstPage.
     */
    protected boolean showListTab() {
        return false;
    }

    protected boolean showForYouTab() {
        return false;
    }

    protected boolean isSharableObject() {
        return true;
    }

    /**
     * True only for the own-profile subclass; each page builder gets it, and onResume uses it to
     * decide on a refresh.
     */
    private boolean isProfileView() {
        return this instanceof MeChefProfileFragment;
    }

    @Override
    public void trackEndScreenEvent() {
        super.trackEndScreenEvent();

        if(shouldTrackScreenEvents()) {
            // Marks the tracker of the page on screen as not visible. getItem returns the cached
            // page or builds it; a page that is not a BaseFragment maps to null, which leaves the
            // Optional empty so nothing happens.
            Optional.ofNullable(mAdapter.getItem(getBinding().viewpager.getCurrentItem()))
                    .map((Function<Fragment, BaseFragment>) fragment -> fragment instanceof BaseFragment ? (BaseFragment) fragment : null)
                    .map((Function<BaseFragment, FragmentEventTracker>) BaseFragment::getFragmentEventTracker)
                    .ifPresent(tracker -> {
                        tracker.setIsVisibleToUser(false);
                    });
        }
    }

    /**
     * Tab kinds with their title strings; declaration order is not display order, which the
     * adapter's tab list sets.
     */
    private enum ChefContentTabs {
        ABOUT(R.string.chef_tab_about),
        BEHIND_THE_SCENES(R.string.chef_tab_behind_the_scene),
        FEATURE_CONTENT(R.string.chef_tab_feature_content),
        FOR_YOU(R.string.for_you),
        FROM_MY_MENU(R.string.chef_tab_from_my_menu),
        LIST(R.string.lists),
        WHERE_I_EAT(R.string.chef_tab_where_i_eat),;

        @StringRes
        final int titleStringRes;

        ChefContentTabs(@StringRes int titleStringRes) {
            this.titleStringRes = titleStringRes;
        }

        @NonNull
        public String getTitle() {
            // Read from the application context on each call and upper-cased with the default
            // locale.
            return AldanorApp.getContext().getString(titleStringRes)
                    .toUpperCase();
        }
    }

    /**
     * Keeps the ordered list of visible tab kinds and one cached fragment per kind. The
     * constructor picks tabs from the chef's counts, setChef can only remove some, and
     * setSavedList appends or removes LIST; each change calls notifyDataSetChanged.
     */
    public class ContentFragmentPagerAdapter extends FragmentStatePagerAdapter {
        private List<SavedList> mSavedList = new ArrayList<>();
        /**
         * A page is built on the first getItem for its kind and then returned from here on later
         * calls.
         */
        private Map<ChefContentTabs, Fragment> mFragments = new HashMap<>();
        private List<ChefContentTabs> mChefContentTabs = new ArrayList<>();
        private Chef mChef;

        ContentFragmentPagerAdapter(FragmentManager fm, Chef chef) {
            super(fm);
            mChef = chef;

            if (showForYouTab()) {
                mChefContentTabs.add(ChefContentTabs.FOR_YOU);
            }

            mChefContentTabs.add(ChefContentTabs.ABOUT);
            // A null count keeps a tab, and only a count of 0 or less drops it. E.g. counts null,
            // 0, 3 and null for associated content, reviews, posts and dishes give ABOUT,
            // FEATURE_CONTENT, BEHIND_THE_SCENES, FROM_MY_MENU. WHERE_I_EAT is decided only here.
            if (mChef.getAssociatedContentCount() == null || mChef.getAssociatedContentCount() > 0) {
                mChefContentTabs.add(ChefContentTabs.FEATURE_CONTENT);
            }
            if (mChef.getReviews_count() == null || mChef.getReviews_count() > 0) {
                mChefContentTabs.add(ChefContentTabs.WHERE_I_EAT);
            }
            if (mChef.getPostsCount() == null || mChef.getPostsCount() > 0) {
                mChefContentTabs.add(ChefContentTabs.BEHIND_THE_SCENES);
            }
            if (mChef.getOwnedDishesCount() == null || mChef.getOwnedDishesCount() > 0) {
                mChefContentTabs.add(ChefContentTabs.FROM_MY_MENU);
            }
        }

        /**
         * Keeps the first page's fragment in place; all other pages are recreated on data changes.
         */
        @Override
        public int getItemPosition(Object object) {
            return isFirstPage(object) ? POSITION_UNCHANGED : POSITION_NONE;
        }

        private boolean isFirstPage(Object object) {
            // The first tab kind is FOR_YOU when that tab is enabled, else ABOUT; the object is
            // compared with that kind's cached fragment.
            ChefContentTabs firstPage = showForYouTab() ? ChefContentTabs.FOR_YOU : ChefContentTabs.ABOUT;
            return CFUtils.equalsData(object, mFragments.get(firstPage));
        }

        /**
         * Only removes tabs, never adds them back. FEATURE_CONTENT is judged on the associated
         * content itself rather than on its count, while BEHIND_THE_SCENES and FROM_MY_MENU go
         * only on a count of exactly 0, not on null. One notifyDataSetChanged covers all removals.
         */
        public void setChef(Chef chef) {
            mChef = chef;

            boolean notifyDataSetChanged = false;

            int feedContentPosition = mChefContentTabs.indexOf(ChefContentTabs.FEATURE_CONTENT);
            if (CFUtils.isNullOrEmpty(mChef.getAssociated_content()) && feedContentPosition >= 0) {
                mChefContentTabs.remove(feedContentPosition);
                notifyDataSetChanged = true;
            }

            // Each index is looked up just before its own removal, so an earlier removal cannot
            // leave it stale.
            int behindScenesPosition = mChefContentTabs.indexOf(ChefContentTabs.BEHIND_THE_SCENES);
            if (mChef.getPostsCount() != null && mChef.getPostsCount() == 0 && behindScenesPosition >= 0) {
                mChefContentTabs.remove(behindScenesPosition);
                notifyDataSetChanged = true;
            }

            int fromMyMenuPosition = mChefContentTabs.indexOf(ChefContentTabs.FROM_MY_MENU);
            if (mChef.getOwnedDishesCount() != null && mChef.getOwnedDishesCount() == 0 && fromMyMenuPosition >= 0) {
                mChefContentTabs.remove(fromMyMenuPosition);
                notifyDataSetChanged = true;
            }

            if (notifyDataSetChanged) {
                notifyDataSetChanged();
            }
        }

        public void setSavedList(@Nullable List<SavedList> list) {
            // A null or empty list clears the stored lists and removes LIST; otherwise the list
            // object itself is stored and LIST is appended when missing. The tab changes only when
            // showListTab() is true, so the base profile stores lists but never shows the tab.
            if (CFUtils.isNullOrEmpty(list)) {
                mSavedList.clear();
                int position = mChefContentTabs.indexOf(ChefContentTabs.LIST);
                if (showListTab() && position >= 0) {
                    mChefContentTabs.remove(ChefContentTabs.LIST);
                    notifyDataSetChanged();
                }
            } else {
                mSavedList = list;
                int position = mChefContentTabs.indexOf(ChefContentTabs.LIST);
                if (showListTab() && position < 0) {
                    mChefContentTabs.add(ChefContentTabs.LIST);
                    notifyDataSetChanged();
                }
            }
        }

        @Override
        public int getCount() {
            return mChefContentTabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mChefContentTabs.get(position).getTitle();
        }

        /**
         * The builders receive the adapter's chef and, for LIST, mSavedList as they are when the
         * page is first built; a cached page is returned unchanged later.
         */
        @Override
        public Fragment getItem(int position) {
            ChefContentTabs tabs = mChefContentTabs.get(position);
            Fragment fragment = mFragments.get(tabs);
            if (fragment == null) {
                switch (tabs) {
                    case ABOUT:
                        fragment = new ChefAboutPageFragmentBuilder(mChef, isProfileView(), getDetailTag()).build();
                        break;

                    case FEATURE_CONTENT:
                        fragment = new ChefFeaturedContentFragmentBuilder(mChef, isProfileView(), getDetailTag()).build();
                        break;

                    case WHERE_I_EAT:
                        fragment = new ChefWhereIEatFragmentBuilder(mChef, isProfileView()).build();
                        break;

                    case BEHIND_THE_SCENES:
                        fragment = new ChefBehinfTheScenesFragmentBuilder(mChef, isProfileView()).build();
                        break;

                    case FROM_MY_MENU:
                        fragment = new ChefFromMyMenuFragmentBuilder(mChef, isProfileView()).build();
                        break;

                    case LIST:
                        fragment = new ChefListFragmentBuilder(mChef, isProfileView(), mSavedList).build();
                        break;

                    case FOR_YOU:
                        fragment = new ForYouMyStuffPageFragmentBuilder().build();
                        break;
                }
                mFragments.put(tabs, fragment);
            }
            return fragment;
        }
    }
}
