/*
 * Runs one like/save/share bar inside a view. The constructor finds the bar and its icons under
 * root, and setData paints the like and save state from a SaveLikeShare and installs click
 * listeners. Each listener either shows the not-logged-in dialog or acts on the data. A like
 * repaints the icon and its tint at once, then calls SaveLikeShare.like. A save opens the
 * save-list dialog, and a share starts CrosspostActivity. Listeners read the mMainData field when
 * clicked, so data replaced later is what a click acts on. Dialogs need mContext to be a
 * BaseActivity.
 */
package com.aldanor.share.savelikesharebar;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.annimon.stream.Optional;
import com.aldanor.BaseActivity;
import com.aldanor.AldaNor.R;
import com.aldanor.CoreData;
import com.aldanor.cfutils.StringHelper;
import com.aldanor.data.DataFromServer;
import com.aldanor.data.SaveLikeShare;
import com.aldanor.data.post.Post;
import com.aldanor.share.crosspost.CrosspostActivity;
import com.aldanor.share.savelikesharebar.savedialog.SaveDialogFragment;
import com.aldanor.signinup.notlogin.NotLoginFragmentDialog;

import org.parceler.Parcels;

@SuppressWarnings("WeakerAccess")
public class SaveLikeShareObject {
    private SaveLikeShare mMainData = null;
    private View mLikeViewContainer;
    private ImageView mLikeView = null;
    private View mSaveViewContainer;
    private ImageView mSaveView = null;
    private View mShareView = null;
    private ViewGroup mSaveLikeShareBar;
    private String mFragmentTag = null;
    private Context mContext;
    private String mLikeEvent = null;
    private String mSaveEvent = null;


    /**
     * Child views are looked up only when rating_view exists under root; otherwise they stay null
     * and the view updates do nothing. Listeners are installed here only when data and a non-empty
     * tag are both given.
     */
    public SaveLikeShareObject(View root, SaveLikeShare saveLikeShare, String fragTag) {

        mMainData = saveLikeShare;
        mFragmentTag = fragTag;
        if (root != null){
            mContext = root.getContext();
            mSaveLikeShareBar = root.findViewById(R.id.rating_view);
            if (mSaveLikeShareBar != null) {
                mLikeViewContainer = root.findViewById(R.id.like_view_container);
                mLikeView = root.findViewById(R.id.like_view);
                mSaveViewContainer = root.findViewById(R.id.save_view_container);
                mSaveView = root.findViewById(R.id.save_view);
                mShareView = root.findViewById(R.id.share_view);
                if (mMainData != null && mFragmentTag != null && !mFragmentTag.isEmpty()) {
                    setData();
                }
            }
        }
    }

    /**
     * The given context replaces the root's context only after the delegated constructor has
     * already run setData with the root's context.
     */
    public SaveLikeShareObject(View root, SaveLikeShare saveLikeShare, String fragTag, Context context){
        this(root, saveLikeShare, fragTag);
        mContext = context;
    }

    /**
     * The listeners read these fields only when clicked, so setting them after the delegated
     * constructor still takes effect.
     */
    public SaveLikeShareObject(View root, SaveLikeShare saveLikeShare, String fragTag, String likeEvent, String saveEvent){
        this(root, saveLikeShare, fragTag);
        mLikeEvent = likeEvent;
        mSaveEvent = saveEvent;
    }


    /**
     * Reinstalls listeners even when no fragment tag was given, unlike the constructor path.
     */
    public void setData(SaveLikeShare saveLikeShare){
        mMainData = saveLikeShare;
        setData();
    }
    /**
     * Hiding uses GONE, so the bar gives up its layout space.
     */
    public void setSaveLikeShareBarVisible(boolean visible) {
        if (visible) {
            if (mSaveLikeShareBar != null) {
                mSaveLikeShareBar.setVisibility(View.VISIBLE);
            }
        } else {
            if (mSaveLikeShareBar != null) {
                mSaveLikeShareBar.setVisibility(View.GONE);
            }
        }
    }

    public void setSaveLikeShareBarGone() {
        if (mSaveLikeShareBar != null) {
            mSaveLikeShareBar.setVisibility(View.GONE);
        }
    }

