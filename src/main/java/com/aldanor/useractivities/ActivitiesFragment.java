package com.aldanor.useractivities;

import android.support.annotation.NonNull;
import android.view.Menu;
import android.view.MenuInflater;

import com.aldanor.BaseEvent;
import com.aldanor.AldaNor.databinding.RecyclerViewBaseVerticalWithProgressBarBinding;
import com.aldanor.EventsSender;
import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.baseviews.BaseRecyclerFragmentBinding;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.data.activitydata.BaseActivityData;
import com.aldanor.data.chef.Chef;
import com.aldanor.data.dish.Dish;
import com.aldanor.data.guide.Guide;
import com.aldanor.data.story.Story;
import com.aldanor.data.user.User;
import com.aldanor.data.video.CFVideo;
import com.aldanor.home.map.FeedMeViewPagerFragment;

import java.util.ArrayList;

/**
 * Paged list of activity items; a click is resolved by the object's type into a full object before
 * opening.
 */
public class ActivitiesFragment extends BaseRecyclerFragmentBinding<RecyclerViewBaseVerticalWithProgressBarBinding> {
    public static final String TAG = ActivitiesFragment.class.getSimpleName();

    @Override
    public BaseRecyclerAdapterBinding initAdapter() {
        // Starts with no list; pages are added as result events arrive.
        return new ActivitiesAdapter(null, getFragmentTag(), getActivity());
    }

    @Override
    public void loadDataFromServer() {
        showProgressAlert();
        // The result comes back as an event whose name must match the case in onEvent.
        DataFromServerProvider.getInstance().getActivityData("ActivityFragmentGetActivityDataEvent", mPage, mPerPage);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onEvent(@NonNull BaseEvent event) {
        super.onEvent(event);
        switch (event.getName()) {
            case "ActivityFragmentGetActivityDataEvent":
                // Removed before checking the result, so an empty or failed page still hides the
                // progress.
                deleteProgressAlert();
                ArrayList<BaseActivityData> items = (ArrayList<BaseActivityData>) event.getData();
                // An empty page after earlier pages keeps the list as is; only an empty first load
                // shows the error view.
                if (items != null && !items.isEmpty()) {
                    FeedMeViewPagerFragment.removeErrorView(getBinding().recyclerHolder);
                    mAdapter.addItemsToDataList(items);
                } else if (mAdapter.getDataList() != null && !mAdapter.getDataList().isEmpty()) {
                    // the list already has items, no need to show error view
                } else {
                    FeedMeViewPagerFragment.addErrorView(getBinding().recyclerHolder, "TABLE FOR ONE? ACTIVITY FROM CHEFS & FRIENDS WILL BE HERE.", "");
                }
                break;

            case "ActivityFragmentClickDataEvent":
                Object object = event.getData();
                // Story, guide, video, user and dish are fetched again by id; a chef is forwarded
                // as is. All replies use "BaseFragmentClickEvent" with this fragment's tag.
                // getUserById takes the event name before the id.
                if (object instanceof Story) {
                    DataFromServerProvider.getInstance().getStoryById(((Story) object).getId(), "BaseFragmentClickEvent", getFragmentTag());
                } else if (object instanceof Guide) {
                    DataFromServerProvider.getInstance().getGuideById(((Guide) object).getId(), "BaseFragmentClickEvent", getFragmentTag());
                } else if (object instanceof CFVideo) {
                    DataFromServerProvider.getInstance().getVideoById(((CFVideo) object).getId(), "BaseFragmentClickEvent", getFragmentTag());
                } else if (object instanceof Chef) {
                    EventsSender.postEvent(new BaseEvent("BaseFragmentClickEvent", object, getFragmentTag()));
                } else if (object instanceof User) {
                    DataFromServerProvider.getInstance().getUserById("BaseFragmentClickEvent", ((User) object).getId(), getFragmentTag());
                } else if (object instanceof Dish) {
                    DataFromServerProvider.getInstance().getDishById(((Dish) object).getId(), "BaseFragmentClickEvent", getFragmentTag());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
    }

    @Override
    public void refresh() {
        ((ActivitiesAdapter) mAdapter).refreshTimestamp();
        super.refresh();
    }
}
