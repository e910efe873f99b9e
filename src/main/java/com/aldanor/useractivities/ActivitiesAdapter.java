package com.aldanor.useractivities;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brightcove.ima.R;
import com.aldanor.BaseEvent;
import com.aldanor.AldaNor.databinding.ActivityItemBinding;
import com.aldanor.EventsSender;
import com.aldanor.SharedPreferencesManager;
import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.baseviews.BaseViewHolderBinding;
import com.aldanor.cfutils.CFViewManager;
import com.aldanor.cfutils.facebook.CFFacebookManager;
import com.aldanor.data.ShareObject;
import com.aldanor.data.activitydata.ActivityDataChefDishReview;
import com.aldanor.data.activitydata.ActivityDataChefJoined;
import com.aldanor.data.activitydata.ActivityDataChefPost;
import com.aldanor.data.activitydata.ActivityDataCollection;
import com.aldanor.data.activitydata.ActivityDataFriendDishRecommended;
import com.aldanor.data.activitydata.ActivityDataFriendJoined;
import com.aldanor.data.activitydata.ActivityDataStory;
import com.aldanor.data.activitydata.ActivityDataVideo;
import com.aldanor.data.activitydata.BaseActivityData;
import com.aldanor.data.chef.Chef;
import com.aldanor.data.dish.Dish;
import com.aldanor.data.guide.Guide;
import com.aldanor.data.story.Story;
import com.aldanor.data.user.User;
import com.aldanor.data.video.CFVideo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Binds activity feed items and tints those newer than the stored last-seen timestamp until they
 * are tapped.
 */
public class ActivitiesAdapter extends BaseRecyclerAdapterBinding<ShareObject, ActivitiesAdapter.ViewHolder> {
    private Context mContext = null;
    /**
     * Adapter positions tapped in this adapter's lifetime; keyed by position, not by item.
     */
    private ArrayList<Integer> mWhiteItems = new ArrayList<>();
    /**
     * Cutoff in seconds read from preferences; the "0" default makes every item count as new on
     * first use.
     */
    private long mLastTimestamp = 0;

    public ActivitiesAdapter(List<ShareObject> objects, String fragmentTag, Context context) {
        super(objects, fragmentTag);
        mContext = context;
        refreshTimestamp();
    }


    /**
     * Reloads the cutoff; a stored value that is not a number throws NumberFormatException.
     */
    public void refreshTimestamp() {
        mLastTimestamp = Long.parseLong(SharedPreferencesManager.getSharedPreferences().getString(SharedPreferencesManager.PreferencesKeys.ACTIVITY_LAST_TIME_STAMP.getLabel(), "0"));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ActivityItemBinding binding = ActivityItemBinding.inflate(layoutInflater, parent, false);
        return new ViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        loadMore(position);
    }


    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background.
     */
    private void addTimestampPreferencies(String timestamp) {
        SharedPreferences prefs = SharedPreferencesManager.getSharedPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(SharedPreferencesManager.PreferencesKeys.ACTIVITY_LAST_TIME_STAMP.getLabel(), timestamp);
        editor.apply();
    }


    public class ViewHolder extends BaseViewHolderBinding<ActivityItemBinding, BaseActivityData> {
        Object mDataFromServer = null;
        boolean isCircleImage = false;

        public ViewHolder(View itemView) {
            super(itemView);
        }


