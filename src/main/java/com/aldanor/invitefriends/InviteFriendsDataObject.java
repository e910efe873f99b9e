/*
 * Share data for the referral sign-up invite: a fixed UTM content value and a short link from a
 * string resource; getLongLink always throws, so callers must use the short link.
 */
package com.aldanor.invitefriends;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.aldanor.AldaNor.R;
import com.aldanor.AldanorApp;
import com.aldanor.data.ShareObject;

public class InviteFriendsDataObject extends ShareObject {

    @Override
    public String getUTMContent() {
        return "referral_sign_up_flow";
    }

    @NonNull
    @Override
    public String getLongLink() {
        throw new IllegalStateException("Use the short link");
    }

    @Nullable
    @Override
    public String getShortLink() {
        return AldanorApp.getContext().getString(R.string.deep_link_referral);
    }
}
