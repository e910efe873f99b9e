/*
 * Runs a share to another app in two stages. First it lists the activities that handle plain-text
 * sends and shows them in a ShareAlertDialog. Then it reacts to the dialog's click event, matched
 * by tag. If the share object has no short link, it requests one and finishes the share when the
 * link event arrives, falling back to the long link on an empty result. Both paths build a
 * ShareData for the target type and launch the target through ShareManager. The selected target
 * and share object are kept in fields between these events.
 */
package com.aldanor.share.common;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;

import com.aldanor.BaseEvent;
import com.aldanor.analytics.AnalyticActionEventType;
import com.aldanor.analytics.AnalyticHelper;
import com.aldanor.analytics.Analytics;
import com.aldanor.analytics.entities.AnalyicSocialNetworkSource;
import com.aldanor.analytics.events.SnowplowUnstructuredEvent;
import com.aldanor.baseviews.BaseFragment;
import com.aldanor.cfutils.CFUtils;
import com.aldanor.cfutils.StringHelper;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.data.ShareObject;
import com.aldanor.invitefriends.InviteFriendsFragment;
import com.aldanor.share.savelikesharebar.ShareAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class DefaultShareObject {

    /**
     * The app picked in the dialog, kept so that the short-link reply can finish the share for it.
     */
    protected ResolveInfo mResolveInfo;

    /**
     * Created on the first share and reused afterwards, so it keeps the target list of that first
     * call.
     */
    private ShareAlertDialog mShareDialog = null;
    private ShareObject mShareObject = null;

    /**
     * The link used once the short-link reply arrives.
     */
    private String mDataLink;

    public DefaultShareObject() {
        mDataLink = null;
    }

    public void startShareIntent(Activity activity, String tag, ShareObject shareObject) {
        mShareObject = shareObject;
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The action, text extra and MIME type define which installed activities the query
        // returns.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "start");
        sendIntent.setType("text/plain");
        List<ResolveInfo> resInfo = activity.getPackageManager().queryIntentActivities(sendIntent, 0);
        showShareAlert((ArrayList<ResolveInfo>) resInfo, activity, tag);
    }

    private void showShareAlert(ArrayList<ResolveInfo> resolveInfoList, Activity activity, String tag) {
        if (mShareDialog == null) {
            mShareDialog = ShareAlertDialog.newInstance(resolveInfoList, tag);
        }
        // Skips showing a dialog that is already attached. Failures from show are printed and
        // swallowed.
        if (!mShareDialog.isAdded()) {
            try {
                mShareDialog.show(activity.getFragmentManager(), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onEvent(final BaseEvent event, final String tag, final BaseFragment fragment) {
        // Events for other tags are ignored, so several instances can share one event bus.
        if (!CFUtils.equalsData(event.getTag(), tag)) {
            return;
        }
        switch (event.getName()) {
            case "ShareAdapterClickShareEvent":
                try {
                    // Closing the dialog or showing progress may throw, for example before the
                    // dialog exists. The error is printed and handling continues.
                    mShareDialog.closeDialog();
                    fragment.showProgressAlert();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mResolveInfo = (ResolveInfo) event.getData();
                if (mShareObject == null || mResolveInfo == null) {
                    // Returns before analytics when no share object or target is known.
                    return;
                }
                if (StringHelper.isNullOrEmpty(mShareObject.getShortLink())) {
                    // The reply comes back as the event handled in the next case under the same
                    // tag. The share happens there, not here.
                    DataFromServerProvider.getInstance().getShortShareLink(getLongDataLink(), "NewDefaultShareObjectGET_SHORT_LINK_EVENT", tag);
                } else {
                    ShareDataFactory.ShareDataContentTypes shareDataContentTypes = getTypeOfShareData(mResolveInfo);
                    ShareData shareData = ShareDataFactory.getShareData(shareDataContentTypes, mShareObject, mShareObject.getShortLink());
                    share(mResolveInfo, mShareObject, shareData, fragment.getActivity());
                }
                // Tracked as soon as the target is chosen, even while the short link is still
                // pending.
                trackAnalyticIfPossible(mResolveInfo, tag);
                break;
            case "NewDefaultShareObjectGET_SHORT_LINK_EVENT":
                try {
                    fragment.deleteProgressAlert();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String result = (String) event.getData();
                // A null or empty reply falls back to the long link with UTM parameters.
                if (result == null || result.isEmpty()) {
                    mDataLink = getLongDataLink();
                } else {
                    mDataLink = result;
                }

                // Both fields must still be set, since this reply may arrive after state has been
                // lost.
                if (mResolveInfo != null && mShareObject != null) {
                    ShareDataFactory.ShareDataContentTypes type = getTypeOfShareData(mResolveInfo);
                    ShareData shareData = ShareDataFactory.getShareData(type, mShareObject, mDataLink);
                    share(mResolveInfo, mShareObject, shareData, fragment.getActivity());
                }
                break;
        }
    }

    private void trackAnalyticIfPossible(@NonNull ResolveInfo resolveInfo, @Nullable String tag) {
        SnowplowUnstructuredEvent.SnowplowUnstructuredEventBuilder builder;
        // Invites from the invite-friends screen are tracked as USER_INVITED. Other tags use a
        // builder derived from the share object, which may be null, and then nothing is tracked.
        if (CFUtils.equalsData(tag, InviteFriendsFragment.TAG)) {
            builder = SnowplowUnstructuredEvent.builder().action(AnalyticActionEventType.USER_INVITED);
        } else {
            builder = AnalyticHelper.createSnowplowEventBuilderIfPossible(mShareObject,
                    AnalyticActionEventType.USER_SHARED);
        }
        if (builder != null) {
            builder.property(resolveInfo.activityInfo.packageName)
                    .value1(AnalyicSocialNetworkSource.NATIVE_POST.getKey());
            Analytics.trackSnowplowEvent(builder.build());
        }
    }

    @NonNull
    private String getLongDataLink() {
        // Long link plus a UTM suffix built by UTMManager from the target, the campaign and the
        // share object's UTM content.
        return mShareObject.getLongLink() + UTMManager.getUTMPartOfLink(mResolveInfo, getUTMCampaign(), mShareObject.getUTMContent());
    }

    /**
     * Subclasses can override this to change the campaign in the long link.
     */
    protected String getUTMCampaign() {
        return "android";
    }

    @NonNull
    private ShareDataFactory.ShareDataContentTypes getTypeOfShareData(ResolveInfo resolveInfo) {
        ShareDataFactory.ShareDataContentTypes type;
        // Matches substrings of the lowercased target activity class name in a fixed order. A name
        // containing both "mail" and "message" therefore maps to email.
        if (resolveInfo.activityInfo.name.toLowerCase().contains("mail")) {
            type = ShareDataFactory.ShareDataContentTypes.email;
        } else if (resolveInfo.activityInfo.name.toLowerCase().contains("facebook")) {
            type = ShareDataFactory.ShareDataContentTypes.facebook;
        } else if (resolveInfo.activityInfo.name.toLowerCase().contains("twitter")) {
            type = ShareDataFactory.ShareDataContentTypes.twitter;
        } else if (resolveInfo.activityInfo.name.toLowerCase().contains("message")) {
            type = ShareDataFactory.ShareDataContentTypes.message;
        } else {
            // other social networks
            type = ShareDataFactory.ShareDataContentTypes.social_network;
        }
        return type;
    }

    protected void sendAnalytics() {
        Analytics.postShareEvent(Analytics.Events.UserSocial, mShareObject, "systemdialog");
    }

    private void share(ResolveInfo resolveInfo, ShareObject shareObject, ShareData shareData, Activity activity) {
        // The generic share event is posted before any target-specific handling.
        sendAnalytics();
        // Email targets get an explicit subject and an HTML text converted to a Spanned. API 24
        // and above use the flag-taking fromHtml overload.
        if (resolveInfo.activityInfo.name.toLowerCase().contains("mail")) {
            Intent intentEmail = ShareManager.getEmailIntent(resolveInfo);
            if (shareData != null) {
                if (shareData.getSubject() != null) {
                    intentEmail.putExtra(Intent.EXTRA_SUBJECT, shareData.getSubject());
                }
                String text = shareData.getText();
                if (text != null) {
                    Spanned convertedText;
                    if (Build.VERSION.SDK_INT >= 24) {
                        convertedText = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        //noinspection deprecation
                        convertedText = Html.fromHtml(text);
                    }
                    intentEmail.putExtra(Intent.EXTRA_TEXT, convertedText);
                }
            }
            activity.startActivity(intentEmail);
        } else if (resolveInfo.activityInfo.name.toLowerCase().contains("message")) {
            ShareManager.startSmsSocialIntent(shareData, resolveInfo, activity);
        } else {
            // Other targets post an extra network event only when the UTM medium names facebook or
            // twitter, and then launch the same way as messages.
            String utmMedium = UTMManager.getUTMMediumForSocialNetworks(resolveInfo.activityInfo.name.toLowerCase());
            if (utmMedium.contains("facebook")) {
                Analytics.postShareEvent(Analytics.Events.SocialFb, shareObject, "systemdialog",
                        "network_name", "facebook");
            } else if (utmMedium.contains("twitter")) {
                Analytics.postShareEvent(Analytics.Events.SocialTwitter, shareObject, "systemdialog",
                        "network_name", "twitter");
            }
            ShareManager.startSmsSocialIntent(shareData, resolveInfo, activity);
        }
    }

}
