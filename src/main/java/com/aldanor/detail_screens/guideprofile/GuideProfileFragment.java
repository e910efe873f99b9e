/*
 * Shows one guide as a two-column grid. The header row spans both columns and the guide's dishes
 * fill the cells below. The guide comes from newInstance or, after recreation, from the arguments
 * saved in onPause. Requests go out under the detail tag: dish pages from loadDataFromServer, and
 * a fresh guide from startPostloadData or refresh. onEvent appends dish pages. When a fresh guide
 * arrives, it passes the guide and any pending save/like/share action to the adapter, then calls
 * removeSaveLikeShareValues.
 */
package com.aldanor.detail_screens.guideprofile;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldanor.BaseEvent;
import com.aldanor.AldaNor.databinding.RecyclerViewBaseVerticalWithProgressBarBinding;
import com.aldanor.EventsSender;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.baseviews.BaseRecyclerFragmentBinding;
import com.aldanor.baseviews.BaseViewHolderBinding;
import com.aldanor.cfutils.CFUtils;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.data.DataFromServer;
import com.aldanor.data.guide.Guide;

import java.util.ArrayList;

import org.parceler.Parcels;

public class GuideProfileFragment extends BaseRecyclerFragmentBinding<RecyclerViewBaseVerticalWithProgressBarBinding> {

    public static final String TAG = GuideProfileFragment.class.getSimpleName();

    /**
     * Null when neither newInstance nor the saved arguments supply one. Most methods here check it
     * first.
     */
    private Guide mGuide;

    public static GuideProfileFragment newInstance(Guide guide) {
        GuideProfileFragment fragment = new GuideProfileFragment();
        fragment.mGuide = guide;
        return fragment;
    }

    @Override
    public BaseRecyclerAdapterBinding<DataFromServer, BaseViewHolderBinding> initAdapter() {
        return new GuideProfileAdapter(null, mGuide, getDetailTag());
    }

    @Override
    public void loadDataFromServer() {
        // The progress alert shown here is removed when the dishes event arrives.
        showProgressAlert();

        if (mGuide != null) {
            DataFromServerProvider.getInstance().getGuidesDishes(mGuide.getId(), "GuideProfileFragmentGetDishesEvent", mPage, mPerPage, getDetailTag());
        } else {
            try {
                // Without a guide there is nothing to load, so the hosting activity is finished.
                // An exception here is caught and printed.
                getActivity().finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        // the header spans both columns
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: position 0 takes both of the 2 spans and every dish takes 1, so the
                // dishes sit two per row.
                return (position == 0) ? 2 : 1;
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);
        return rootView;
    }

    @Override
    public void startPreloadData() {
        if (mGuide == null) {
            try {
                // Restores the guide that onPause wrapped into the arguments. A failure is printed
                // and leaves mGuide null.
                mGuide = Parcels.unwrap(getArguments().getParcelable("SAVED_GUIDE"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void startPostloadData() {
        // The bar stays hidden until the fetched guide reaches setGuideLikeSave, which shows it
        // again.
        if (mAdapter != null) {
            ((GuideProfileAdapter)mAdapter).setLikeSaveShareBarHolderVisible(false);
        }

        if (mGuide != null) {
            // Fetches the guide again so the header and bar reflect its current state.
            DataFromServerProvider.getInstance().getGuideById(mGuide.getId(), "GuideProfileFragmentGetGuideEvent", getDetailTag());
        }
    }

    @Override
    public void refresh() {
        super.refresh();
        if (mGuide != null) {
            // Besides the base refresh, the guide itself is fetched again.
            DataFromServerProvider.getInstance().getGuideById(mGuide.getId(), "GuideProfileFragmentGetGuideEvent", getDetailTag());
        }
    }

    @Override
    public void onPause() {
        // Saved so that startPreloadData can restore the guide when the fragment is rebuilt
        // without newInstance.
        getArguments().putParcelable("SAVED_GUIDE", Parcels.wrap(mGuide));
        super.onPause();
    }

    @Override
    public void onEvent(@NonNull BaseEvent event) {
        super.onEvent(event);
        // The detail tag filters out events meant for other screens.
        if (CFUtils.equalsData(event.getTag(), getDetailTag())) {
            switch (event.getName()) {
                case "GuideProfileFragmentGetDishesEvent":
                    deleteProgressAlert();
                    // Appends the page to the adapter's list. The adapter handles the one-row
                    // header offset.
                    mAdapter.addItemsToDataList((ArrayList)event.getData());
                    break;
                case "GuideProfileFragmentGetGuideEvent":
                    // A null guide leaves the current guide and the bar unchanged.
                    if (event.getData() == null) {
                        break;
                    }
                    mGuide = (Guide)event.getData();
                    // The pending action is read before removeSaveLikeShareValues runs, so the
                    // adapter receives it on this event.
                    String action = getUpdateSaveLikeShareBarString();
                    ((GuideProfileAdapter)mAdapter).setGuideLikeSave(mGuide, action);
                    removeSaveLikeShareValues();
                    break;

            }
        }
    }

    @Override
    @NonNull
    public ScreenAnalyticEvent getScreenViewAnalyticEvent() {
        return ScreenAnalyticEvent.GUIDE;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (menu != null) {
            // Clearing the menu leaves this screen with no option items.
            menu.clear();
        }
    }

    @Override
    public String getMainDataId() {
        // Example: guide id 7 gives "7". With no guide it returns null.
        return (mGuide != null)? String.valueOf(mGuide.getId()) : null;
    }

    @Override
    public void updateSaveLikeError(DataFromServer data) {
        // The guide passed after a failed save or like replaces the current one, and the bar is
        // redrawn from it.
        mGuide = (Guide)data;
        mAdapter.updateSaveLikeShareBar(mGuide);
    }

    @Override
    public void sendEventToScene() {
        // Posts the current guide under the update-item event name, without a tag.
        EventsSender.postEvent(new BaseEvent<DataFromServer>("GeneralListDataFragmentUpdateItemEvent", mGuide));
    }
}
