/*
 * Builds the text a user shares for a content object, choosing the wording by share channel and by
 * the object's concrete class. getShareData dispatches on the channel. Message and Twitter share
 * one builder that differs only in whether the brand is written as a handle. Social networks reuse
 * the Twitter text except for dishes, and Facebook passes only the link. Email builds a subject
 * plus an HTML body whose anchors come from ShareManager.linkBuilder. Every builder except the
 * Facebook one identifies the object by its runtime simple class name and returns null when the
 * object is null or of no listed class.
 */
package com.aldanor.share.common;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.aldanor.AldanorApp;
import com.aldanor.R;
import com.aldanor.cfutils.StringHelper;
import com.aldanor.data.ShareObject;
import com.aldanor.data.brightcovevideo.CFBrightcoveVideo;
import com.aldanor.data.chef.Chef;
import com.aldanor.data.dish.Dish;
import com.aldanor.data.guide.Guide;
import com.aldanor.data.post.Post;
import com.aldanor.data.savedList.SavedList;
import com.aldanor.data.story.Story;
import com.aldanor.data.venue.Venue;
import com.aldanor.invitefriends.InviteFriendsDataObject;

/**
 * Holds only static methods. ShareData is always created here with the text or subject first, the
 * email body second (or null), and null as the third argument.
 */
public class ShareDataFactory {

    /**
     * One constant per share channel; each has its own branch in getShareData.
     */
    public enum ShareDataContentTypes {
        message, email, twitter, facebook, social_network
    }

    /**
     * shareDataTypes must be non-null because equals is called on it. Every current constant has a
     * branch, so the final null is reached by no present enum value.
     */
    @Nullable
    public static ShareData getShareData(@NonNull ShareDataContentTypes shareDataTypes, @Nullable ShareObject shareObject, @Nullable String shortShareLink) {
        if (shareDataTypes.equals(ShareDataContentTypes.message)) {
            return getMessageShareData(shareObject, shortShareLink, false);
        } else if (shareDataTypes.equals(ShareDataContentTypes.email)) {
            return getEmailShareData(shareObject, shortShareLink);
        } else if (shareDataTypes.equals(ShareDataContentTypes.twitter)) {
            return getMessageShareData(shareObject, shortShareLink, true);
        } else if (shareDataTypes.equals(ShareDataContentTypes.facebook)) {
            return getFacebookShareData(shortShareLink);
        } else if (shareDataTypes.equals(ShareDataContentTypes.social_network)) {
            return getSocialNetworksShareData(shareObject, shortShareLink);
        }
        return null;
    }

