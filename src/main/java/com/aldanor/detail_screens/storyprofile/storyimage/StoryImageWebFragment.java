/*
 * Full-screen pager over a story's images. newInstance sets the URLs and the starting position;
 * onCreateView only inflates the pager. onStart restores both values from the arguments if needed
 * and sets the adapter once. onPause writes the current page and the list back to the arguments so
 * a recreated fragment can resume. A page-click event shows the action bar again.
 */
package com.aldanor.detail_screens.storyprofile.storyimage;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldanor.BaseEvent;
import com.aldanor.AldaNor.databinding.StoryImageViewPagerFragmentBinding;
import com.aldanor.baseviews.BaseFragment;
import com.aldanor.cfutils.FullScreenManager;

import java.util.ArrayList;

import org.parceler.Parcels;

public class StoryImageWebFragment extends BaseFragment {
    public static final String TAG = StoryImageWebFragment.class.getSimpleName();

    /**
     * Argument keys written in onPause and read in onStart.
     */
    private static final String SAVED_LINKS = "Saved_links";
    private static final String SAVED_CURRENT_PAGE = "Saved_current_position";

    private ArrayList<String> mLinks = null;
    private StoryImageViewPagerAdapter mViewPagerAdapter = null;

    private ViewPager mViewPager;
    private int mCurPosition = 0;

    public static StoryImageWebFragment newInstance(ArrayList<String> links, int position) {
        StoryImageWebFragment fragment = new StoryImageWebFragment();
        fragment.mLinks = links;
        fragment.mCurPosition = position;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        FullScreenManager.setSystemUIVisibilityChangeListener(getActivity());

        StoryImageViewPagerFragmentBinding layoutViewPagerStoryImageBinding = StoryImageViewPagerFragmentBinding.inflate(inflater, container, false);
        mViewPager = layoutViewPagerStoryImageBinding.pager;

        return layoutViewPagerStoryImageBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        FullScreenManager.showActionBar(getActivity());

        // Zero is treated as unset, so a saved page replaces it; a missing saved page also reads
        // as 0.
        if (mCurPosition == 0) {
            mCurPosition = getArguments().getInt(SAVED_CURRENT_PAGE);
        }

        // Only a missing or empty list is replaced by the saved copy, so a list from newInstance
        // takes priority.
        if (mLinks == null || mLinks.isEmpty()) {
            mLinks = Parcels.unwrap(getArguments().getParcelable(SAVED_LINKS));
        }

        setViewPagerAdapter();
    }

    private void setViewPagerAdapter() {
        if (mViewPager != null) {
            // The adapter is built once from the list held at that moment; later changes to the
            // field don't reach it.
            if (mViewPagerAdapter == null) {
                mViewPagerAdapter = new StoryImageViewPagerAdapter(mLinks);
            }

            // Setting the adapter and position only while the pager has none keeps onStart after a
            // resume from jumping back to the saved page.
            if (mViewPager.getAdapter() == null) {
                mViewPager.setAdapter(mViewPagerAdapter);

                // Positions beyond the list are ignored, so the pager stays on page 0; for 3 URLs,
                // only 0 to 2 are applied.
                if (mViewPagerAdapter.getImagesUrl() != null && mCurPosition < mViewPagerAdapter.getImagesUrl().size()) {
                    mViewPager.setCurrentItem(mCurPosition, true);
                }
            }
        }
    }

    @Override
    public void onPause() {
        // Needs an arguments bundle; the current page is saved so onStart can restore it.
        getArguments().putInt(SAVED_CURRENT_PAGE, mViewPager.getCurrentItem());
        getArguments().putParcelable(SAVED_LINKS, Parcels.wrap(mLinks));
        super.onPause();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (menu != null) {
            menu.clear();
        }
    }

    @Override
    public void onEvent(@NonNull BaseEvent event) {
        // Only page clicks are handled; all other events are ignored, and the base handler is not
        // called.
        switch (event.getName()) {
            case "StoryImageWebFragmentClickPageEvent":
                FullScreenManager.showActionBar(getActivity());
                break;
        }
    }
}
