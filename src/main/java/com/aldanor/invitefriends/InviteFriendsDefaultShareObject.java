/*
 * Share object for inviting friends that tags links with a fixed UTM campaign and reports which
 * kind of app was picked.
 */
package com.aldanor.invitefriends;

import com.aldanor.analytics.Analytics;
import com.aldanor.share.common.DefaultShareObject;

public class InviteFriendsDefaultShareObject extends DefaultShareObject {

	@Override
	protected void sendAnalytics() {
		// The chosen activity's lowercased name picks the label: containing mail gives email, else
		// message gives sms, else social.
		if (mResolveInfo != null && mResolveInfo.activityInfo.name.toLowerCase().contains("mail")) {
			Analytics.postInviteFriendsEvent(Analytics.Events.SocialEmail, "email", "");
		} else if (mResolveInfo.activityInfo.name.toLowerCase().contains("message")) {
			Analytics.postInviteFriendsEvent(Analytics.Events.SocialEmail, "sms", "");
		} else {
			Analytics.postInviteFriendsEvent(Analytics.Events.SocialEmail, "social", "");
		}
	}

	@Override
	protected String getUTMCampaign() {
		return "user_growth";
	}

}
