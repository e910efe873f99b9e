/*
 * Builds the CrosspostUIData preview for a ShareObject by branching on its concrete type and
 * pulling that type's image and title fields. The editable share text comes from the Twitter share
 * data for every type. The per-type branch fills only the image, the name and the extra info.
 */
package com.aldanor.share.crosspost.crosspostuidata;

import com.annimon.stream.Optional;
import com.aldanor.data.ShareObject;
import com.aldanor.data.brightcovevideo.CFBrightcoveVideo;
import com.aldanor.data.chef.Chef;
import com.aldanor.data.dish.Dish;
import com.aldanor.data.guide.Guide;
import com.aldanor.data.post.Post;
import com.aldanor.data.savedList.SavedList;
import com.aldanor.data.story.Story;
import com.aldanor.data.venue.Venue;
import com.aldanor.share.common.ShareData;
import com.aldanor.share.common.ShareDataFactory;

public class CrosspostUIDataFactory {

    /**
     * Returns null only for a null input; any other object yields an instance, even a type that no
     * branch names, in which case image and name stay null and extra info stays empty.
     */
    public static CrosspostUIData getCrosspostUIData(ShareObject shareObject) {
        CrosspostUIData crosspostUIData = null;
        if (shareObject != null) {
            // Matching compares simple class names rather than using instanceof, so a subclass of
            // Chef, Dish and so on falls through to the defaults, and two classes sharing a simple
            // name would match the same branch.
            String className = shareObject.getClass().getSimpleName();

            String imageUrl = null;
            String nameText = null;
            String addInfoText = "";


            // A missing share data object and a missing subject both collapse to an empty string,
            // so editShareText is never null here.
            String editShareText = Optional.ofNullable(ShareDataFactory.getShareData(ShareDataFactory.ShareDataContentTypes.twitter, shareObject, ""))
                    .map(ShareData::getSubject)
                    .orElse("");
            if (className.equals(Chef.class.getSimpleName())) {
                Chef chef = (Chef) shareObject;
                // Each branch picks its own image size (profile, large, mobile_large, web_large,
                // or the video poster URL) and leaves the URL null when the image object is
                // missing.
                imageUrl = chef.getImage() != null ? chef.getImage().getProfile() : null;
                nameText = "Chef " + chef.getFullName();
            } else if (className.equals(Dish.class.getSimpleName())) {
                Dish dish = (Dish) shareObject;
                imageUrl = dish.getImage() != null ? dish.getImage().getLarge() : null;
                nameText = dish.getName();
                addInfoText = dish.getMinVenueName();
            } else if (className.equals(Guide.class.getSimpleName())) {
                Guide guide = (Guide) shareObject;
                imageUrl = guide.getImage() != null ? guide.getImage().getMobile_large() : null;
                nameText = guide.getName();
            } else if (className.equals(Post.class.getSimpleName())) {
                Post post = (Post) shareObject;
                imageUrl = post.getImage() != null ? post.getImage().getLarge() : null;
                nameText = "Post from ";
            } else if (className.equals(Story.class.getSimpleName())) {
                Story story = (Story) shareObject;
                imageUrl = story.getImage() != null ? story.getImage().getLarge() : null;
                nameText = story.getMainTitle();
            } else if (className.equals(Venue.class.getSimpleName())) {
                Venue venue = (Venue) shareObject;
                imageUrl = venue.getImage() != null ? venue.getImage().getLarge() : null;
                nameText = venue.getName();
                addInfoText = venue.getMailing_city();
            } else if (className.equals(CFBrightcoveVideo.class.getSimpleName())) {
                CFBrightcoveVideo video = (CFBrightcoveVideo) shareObject;
                imageUrl = video.getPosterUrl();
                nameText = video.getName();
            } else if (className.equals(SavedList.class.getSimpleName())) {
                SavedList savedList = (SavedList) shareObject;
                imageUrl = savedList.getImage() != null ? savedList.getImage().getWeb_large() : null;
                nameText = savedList.getName();
            }

            crosspostUIData = new CrosspostUIData(imageUrl,nameText, addInfoText, editShareText);
        }
        return crosspostUIData;
    }
}
