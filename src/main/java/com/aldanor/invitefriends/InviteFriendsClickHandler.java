/*
 * Header button handler that posts the invite-via-email event with no data.
 */
package com.aldanor.invitefriends;

import com.aldanor.BaseEvent;
import com.aldanor.EventsSender;

public class InviteFriendsClickHandler {
    public void inviteFriends() {
        EventsSender.postEvent(new BaseEvent<>("InviteFriendsFragmentInviteViaEmailEvent", null));
    }
}
