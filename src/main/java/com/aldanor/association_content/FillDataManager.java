/*
 * Fills the generic associated-item row for six content types. Each public fill method takes a
 * title, an optional subtitle, an image URL and a type label from its object. It hands them to one
 * shared private method, which writes the text and image into the binding. That method also makes
 * the whole row post a click event carrying the object and the fragment tag.
 */
package com.aldanor.association_content;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.aldanor.BaseEvent;
import com.aldanor.AldaNor.R;
import com.aldanor.AldaNor.databinding.AssociatedItemBinding;
import com.aldanor.EventsSender;
import com.aldanor.cfutils.CFViewManager;
import com.aldanor.data.DataFromServer;
import com.aldanor.data.brightcovevideo.CFBrightcoveVideo;
import com.aldanor.data.dish.Dish;
import com.aldanor.data.guide.Guide;
import com.aldanor.data.post.Post;
import com.aldanor.data.story.Story;
import com.aldanor.data.venue.Venue;

public class FillDataManager {

    private static void fillAssociatedItem(AssociatedItemBinding binding, DataFromServer object, Context context, String title, String subtitle, String photoUrl, String fragmentTag, String typeTitle) {
        if (object != null) {
            // The title must be non-null, because it is upper-cased first. It forms the first line
            // above the subtitle: a title "Bread" becomes "BREAD" plus a line break, followed by
            // the subtitle. Several callers pass a null subtitle.
            SpannableStringBuilder builder = CFViewManager.getBlackGreySpanna(title.toUpperCase() + "\n", subtitle);
            // If the span builder returns null, the name view keeps its previous text.
            if (builder != null) {
                binding.name.setText(builder);
            }
            binding.typeTitle.setText(typeTitle);
            CFViewManager.setImageWithDefaultPlaceholder(context, photoUrl, binding.image);
            // The listener captures this object, so rebinding the row to another item replaces it
            // with a listener that sends the new item.
            binding.getRoot().setOnClickListener(v -> EventsSender.postEvent(new BaseEvent<>("BaseFragmentClickEvent", object, fragmentTag)));
        }
    }

    public static void fillVenue(AssociatedItemBinding binding, Venue venue, Context context, String fragmentTag) {
        if (venue != null) {
            // Each type uses its own image size: venues and posts use square_260, dishes use
            // medium, stories and guides use mobile_small, and videos use their poster URL. A
            // missing image object gives a null URL.
            String url = venue.getImage() != null ? venue.getImage().getSquare_260() : null;
            fillAssociatedItem(binding, venue, context, venue.getName(), venue.getSecondCopy(), url, fragmentTag, context.getResources().getString(R.string.venue));
        }
    }

    public static void fillDish(AssociatedItemBinding binding, Dish dish, Context context, String fragmentTag) {
        if (dish != null) {
            String url = dish.getImage() != null ? dish.getImage().getMedium() : null;
            // Besides venues, only dishes get a subtitle, built from getVenuesString.
            fillAssociatedItem(binding, dish, context, dish.getName(), dish.getVenuesString(), url, fragmentTag, context.getResources().getString(R.string.dish));
        }
    }

    public static void fillVideo(AssociatedItemBinding binding, CFBrightcoveVideo video, Context context, String fragmentTag) {
        if (video != null) {
            fillAssociatedItem(binding, video, context, video.getName(), null, video.getPosterUrl(), fragmentTag, context.getResources().getString(R.string.video));
        }
    }

    public static void fillStory(AssociatedItemBinding binding, Story story, Context context, String fragmentTag) {
        if (story != null) {
            String url = story.getImage() != null ? story.getImage().getMobile_small() : null;
            fillAssociatedItem(binding, story, context, story.getMainTitle(), null, url, fragmentTag, context.getResources().getString(R.string.story));
        }
    }

    public static void fillPost(AssociatedItemBinding binding, Post post, Context context, String fragmentTag) {
        if (post != null) {
            String url = post.getImage() != null ? post.getImage().getSquare_260() : null;
            // A post has no name, so its body text is used as the title and is upper-cased like
            // the others.
            fillAssociatedItem(binding, post, context, post.getBody(), null, url, fragmentTag, context.getResources().getString(R.string.pst));
        }
    }

    public static void fillGuide(AssociatedItemBinding binding, Guide guide, Context context, String fragmentTag) {
        if (guide != null) {
            String url = guide.getImage() != null ? guide.getImage().getMobile_small() : null;
            fillAssociatedItem(binding, guide, context, guide.getName(), null, url, fragmentTag, context.getResources().getString(R.string.collection));
        }
    }
}