        @Override
        public void setData(BaseActivityData data) {
            String timestamp = data.getTimestamp();
            // Position 0 holds the newest item, so storing its timestamp marks everything up to it
            // as seen. mLastTimestamp is not updated here, so tinting in this list stays until
            // refreshTimestamp runs.
            if (getAdapterPosition() == 0)
                addTimestampPreferencies(data.getTimestamp());
            getBinding().videoImage.setVisibility(View.GONE);
            getBinding().activityTime.setText(getDays(timestamp));
            // Strictly greater, so an item equal to the cutoff is shown as seen; a tapped position
            // stays white on rebind.
            if (Long.parseLong(timestamp) > mLastTimestamp && mWhiteItems.indexOf(this.getAdapterPosition()) == -1) {
                getBinding().activityLayout.setBackgroundColor(mContext.getResources().getColor(R.color.color_sub_header));
            } else {
                getBinding().activityLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }

            String image_url = null;
            // Defaults: heart mark, story placeholder and rectangular image unless a branch below
            // overrides them.
            SpannableStringBuilder activityTitle = new SpannableStringBuilder("");
            int mark = R.drawable.ic_like_fill_and_stroke_24dp;
            int placeHolderId = R.drawable.placeholder_story;
            boolean square_image = false;
            if (data instanceof ActivityDataChefDishReview) {
                // An exception here is logged and binding goes on with whatever was set before it
                // was thrown.
                try {
                    Chef chef_dish_review = ((ActivityDataChefDishReview) data).getChef_dish_review();
                    placeHolderId = R.drawable.circle_user;
                    if (chef_dish_review.getImage() != null) {
                        image_url = chef_dish_review.getImage().getHeadshot();
                    }

                    activityTitle = activityTitle.append("Chef ").append(CFViewManager.getBoldSpanned(chef_dish_review.getFullName()).append(" added review"));
                    mDataFromServer = chef_dish_review;
                    isCircleImage = true;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    mDataFromServer = null;
                    isCircleImage = false;
                }

            } else if (data instanceof ActivityDataChefPost) {
                try {
                    Chef chef_post = ((ActivityDataChefPost) data).getChef_post();
                    placeHolderId = R.drawable.circle_user;
                    isCircleImage = true;
                    if (chef_post.getImage() != null) {
                        image_url = chef_post.getImage().getHeadshot();
                    }
                    activityTitle = activityTitle.append("Chef ").append(CFViewManager.getBoldSpanned(chef_post.getFullName()).append(" added post"));
                    mDataFromServer = chef_post;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    mDataFromServer = null;
                }

            } else if (data instanceof ActivityDataChefJoined) {
                Chef chef = ((ActivityDataChefJoined) data).getChef();
                isCircleImage = true;
                mark = R.drawable.ic_badge_24dp;
                if (chef.getImage() != null) {
                    image_url = chef.getImage().getHeadshot();
                }
                activityTitle = activityTitle.append("Chef ").append(CFViewManager.getBoldSpanned(chef.getFullName()).append(" joined AldaNor"));
                mDataFromServer = chef;
                placeHolderId = R.drawable.circle_user;

            } else if (data instanceof ActivityDataFriendJoined) {
                User friend = ((ActivityDataFriendJoined) data).getFriend();
                isCircleImage = true;
                if (friend.getImage() != null)
                    image_url = friend.getImage().getHeadshot();
                // With no headshot, falls back to the friend's Facebook square picture.
                if (image_url == null || image_url.isEmpty())
                    image_url = CFFacebookManager.getFBImageUrlSquare(friend);

                activityTitle = activityTitle.append(CFViewManager.getBoldSpanned(friend.getFirst_name() + " " + friend.getLast_name())).append(" joined AldaNor");
                mDataFromServer = friend;

                placeHolderId = R.drawable.circle_user_placeholder;
                mark = R.drawable.ic_badge_24dp;

            } else if (data instanceof ActivityDataFriendDishRecommended) {
                User friend = ((ActivityDataFriendDishRecommended) data).getFriend();
                Dish dish = ((ActivityDataFriendDishRecommended) data).getDish().getDish();
                isCircleImage = true;
                if (friend.getImage() != null)
                    image_url = friend.getImage().getHeadshot();
                if (image_url == null || image_url.isEmpty())
                    image_url = CFFacebookManager.getFBImageUrlSquare(friend);
                activityTitle = activityTitle.append(CFViewManager.getBoldSpanned(friend.getFirst_name() + " " + friend.getLast_name())).append(" liked dish ").append(CFViewManager.getBoldSpanned(dish.getName()));
                mDataFromServer = dish;

                placeHolderId = R.drawable.circle_user_placeholder;

            } else if (data instanceof ActivityDataCollection) {
                mDataFromServer = ((ActivityDataCollection) data).getCollection();
                isCircleImage = false;
                placeHolderId = R.drawable.placeholder_story;
                // Collections show a fixed map pin instead of a loaded image, so image_url stays
                // null.
                square_image = true;
                activityTitle = activityTitle.append("AldaNor posted ").append(CFViewManager.getBoldSpanned(((Guide) mDataFromServer).getName()));

            } else if (data instanceof ActivityDataVideo) {
                mDataFromServer = ((ActivityDataVideo) data).getVideo();
                getBinding().videoImage.setVisibility(View.VISIBLE);
                // Without a video image, image_url keeps its earlier value and the placeholder is
                // shown.
                image_url = ((CFVideo) mDataFromServer).getImage() != null ? ((CFVideo) mDataFromServer).getImage().getMobile_small() : image_url;
                isCircleImage = false;
                placeHolderId = R.drawable.placeholder_story;
                mark = R.drawable.ic_video_camera_24dp;
                activityTitle = activityTitle.append("AldaNor posted ").append(CFViewManager.getBoldSpanned(((ActivityDataVideo) data).getVideo().getTitle()));

            } else if (data instanceof ActivityDataStory) {
                mDataFromServer = ((ActivityDataStory) data).getStory();
                image_url = ((ActivityDataStory) data).getStory().getImage() != null ? ((ActivityDataStory) data).getStory().getImage().getMobile_small() : image_url;
                placeHolderId = R.drawable.placeholder_story;
                mark = R.drawable.ic_video_camera_24dp;
                activityTitle = activityTitle.append("AldaNor posted ").append(CFViewManager.getBoldSpanned(((Story) mDataFromServer).getMainTitle()));
                isCircleImage = false;

            }


            // set text
            getBinding().activityTitle.setText(activityTitle);
            getBinding().activityMark.setImageResource(mark);
            // Square wins over circle, so a square item never loads a round image even if
            // isCircleImage is set.
            if (square_image) {
                getBinding().circleActivityView.setVisibility(View.GONE);
                getBinding().activityImage.setVisibility(View.VISIBLE);
                getBinding().activityImage.setImageResource(R.drawable.map_pin_orange);
            } else if (isCircleImage) {
                getBinding().circleActivityView.setVisibility(View.VISIBLE);
                getBinding().activityImage.setVisibility(View.GONE);
                CFViewManager.setRoundImage(mContext, image_url, getBinding().circleActivityView, placeHolderId, true);
            } else {
                getBinding().circleActivityView.setVisibility(View.GONE);
                getBinding().activityImage.setVisibility(View.VISIBLE);
                CFViewManager.setImage(mContext, image_url, getBinding().activityImage, placeHolderId, true);
            }
        }