    /**
     * Selection follows the recommended flag, but the tint always follows the category, so an
     * unliked icon keeps its category color.
     */
    private void updateLikeView(boolean isRecommended, int likeCategory) {
        if (mLikeView != null) {
            if(isRecommended) {
                mLikeView.setSelected(true);
            } else {
                mLikeView.setSelected(false);
            }
            DrawableCompat.setTint(
                    mLikeView.getDrawable(),
                    ContextCompat.getColor(mContext, getLikeColor(likeCategory)));
        }
    }

    private void updateSaveView(boolean isBookMarked) {
        if (mSaveView != null) {
            if(isBookMarked) {
                mSaveView.setSelected(true);
            } else {
                mSaveView.setSelected(false);
            }
        }
    }

    /**
     * Categories 1 to 3 get their own colors; 0, negative values and anything above 3 use the
     * default color.
     */
    private int getLikeColor(int likeCategory) {
        int color;
        switch (likeCategory){
            case 1:
                color = R.color.recommendColor1;
                break;
            case 2:
                color = R.color.recommendColor2;
                break;
            case 3:
                color = R.color.recommendColor3;
                break;
            default:
                color = R.color.recommendColorDefault;
                break;
        }

        return color;
    }

    private void setData() {
        if (mMainData != null) {
            updateLikeView(mMainData.isRecommended(), mMainData.getLikeCategory());
            updateSaveView(mMainData.isBookmarked());


            if (mSaveView != null) {
                mShareView.setOnClickListener(v -> startShareFrag());
            }
            if (mLikeViewContainer != null && mLikeView != null) {
                mLikeViewContainer.setOnClickListener(v -> {
                    // A null or empty user token means no one is signed in, so the click shows the
                    // login prompt and changes nothing.
                    if (StringHelper.isNullOrEmpty(CoreData.getInstance().getUserToken())){
                        startNotLoginDialog();

                    } else {
                        // Uses the generic list-fragment event name when none was given.
                        String likeEvent = Optional.ofNullable(mLikeEvent).orElse("GeneralListDataFragmentRecommendedEvent");
                        likeData(mMainData, likeEvent);
                    }
                });
            }
            if (mSaveViewContainer != null && mSaveView != null) {
                mSaveViewContainer.setOnClickListener(v ->  {
                    if (StringHelper.isNullOrEmpty(CoreData.getInstance().getUserToken())){
                        startNotLoginDialog();
                    } else {
                        String saveEvent = Optional.ofNullable(mSaveEvent).orElse("GeneralListDataFragmentBookmarkedEvent");
                        saveData(mMainData, saveEvent);
                    }
                });

            }
        }
    }

    /**
     * Stores the pre-click bookmark state in the data, marks the icon saved at once whatever that
     * state was, then opens the save-list dialog with the same object.
     */
    private void saveData(SaveLikeShare mMainData, String saveEvent) {

        mMainData.setPrevBookmarked(mMainData.isBookmarked());
        updateSaveView(true);
        openSaveListDialog(saveEvent, mMainData);

    }

    /**
     * Simulates a tap, so the call goes through the same login check and event path as a real
     * click. It does nothing if setData never installed a listener.
     */
    public void sendLike() {
        if (mLikeViewContainer != null) {
            mLikeViewContainer.performClick();
        }
    }

    public void sendSave() {
        if (mSaveViewContainer != null) {
            mSaveViewContainer.performClick();
        }
    }

    public void sendShare() {
        if (mSaveView != null) {
            mShareView.performClick();
        }
    }

    /**
     * If the item is already recommended, this computes the category one like lower, passes true
     * to like and clears the selection. Otherwise it computes the category one like higher, passes
     * false and selects the icon.
     */
    private void likeData(SaveLikeShare mMainData, String likeEvent) {

        if (mMainData.isRecommended()) {
            // unlike
            int disLikedCount = mMainData.getLikeCount() - 1;
            int currentLikeCategory = mMainData.getLikeCategory();
            int previousLikeCategoryThreshold = mMainData.getLikeCategoryPreviousThreshold();
            // The new category only tints the view; this method writes no count or category back
            // to the data.
            int dislikedLikeCategory =
                    getNewLikeCategoryAfterDisliked(disLikedCount,
                            currentLikeCategory, previousLikeCategoryThreshold);

            //update view
            updateLikeView(false, dislikedLikeCategory);

            //update event
            mMainData.like(likeEvent, true);
        } else {
            // like
            int likedCounts = mMainData.getLikeCount() +1;
            int currentLikeCategory = mMainData.getLikeCategory();
            int nextLikeCategoryThreshold = mMainData.getLikeCategoryNextThreshold();
            int likedLikeCategory =
                    getNewLikeCategoryAfterLiked(likedCounts,
                            currentLikeCategory, nextLikeCategoryThreshold);

            //update view
            updateLikeView(true, likedLikeCategory);

            //update event
            mMainData.like(likeEvent, false);
        }
    }

