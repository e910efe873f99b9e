/*
 * Hosts the two-tab My Stuff home screen, For You first and then Lists, on a view pager whose
 * adapter is built from the child fragment manager. An event named
 * SceneViewPagerFragmentGpToThisPageEvent switches the pager to a Page. The options menu is
 * rebuilt from the my_stuff menu, and its About entry is shown only in staging builds, where
 * selecting it opens the build dialog. The nested adapter maps each Page to its fragment and tab
 * title.
 */
package com.aldanor.home.mystuff;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.annimon.stream.Objects;
import com.annimon.stream.function.Consumer;
import com.aldanor.BaseEvent;
import com.aldanor.AldaNor.R;
import com.aldanor.AldanorApp;
import com.aldanor.baseviews.BaseFragment;
import com.aldanor.cfutils.common.OptionalHelper;
import com.aldanor.detail_screens.userprofile.meprofile.MeProfileFragment;
import com.aldanor.home.BaseHomeFragment;
import com.aldanor.home.BaseHomeViewPagerAdapter;
import com.aldanor.home.common.AboutBuildDialog;
import com.aldanor.home.mystuff.pages.ForYouMyStuffPageFragmentBuilder;

import java.util.Arrays;
import java.util.List;

public class MyStuffFragment extends BaseHomeFragment<MyStuffFragment.Page, MyStuffFragment.ViewPagerAdapter> {

    @Override
    @NonNull
    protected ViewPagerAdapter createPageAdapter() {
        // The child fragment manager nests the page fragments under this fragment rather than the
        // activity.
        return new ViewPagerAdapter(getChildFragmentManager());
    }

    @Override
    public void onEvent(@NonNull BaseEvent event) {
        super.onEvent(event);

        switch (event.getName()) {
            case "SceneViewPagerFragmentGpToThisPageEvent":
                // The event is passed to OptionalHelper.cast typed as Page, and navigateToPage
                // runs only when that yields a value; otherwise the event is ignored here.
                OptionalHelper.<Page>cast(event)
                        .ifPresent((Consumer<Page>) this::navigateToPage);
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(@Nullable Menu menu, @NonNull MenuInflater inflater) {
        if (menu != null) {
            // Clearing first drops items already in the menu, so creating the menu again does not
            // duplicate entries.
            menu.clear();
            inflater.inflate(R.menu.my_stuff, menu);

            menu.findItem(R.id.action_about).setVisible(AldanorApp.isStaging());
            checkUserOptionsMenu(menu);

        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        boolean handled = true;

        switch (item.getItemId()) {
            case R.id.action_about:
                try {
                    new AboutBuildDialog()
                            .show(getActivity().getFragmentManager(), null);
                } catch (Exception exception) {
                    // A failure while showing the dialog is only printed, and the item is still
                    // reported as handled.
                    exception.printStackTrace();
                }
                break;

            default:
                // Any other item is left to the base fragment, whose answer is returned.
                handled = super.onOptionsItemSelected(item);
                break;

        }

        return handled;
    }

    /**
     * Pager pages, each carrying the string resource of its tab title.
     */
    public enum Page {

        FOR_YOU(R.string.my_stuff_page_title_for_you),
        LISTS(R.string.all_lists);


        @StringRes
        final int mTitleResId;

        Page(int titleResId) {
            mTitleResId = titleResId;
        }

        public int getTitleResId() {
            return mTitleResId;
        }
    }

    static class ViewPagerAdapter extends BaseHomeViewPagerAdapter<Page> {

        /**
         * Tab order by position: FOR_YOU at index 0 and LISTS at index 1.
         */
        private static final List<Page> FRAGMENT_POSITION_ORDER = Arrays.asList(Page.FOR_YOU, Page.LISTS);

        ViewPagerAdapter(@NonNull FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        @NonNull
        protected List<? extends Page> getOrderOfFragments() {
            return FRAGMENT_POSITION_ORDER;
        }

        @Override
        @NonNull
        protected BaseFragment createFragment(@NonNull Page page) {
            switch (page) {
                case FOR_YOU:
                    return new ForYouMyStuffPageFragmentBuilder().build();
                // LISTS reaches this branch, so the Lists tab shows a MeProfileFragment.
                default:
                    return new MeProfileFragment();
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // Only the fragment the base adapter holds for LISTS keeps its place on
            // notifyDataSetChanged; any other object is reported as gone. For example, the For You
            // page is rebuilt while Lists survives.
            return Objects.equals(getFragmentsMap().get(Page.LISTS), object) ? POSITION_UNCHANGED : POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The position maps to a Page through the base adapter, and the title string is then
            // read via the application context.
            Page page = getFragmentPageType(position);
            return AldanorApp.getContext().getString(page.getTitleResId());
        }
    }
}
