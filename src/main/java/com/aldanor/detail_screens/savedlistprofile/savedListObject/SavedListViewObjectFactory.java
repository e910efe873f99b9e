/*
 * Converts a server item into the SavedListViewObject that a saved-list row displays, choosing the
 * branch by the item's exact runtime class. Each of the seven known types picks its own image
 * size, its own title and subtitle sources, and a fixed upper-case type label; roundImage is false
 * in every branch.
 */
package com.aldanor.detail_screens.savedlistprofile.savedListObject;

import com.aldanor.data.DataFromServer;
import com.aldanor.data.brightcovevideo.CFBrightcoveVideo;
import com.aldanor.data.chef.Chef;
import com.aldanor.data.dish.Dish;
import com.aldanor.data.guide.Guide;
import com.aldanor.data.post.Post;
import com.aldanor.data.story.Story;
import com.aldanor.data.venue.Venue;

public class SavedListViewObjectFactory {


    /**
     * Returns null for any class not listed, including subclasses of the listed ones, because
     * getClass().equals matches only the exact class. A null argument throws a
     * NullPointerException at getClass().
     */
    public static SavedListViewObject getSavedListViewObject(DataFromServer mSavedObject){
        SavedListViewObject savedListViewObject = null;
        if(mSavedObject.getClass().equals(Guide.class)){
            Guide guide = (Guide) mSavedObject;
            // The constructor order is imageUrl, title, subtitle, typeTitle, roundImage. A missing
            // image object yields a null URL rather than a failure, and the guide's description
            // becomes the subtitle.
            savedListViewObject =  new SavedListViewObject(guide.getImage() != null ? guide.getImage().getMobile_large() : null,
                    guide.getName(),
                    guide.getDescription(),
                "GUIDE",false);
        }else if(mSavedObject.getClass().equals(Story.class)){
            Story story = (Story) mSavedObject;
            // Stories, posts, venues and videos have no subtitle source, so they pass an empty
            // string rather than null.
            savedListViewObject =  new SavedListViewObject(story.getImage() != null ? story.getImage().getSquare_640() : null,
                    story.getMainTitle(),
                    "",
                    "STORY",false);
        }else if(mSavedObject.getClass().equals(Dish.class)){
            Dish dish = (Dish) mSavedObject;
            savedListViewObject =  new SavedListViewObject(dish.getImage() != null ? dish.getImage().getMedium() : null,
                    dish.getMainTitle(),
                    dish.getVenuesString(),
                    "DISH",false);
        }else if(mSavedObject.getClass().equals(Post.class)){
            Post post = (Post) mSavedObject;
            // A post has no separate title, so its body text fills the title slot.
            savedListViewObject =  new SavedListViewObject(post.getImage() != null ? post.getImage().getMedium() : null,
                    post.getBody(),
                    "",
                    "POST",false);
        }else if(mSavedObject.getClass().equals(Chef.class)){
            Chef chef = (Chef) mSavedObject;
            savedListViewObject =  new SavedListViewObject(chef.getImage() != null ? chef.getImage().getProfile() : null,
                    chef.getChefFullName(),
                    chef.getVenuesString(),
                    "CHEF",false);
        }else if(mSavedObject.getClass().equals(Venue.class)){
            Venue venue = (Venue) mSavedObject;
            savedListViewObject =  new SavedListViewObject(venue.getImage() != null ?venue.getImage().getSquare_260() : null,
                    venue.getName(),
                    "",
                    "RESTAURANT",false);
        }else if(mSavedObject.getClass().equals(CFBrightcoveVideo.class)){
            CFBrightcoveVideo video = (CFBrightcoveVideo) mSavedObject;
            // The video's poster URL is used as it is, with no null check.
            savedListViewObject =  new SavedListViewObject(video.getPosterUrl(),
                    video.getName(),
                    "",
                    "VIDEO",false);
        }
        return savedListViewObject;
    }
}
