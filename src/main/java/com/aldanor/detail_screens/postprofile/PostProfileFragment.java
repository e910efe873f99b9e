/*
 * Shows one post's detail screen. The post comes from newInstance or, after re-creation, from the
 * SAVED_POST argument that onPause and onStop write back. onCreateView binds what it already has,
 * then asks DataFromServerProvider for the full post. The reply arrives in onEvent as
 * PostProfileFragmentUpdateLikeEvent and replaces mPost; it then either starts a second request
 * for the chef or goes straight to setChefData. Events are accepted only when their tag equals
 * getDetailTag().
 */
package com.aldanor.detail_screens.postprofile;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldanor.AldaNor.R;
import com.aldanor.BaseEvent;
import com.aldanor.AldaNor.databinding.PostProfileBinding;
import com.aldanor.EventsSender;
import com.aldanor.association_content.AssociationContentObject;
import com.aldanor.baseviews.BaseFragmentProgressBarBinding;
import com.aldanor.cfutils.CFUtils;
import com.aldanor.cfutils.RatioType;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.data.DataFromServer;
import com.aldanor.data.chef.Chef;
import com.aldanor.data.post.Post;
import com.aldanor.detail_screens.OpenDetailScreenClickHandler;
import com.aldanor.detail_screens.OpenFullScreenClickHandler;
import com.aldanor.share.savelikesharebar.SaveLikeShareObject;

import java.util.ArrayList;

import org.parceler.Parcels;

public class PostProfileFragment extends BaseFragmentProgressBarBinding<PostProfileBinding> {
    public static final String TAG = PostProfileFragment.class.getSimpleName();

    /**
     * Current post for the screen. Event replies, updateMainData and updateSaveLikeError all
     * replace it, and it is written to the arguments on pause and stop.
     */
    private Post mPost;

    private AssociationContentObject mAssociationContentObject;
    /**
     * Starts hidden in onCreateView and is checked against the post only in setChefData, once the
     * chef is known.
     */
    private SaveLikeShareObject mSaveLikeShareObject = null;

    /**
     * The post goes into a field, not the arguments, so it survives re-creation only through the
     * SAVED_POST copy written in onPause and onStop.
     */
    public static PostProfileFragment newInstance(Post post) {
        PostProfileFragment fragment = new PostProfileFragment();
        fragment.mPost = post;
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.post_profile;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // After re-creation the field is empty, so the post is read back from the arguments saved
        // earlier.
        if (mPost == null) {
            mPost = Parcels.unwrap((Parcelable) getArguments().get("SAVED_POST"));
        }


        mSaveLikeShareObject = new SaveLikeShareObject(view, mPost,
                getDetailTag(),
                "BaseFragmentRecommendedEvent",
                "BaseFragmentBookmarkedEvent");
        mSaveLikeShareObject.setSaveLikeShareBarVisible(false);
        mAssociationContentObject = new AssociationContentObject(view, getFragmentTag(), getActivity());

        // The progress alert opened here is removed when the chef is already present in the reply,
        // or later when the chef event arrives.
        if(mPost != null) {
            showProgressAlert();
            DataFromServerProvider.getInstance().getPostById(mPost.getId(), "PostProfileFragmentUpdateLikeEvent", getDetailTag());
        }

        getBinding().dsHolder.dsImageHolder.image.setRatio(RatioType.SQUARE);
        getBinding().setClickHandler(new OpenDetailScreenClickHandler(getDetailTag()));
        getBinding().setClickImage(new OpenFullScreenClickHandler(getDetailTag()));
        // The title opens the post's subject, if it has one, by posting a click event tagged for
        // this screen.
        getBinding().dsHolder.dsTitle.title.setOnClickListener(v -> {
            if(mPost != null && mPost.getSubject() != null) {
                EventsSender.postEvent(new BaseEvent<>("BaseFragmentClickEvent", mPost.getSubject(), getDetailTag()));
            }
        });

        // With no post there is nothing to show, so setViewItems finishes the hosting activity.
        setViewItems();

        return view;
    }