    /**
     * Moves up one category once the new count reaches the next threshold, capped at 3. Example:
     * category 1 with next threshold 10 and count 9 becomes 10, which is not below 10, so the
     * result is 2.
     */
    private int getNewLikeCategoryAfterLiked(int likedCounts, int currentLikeCategory, int nextLikeCategoryThreshold) {
        return (likedCounts < nextLikeCategoryThreshold || currentLikeCategory >= 3) ?
                currentLikeCategory : currentLikeCategory + 1;
    }

    /**
     * Moves down one category once the new count is at or below the previous threshold, never
     * below 0. Example: category 2 with previous threshold 9 and count 10 becomes 9, which is not
     * above 9, so the result is 1.
     */
    private int getNewLikeCategoryAfterDisliked(int disLikedCounts, int likeCategory, int previousLikeCategoryThreshold) {
        return (disLikedCounts > previousLikeCategoryThreshold || likeCategory <= 0) ?
                likeCategory : likeCategory - 1;

    }

    private void openSaveListDialog(String saveEvent, SaveLikeShare saveLikeShare) {

        if (saveLikeShare != null) {
            FragmentManager fm = ((BaseActivity)mContext).getSupportFragmentManager();
            DialogFragment saveDialogFrag = SaveDialogFragment.newInstance( saveEvent, saveLikeShare);
            saveDialogFrag.show(fm, null);
        }
    }

    /**
     * The catch covers both casts, of the context to BaseActivity and of the data to
     * DataFromServer, so a wrong type only prints a trace and no dialog appears.
     */
    protected void startNotLoginDialog() {

        try {
            FragmentManager fm = ((BaseActivity)mContext).getSupportFragmentManager();
            DialogFragment notLoginDialgoFrag = NotLoginFragmentDialog.newInstance( (DataFromServer) mMainData, mFragmentTag);
            notLoginDialgoFrag.show(fm, null);


        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }
    private void startShareFrag() {


        Intent browserIntent = new Intent(mContext, CrosspostActivity.class);
        if (mMainData != null) {
            // Only an object of exactly class Post, not a subclass, that is a review shares its
            // subject dish instead of itself.
            if (mMainData.getClass().equals(Post.class) && ((Post)mMainData).isReview()) {
                browserIntent.putExtra("com.aldanor.share.crosspost.CrosspostActivity.Crossdata.EXTRAS", Parcels.wrap(((Post)mMainData).getSubject_dish()));
            } else {
                browserIntent.putExtra("com.aldanor.share.crosspost.CrosspostActivity.Crossdata.EXTRAS", Parcels.wrap(mMainData));
            }
        }
        // The tag is always added; when mMainData is null, no share data extra is sent.
        browserIntent.putExtra("com.aldanor.share.crosspost.CrosspostActivity.FragmentTag.EXTRAS", mFragmentTag);
        mContext.startActivity(browserIntent);
    }

    public SaveLikeShare getMainData() {
        return mMainData;
    }
    /**
     * Repaints from s without reinstalling listeners, and s must not be null.
     */
    public void updateMainData(SaveLikeShare s) {
        mMainData = s;
        updateLikeView(mMainData.isRecommended(), mMainData.getLikeCategory());
        updateSaveView(mMainData.isBookmarked());
    }

    /**
     * Replays an action after fresh data arrives. SAVE, LIKE and SHARE tap the matching view, any
     * other or empty action only repaints, and the bar is shown in every case.
     */
    public void checkSaveLikeShare(SaveLikeShare s, String action) {
        updateMainData(s);
        if (action != null && !action.isEmpty()) {
            switch (action) {
                case "SAVE":
                    sendSave();
                    break;
                case "LIKE":
                    sendLike();
                    break;
                case "SHARE":
                    sendShare();
                    break;
            }
        }
        setSaveLikeShareBarVisible(true);
    }

}