    @Nullable
    private static ShareData getMessageShareData(@Nullable ShareObject shareObject, @Nullable String shortShareLink, boolean isTwitter) {
        // A missing link becomes empty, so the text ends in a trailing space instead of the word
        // "null" that String.format would print.
        shortShareLink = shortShareLink != null ? shortShareLink : "";
        if (shareObject != null) {
            String str = null;
            // Types are matched by simple class name rather than instanceof, so a subclass of a
            // model class has a different name and falls through to the null result.
            String objectName = shareObject.getClass().getSimpleName();
            String brandInfo = isTwitter ? "@AldaNor" : "AldaNor";
            if (objectName.equals(Chef.class.getSimpleName())) {
                Chef chef = (Chef) shareObject;
                str = String.format("%s on %s %s", chef.getFullName(), brandInfo, shortShareLink);
            } else if (objectName.equals(Dish.class.getSimpleName())) {
                Dish dish = (Dish) shareObject;
                str = String.format("%s from %s via %s %s", dish.getName(), dish.getMinVenueName(), brandInfo, shortShareLink);
            } else if (objectName.equals(Guide.class.getSimpleName())) {
                Guide guide = (Guide) shareObject;
                str = String.format("%s via %s %s", guide.getName(), brandInfo, shortShareLink);
            } else if (objectName.equals(Post.class.getSimpleName())) {
                Post post = (Post) shareObject;
                Dish subjectDish = post.getSubject_dish();
                // A review names its dish and venue only when both strings are non-empty.
                // Otherwise the chef's name is used, and the post's main title is the last
                // fallback.
                if (post.isReview() && subjectDish != null && !StringHelper.isNullOrEmpty(subjectDish.getName()) && !StringHelper.isNullOrEmpty(subjectDish.getMinVenueName())) {
                    str = String.format("%s from %s via %s %s", subjectDish.getName(), subjectDish.getMinVenueName(), brandInfo, shortShareLink);
                } else if (post.getChef() != null) {
                    str = String.format("%s on %s %s", post.getChef().getFullName(), brandInfo, shortShareLink);
                } else {
                    str = String.format("%s on %s %s", post.getMainTitle(), brandInfo, shortShareLink);
                }
            } else if (objectName.equals(Story.class.getSimpleName())) {
                str = String.format("Read \"%s\" via %s %s", ((Story) shareObject).getMainTitle(), brandInfo, shortShareLink);
            } else if (objectName.equals(Venue.class.getSimpleName())) {
                Venue venue = (Venue) shareObject;
                str = String.format("%s via %s %s", venue.getName(), brandInfo, shortShareLink);
            } else if (objectName.equals(CFBrightcoveVideo.class.getSimpleName())) {
                CFBrightcoveVideo video = (CFBrightcoveVideo) shareObject;
                str = String.format("Watch %s from %s %s", video.getName(), brandInfo, shortShareLink);
            } else if (objectName.equals(SavedList.class.getSimpleName())) {
                SavedList list = (SavedList) shareObject;
                str = String.format("See %s's list via %s %s", list.getUser_name(), brandInfo, shortShareLink);
            } else if (objectName.equals(InviteFriendsDataObject.class.getSimpleName())) {
                // The invite text ignores the shared object's content and puts the link on its own
                // line after the fixed slogan; the brand prefix follows the same isTwitter choice.
                String inviteFriendsString = isTwitter ? "@AldaNor" : "AldaNor";
                str = String.format(inviteFriendsString + ": Stories, videos, guides, and more—direct from the experts." + "\n%s", shortShareLink);
            }
            // Only a matched type sets str, so any other ShareObject class yields null.
            if (str != null) {
                return new ShareData(str, null, null);
            }
        }
        return null;
    }

    @Nullable
    private static ShareData getSocialNetworksShareData(@Nullable ShareObject shareObject, @Nullable String shortShareLink) {
        // Normalized before the branch, so the Dish text also ends in a space when no link is
        // given, and the delegated call receives "" rather than null.
        shortShareLink = shortShareLink != null ? shortShareLink : "";
        ShareData shareData = null;
        if (shareObject != null) {
            String objectName = shareObject.getClass().getSimpleName();
            if (objectName.equals(Dish.class.getSimpleName())) {
                Dish dish = (Dish) shareObject;
                // On social networks only a Dish gets this first-person wording, always with the
                // "@AldaNor" handle. Every other type falls back to the Twitter form of the
                // message text.
                String text = "Check out the %s from %s that I found on @AldaNor";
                String info = String.format(text, dish.getName(), dish.getMinVenueName()) + " " + shortShareLink;
                shareData = new ShareData(info, null, null);
            } else {
                shareData = getMessageShareData(shareObject, shortShareLink, true);
            }
        }
        return shareData;
    }

    /**
     * The shared object plays no part here; the text is only the link, and it is not normalized,
     * so it may be null.
     */
    private static ShareData getFacebookShareData(@Nullable String shortShareLink) {
        return new ShareData(shortShareLink, null, null);
    }

    /**
     * Used for Guide and Venue, whose subject is the title followed by " via AldaNor".
     */
    @NonNull
    private static String getCommonEmailSubject(@NonNull String title) {
        return String.format("%s via AldaNor", title);
    }

    /**
     * Paired with getCommonEmailSubject for Guide and Venue; the link serves as both the href and
     * the visible anchor text.
     */
    @NonNull
    private static String getCommonEmailBody(@NonNull String title, @NonNull String shortShareLink) {
        // Example: title "Tacos" and link L give "Tacos via AldaNor. <a href=L> L </a>".
        return String.format("%s via AldaNor. %s", title, ShareManager.linkBuilder(shortShareLink, shortShareLink));
    }