        @Override
        public void onClick(View v) {
            // Sets the background directly for immediate feedback; the recorded position keeps it
            // white on later binds.
            getBinding().activityLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            mWhiteItems.add(this.getAdapterPosition());
            // The event carries the model object; ActivitiesFragment decides by its type how to
            // open it.
            if (mDataFromServer != null)
                EventsSender.postEvent(new BaseEvent("ActivityFragmentClickDataEvent", mDataFromServer, mFragmentTag));
        }


        // timestamp is in seconds; the result is the elapsed time as readable text
        private String getDays(String timestamp) {
            String result;
            // Timestamp is in seconds, so it is scaled to milliseconds before subtracting from the
            // current time.
            long difference = Calendar.getInstance().getTimeInMillis() - Long.parseLong(timestamp) * 1000L;
            // Long division happens before the conversion to double, so every unit below is
            // already a whole number and the round-by-tenths steps change nothing. Example:
            // 5,400,000 ms gives minutes 90 and hours 1, shown as the one-hour plural.
            double seconds = difference / 1000L;

            // A timestamp ahead of the device clock gives a negative difference and also shows
            // "Just now".
            if (seconds < 1.0) {
                result = "Just now";
            } else if (seconds > 60.0) {
                double minutes = difference / 60000L;
                if (minutes > 60.0) {
                    double hours = difference / 3600000L;
                    if (hours > 24.0) {
                        // Whole days, truncated: 2.9 days of difference shows as 2.
                        int days = (int) (Math.round(difference / 86400000L * 10.0) / 10L);
                        result = mContext.getResources().getQuantityString(R.plurals.quantity_days_activity_list, days, days);
                        result += " ago";
                    } else {
                        int hoursCount = (int) (Math.round(hours * 10.0) / 10L);
                        result = mContext.getResources().getQuantityString(R.plurals.quantity_hours_activity_list, hoursCount, hoursCount);
                        result += " ago";
                    }
                } else {
                    result = Math.round(minutes * 10.0) / 10L + " min ago";
                }
            } else {
                result = Math.round(seconds * 10.0) / 10L + " sec ago";
            }
            return result;
        }
    }

}
