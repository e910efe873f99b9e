/*
 * Builds the tracking query string appended to a share link: campaign and content first, then
 * medium and source. The source is the account label from ShareManager.getAccountData. The medium
 * is either passed in by the caller or derived from the target activity's class name.
 */
package com.aldanor.share.common;

import android.content.pm.ResolveInfo;

public class UTMManager {

    public static String getUTMPartOfLink(ResolveInfo resolveInfo, String dataContent, String baseURLPart) {
        return getUTMCampaignContent(dataContent, baseURLPart) + getUTMMediumSource(getUTMMediumFromResolveInfo(resolveInfo), ShareManager.getAccountData());
    }

    private static String getUTMMediumFromResolveInfo(ResolveInfo resolveInfo) {
        // Matching is done on the lowercased activity class name, with "mail" tested before
        // "message", so a name containing both gives "email".
        if (resolveInfo != null && resolveInfo.activityInfo.name.toLowerCase().contains("mail")) {
            return "email";
        } else if (resolveInfo.activityInfo.name.toLowerCase().contains("message")) {
            return "sms";
        } else {
            return getUTMMediumForSocialNetworks(resolveInfo.activityInfo.name.toLowerCase());
        }
    }

    public static String getUTMMediumForSocialNetworks(String title) {
        // "facebook" is checked first, then "twitter", then "pinterest"; any other name gives
        // "other_social".
        return !title.contains("facebook") ? (title.contains("twitter") ? "twitter" : (title.contains("pinterest") ? "pinterest" : "other_social")) : "facebook";
    }

    public static String getUTMPartOfLink(String dataContent, String baseURLPart, String medium) {
        return getUTMCampaignContent(dataContent, baseURLPart) + getUTMMediumSource(medium, ShareManager.getAccountData());
    }

    private static String getUTMMediumSource(String medium, String source) {
        return "&utm_medium=" + medium + "&utm_source=" + source;
    }

    private static String getUTMCampaignContent(String campaign, String contentValue) {
        // Example: campaign "dish" and content "123" give "?utm_campaign=dish&utm_content=123", so
        // this part must open the URL's query.
        return "?utm_campaign=" + campaign + "&utm_content=" + contentValue;
    }
}