    /**
     * Returns a subject and an HTML body; most bodies repeat the subject, then ". " and an anchor.
     * shortShareLink is not normalized here, so a null link passes through linkBuilder's
     * null-value branch and yields an anchor with href=null and no text.
     */
    @Nullable
    private static ShareData getEmailShareData(ShareObject shareObject, String shortShareLink) {
        if (shareObject != null) {
            String email_subject = null;
            String email_body = null;
            String objectName = shareObject.getClass().getSimpleName();
            if (objectName.equals(Chef.class.getSimpleName())) {
                Chef chef = (Chef) shareObject;
                email_subject = String.format("%s on AldaNor", chef.getFullName());
                email_body = String.format("%s. %s", email_subject, ShareManager.linkBuilder(shortShareLink, shortShareLink));
            } else if (objectName.equals(Dish.class.getSimpleName())) {
                Dish dish = (Dish) shareObject;
                email_subject = String.format("%s from %s via AldaNor", dish.getName(), dish.getMinVenueName());
                email_body = String.format("%s from %s via Aldanor. %s", dish.getName(), dish.getMinVenueName(), ShareManager.linkBuilder(shortShareLink, shortShareLink));
            } else if (objectName.equals(Guide.class.getSimpleName())) {
                Guide guide = (Guide) shareObject;
                email_subject = getCommonEmailSubject(guide.getName());
                email_body = getCommonEmailBody(guide.getName(), shortShareLink);
            } else if (objectName.equals(Post.class.getSimpleName())) {
                Post post = (Post) shareObject;
                Dish subjectDish = post.getSubject_dish();
                // Same three-way choice as the message builder: the review's dish and venue, then
                // the chef, then the main title.
                if (post.isReview() && subjectDish != null && !StringHelper.isNullOrEmpty(subjectDish.getName()) && !StringHelper.isNullOrEmpty(subjectDish.getMinVenueName())) {
                    email_subject = String.format("%s from %s via AldaNor", subjectDish.getName(), subjectDish.getMinVenueName());
                    email_body = String.format("%s. %s", email_subject, ShareManager.linkBuilder(shortShareLink, shortShareLink));
                } else if (post.getChef() != null) {
                    email_subject = String.format("%s on AldaNor", post.getChef().getFullName());
                    email_body = String.format("%s. %s", email_subject, ShareManager.linkBuilder(shortShareLink, shortShareLink));
                } else {
                    email_subject = String.format("%s on AldaNor", post.getMainTitle());
                    email_body = String.format("%s. %s", email_subject, ShareManager.linkBuilder(shortShareLink, shortShareLink));
                }
            } else if (objectName.equals(Story.class.getSimpleName())) {
                email_subject = String.format("Read \"%s\" via AldaNor", ((Story) shareObject).getMainTitle());
                email_body = String.format("%s. %s", email_subject, ShareManager.linkBuilder(shortShareLink, shortShareLink));
            } else if (objectName.equals(Venue.class.getSimpleName())) {
                Venue venue = (Venue) shareObject;
                email_subject = getCommonEmailSubject(venue.getName());
                email_body = getCommonEmailBody(venue.getName(), shortShareLink);
            } else if (objectName.equals(CFBrightcoveVideo.class.getSimpleName())) {
                email_subject = String.format("Watch %s from AldaNor", ((CFBrightcoveVideo) shareObject).getName());
                email_body = String.format("%s. %s", email_subject, ShareManager.linkBuilder(shortShareLink, shortShareLink));
            } else if (objectName.equals(SavedList.class.getSimpleName())) {
                SavedList list = (SavedList) shareObject;
                email_subject = String.format("%s's list on AldaNor", list.getUser_name());
                email_body = String.format("%s. %s", email_subject, ShareManager.linkBuilder(shortShareLink, shortShareLink));
            } else if (objectName.equals(InviteFriendsDataObject.class.getSimpleName())) {
                email_subject = "Look what I found on AldaNor";
                // The <br/> tags separate the pitch from the download line when the body is
                // rendered as HTML.
                String text = "%s <br/><br/>Download the app %s or visit %s";
                // The web address comes from string resources through the application context and
                // becomes a second anchor whose text is the address itself.
                String text_part2 = AldanorApp.getContext().getString(R.string.app_web_address);
                email_body = String.format(text, "Check out AldaNor, the only expert-powered food media app. AldaNor gives you exclusive food videos and stories, plus, shows you exactly where to eat and drink with restaurant reviews written by voices you can trust: the world\u2019s top culinary minds.", ShareManager.linkBuilder(shortShareLink, shortShareLink), ShareManager.linkBuilder(text_part2, text_part2));
            }
            // Both parts are set together in every branch, so this holds exactly when a listed
            // type matched.
            if (email_subject != null && email_body != null) {
                return new ShareData(email_subject, email_body, null);
            }
        }
        return null;
    }
}
