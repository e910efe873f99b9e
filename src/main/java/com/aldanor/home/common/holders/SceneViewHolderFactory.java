/*
 * Maps list models to integer view types and builds the matching holder for a type.
 * getViewHolderType picks the int from the model's simple class name. getViewHolder inflates the
 * layout for that int and wraps it in the holder for the same int, so the numbering must stay the
 * same across all three methods. Types 2 and 4 share one layout.
 */
package com.aldanor.home.common.holders;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldanor.AldaNor.R;
import com.aldanor.baseviews.BaseViewHolderBinding;
import com.aldanor.data.SaveLikeShare;
import com.aldanor.data.brand.Brand;
import com.aldanor.data.brightcovevideo.CFBrightcoveVideo;
import com.aldanor.data.dish.Dish;
import com.aldanor.data.guide.Guide;
import com.aldanor.data.post.Post;
import com.aldanor.data.story.Story;

public class SceneViewHolderFactory {

    /**
     * Matches on simple class names rather than instanceof, so a subclass gets its own name and
     * falls through to 0, while a class with the same simple name in another package would match.
     * Example: a Post with isReview true gives 6 (review holder), any other Post gives 5. Null
     * gives 0.
     */
    public static int getViewHolderType(final SaveLikeShare model) {

        if (model != null) {
            final String className = model.getClass().getSimpleName();
            if (className.equals(Guide.class.getSimpleName())) {
                // Guide
                return 2;
            } else if (className.equals(CFBrightcoveVideo.class.getSimpleName())) {
                // Video
                return 3;
            } else if (className.equals(Story.class.getSimpleName())) {
                // Story
                return 4;
            } else if (className.equals(Dish.class.getSimpleName())) {
                // Dish
                return 8;
            } else if (className.equals(Post.class.getSimpleName())) {
                // Posts and reviews share the Post class
                return ((Post) model).isReview() ? 6 : 5;
            } else if (className.equals(Brand.class.getSimpleName())) {
                // Brand
                return 7;
            } else {
                // 0 has no case in either switch below, so it ends up as a null view and a null
                // holder.
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Example: type 8 inflates viewholder_dish against the parent and wraps it in a
     * DishViewHolder. For a type with no case, such as 0, the layout is null and the result is
     * null.
     */
    public static BaseViewHolderBinding getViewHolder(final int viewHolderType,
                                                      final Context context,
                                                      final ViewGroup view,
                                                      final String tag,
                                                      final boolean showTag) {
        // View type determines type of view to inflate and creation of appropriate View holder

        final View layoutView = getSceneViewFromType(viewHolderType, context, view);

        return getSceneTypeViewHolder(viewHolderType, tag, showTag, layoutView);
    }

    /**
     * Returns null for any type with no case. Type 1 (the ad spot) is never produced by
     * getViewHolderType, so it is reached only when a caller passes 1 directly.
     */
    @Nullable
    public static BaseViewHolderBinding getSceneTypeViewHolder(int viewHolderType,
                                                               final String tag,
                                                               final boolean showTag,
                                                               final View layoutView) {
        BaseViewHolderBinding viewHolder = null;
        // View type determines creation of appropriate View holder
        switch (viewHolderType) {
            case 1:
                // Adview ad
                viewHolder = new AdSpotViewHolder(layoutView);
                break;
            case 2:
                // Guide
                viewHolder = new GuideViewHolder(layoutView, tag, showTag);
                break;
            case 3:
                // Video
                viewHolder = new VideoViewHolder(layoutView, tag, showTag);
                break;
            case 4:
                // Story
                viewHolder = new StoryViewHolder(layoutView, tag, showTag);
                break;
            case 5:
                // Post
                viewHolder = new PostViewHolder(layoutView, tag, showTag);
                break;
            case 6:
                // Review
                viewHolder = new ReviewViewHolder(layoutView, tag, showTag);
                break;
            // Brand holders always show their tag; the showTag argument is ignored for this type.
            case 7:
                // Brand
                viewHolder = new BrandViewHolder(layoutView, tag, true);
                break;
            case 8:
                // Dish
                viewHolder = new DishViewHolder(layoutView, tag, showTag);
                break;
        }


        return viewHolder;
    }

    /**
     * Inflates with attachToRoot false, so the parent only supplies layout params and the view is
     * not added to it here; a type with no case returns null.
     */
    private static View getSceneViewFromType(int viewHolderType, Context context, ViewGroup view) {
        View layoutView = null;
        switch (viewHolderType) {
            case 1:
                // Adview ad
                layoutView = LayoutInflater.from(context).inflate(R.layout.scene_ad_spot_item, view, false);
                break;
            case 2:
                // Guide
                layoutView = LayoutInflater.from(context).inflate(getDefaultSceneHolderLayout(), view, false);
                break;
            case 3:
                // Video
                layoutView = LayoutInflater.from(context).inflate(R.layout.scene_video_item, view, false);
                break;
            case 4:
                // Story
                layoutView = LayoutInflater.from(context).inflate(getDefaultSceneHolderLayout(), view, false);
                break;
            case 5:
                // Post
                layoutView = LayoutInflater.from(context).inflate(R.layout.scene_new_post_item, view, false);
                break;
            case 6:
                // Review
                layoutView = LayoutInflater.from(context).inflate(R.layout.scene_review_item, view, false);
                break;
            case 7:
                // Brand
                layoutView = LayoutInflater.from(context).inflate(R.layout.scene_brand_item, view, false);
                break;
            case 8:
                // Dish
                layoutView = LayoutInflater.from(context).inflate(R.layout.viewholder_dish, view, false);
                break;
        }
        return layoutView;
    }

    // Layout shared by guides and stories
    private static int getDefaultSceneHolderLayout() {
        // Changing this layout changes both the guide and story items, and both binding classes
        // rely on it.
        return R.layout.scene_base_item;
    }
}
