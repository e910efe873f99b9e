/*
 * Static share helpers. They provide the account label used for tracking links, build and launch
 * an ACTION_SEND intent aimed at one chosen app, wrap URLs in HTML anchors for email bodies, and
 * shorten a title so it fits next to a link. UTMManager calls getAccountData when it builds the
 * source parameter.
 */
package com.aldanor.share.common;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.aldanor.CoreData;

public class ShareManager {

    static String getAccountData() {
        // A user counts as signed in only with both a token and a user object; for example, id 42
        // gives "account_42", and anything else gives "no_account".
        return CoreData.getInstance().getUserToken() != null && CoreData.getInstance().getUser() != null ? "account_" + CoreData.getInstance().getUser().getId() : "no_account";
    }

    static void startSmsSocialIntent(ShareData shareData, ResolveInfo resolveInfo, Activity activity) {
        // For these channels ShareData keeps the message text in its subject field, so that text
        // goes into EXTRA_TEXT. The intent targets the exact activity the user picked.
        Intent intent = getEmailIntent(resolveInfo);
        if (shareData.getSubject() != null) {
            intent.putExtra(Intent.EXTRA_TEXT, shareData.getSubject());
        }
        activity.startActivity(intent);
    }

    static Intent getEmailIntent(ResolveInfo resolveInfo) {
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
        share.setType("text/plain");
        return share;
    }

    @NonNull
    public static String linkBuilder(@NonNull String url, @Nullable String value) {
        return value == null ? "<a href=" + url + "></a>" : "<a href=" + url + "> " + value + " </a>";
    }

    @NonNull
    public static String getTwitterString(String shortShareLink, String titleName) {
        // Example: a 90-char title and a 10-char link are 8 over, so the title is cut to 78 chars
        // plus "..." (81 chars), for 91 in total with the link.
        int substring = titleName.length() + shortShareLink.length() - 92;
        if (substring > 0) {
            titleName = titleName.substring(0, titleName.length() - substring - 4) + "...";
        }
        return titleName + shortShareLink;
    }
}