    @Override
    public void refresh() {
        super.refresh();
        if (mAssociationContentObject != null)
            mAssociationContentObject.clearContent();
        // Association content is cleared first so the fresh reply can fill it again. This call
        // uses mPost.getId() without a null check, so a post must already be set.
        DataFromServerProvider.getInstance().getPostById(mPost.getId(), "PostProfileFragmentUpdateLikeEvent", getDetailTag());
    }

    private void setViewItems() {
        if(mPost != null) {
            getBinding().setPost(mPost);
        } else {
            getActivity().finish();
        }
    }

    /**
     * Does nothing until both the post and its chef are known. It rebinds the view before checking
     * the save/like/share state.
     */
    private void setChefData() {
        if(mPost != null && mPost.getChef() != null) {
            setViewItems();
            mSaveLikeShareObject.checkSaveLikeShare(mPost, getUpdateSaveLikeShareBarString());
            removeSaveLikeShareValues();
        }
    }

    @Override
    public void onStart() {
        // Restores the post before the base onStart runs, in case onCreateView was not reached
        // with a post.
        if (mPost == null) mPost = Parcels.unwrap((Parcelable) getArguments().get("SAVED_POST"));
        super.onStart();
    }

    @Override
    public void onStop() {
        // Saves the current post so that a re-created fragment can read it back as SAVED_POST.
        getArguments().putParcelable("SAVED_POST", Parcels.wrap(mPost));
        super.onStop();
    }

    @Override
    public void onEvent(@NonNull BaseEvent event) {
        super.onEvent(event);
        switch (event.getName()) {
            // The progress alert is removed even when the tag does not match or there is no data,
            // so a failed chef lookup still clears the spinner.
            case "PostProfileFragmentGetChefDataEvent":
                deleteProgressAlert();
                if(CFUtils.equalsData(event.getTag(), getDetailTag()) && mPost != null
                        && event.getData() != null) {
                    mPost.setChef((Chef) event.getData());
                    setChefData();
                }
                break;
            // A null payload keeps the post already held, so the screen falls back to the data it
            // was opened with.
            case "PostProfileFragmentUpdateLikeEvent":
                if(CFUtils.equalsData(event.getTag(), getDetailTag())) {
                    if (mPost != null && event.getData() != null) {
                        mPost = (Post) event.getData();
                    }
                    // A post without a chef needs a second request, keyed by the post's resource
                    // id; its reply comes back as PostProfileFragmentGetChefDataEvent.
                    if(mPost.getChef() == null) {
                        DataFromServerProvider.getInstance().getChefById(mPost.getResource_id(), "PostProfileFragmentGetChefDataEvent", getDetailTag());
                    } else {
                        deleteProgressAlert();
                        setChefData();
                    }
                    // The added flag makes associated content load once; after the first reply,
                    // later replies skip it until refresh clears the content.
                    if (mAssociationContentObject != null && !mAssociationContentObject.isAssociatedContentAdded()) {
                        ArrayList<DataFromServer> list = (ArrayList) mPost.getAssociated_content();
                        if (list != null && !list.isEmpty()) {
                            mAssociationContentObject.fillAssociatedContentFromList(list);
                        }
                        mAssociationContentObject.setAssociatedContentAdded(true);
                    }
                }
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if(menu != null) {
            menu.clear();
        }
    }

    @Override
    public String getMainDataId() {
        // Requires a non-null post, since the id is read directly.
        return mPost.getId();
    }

    @Override
    public void updateSaveLikeError(DataFromServer mData) {
        // Puts back the post that the failed save or like returned and resyncs the bar with it.
        mPost = (Post) mData;
        mSaveLikeShareObject.updateMainData(mPost);
    }

    @Override
    public void updateMainData(DataFromServer dataObject) {
        super.updateMainData(dataObject);
        mPost = (Post) dataObject;
    }

    @Override
    public void onPause() {
        getArguments().putParcelable("SAVED_POST", Parcels.wrap(mPost));
        super.onPause();
    }

    @Override
    public void sendEventToScene() {
        // Broadcasts the current post so a list screen can update its matching item.
        EventsSender.postEvent(new BaseEvent<>("GeneralListDataFragmentUpdateItemEvent", mPost));
    }
}
