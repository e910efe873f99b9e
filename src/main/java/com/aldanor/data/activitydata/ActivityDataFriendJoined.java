/*
 * Activity entry adding one User friend to the inherited type and timestamp.
 */
package com.aldanor.data.activitydata;

import com.aldanor.data.user.User;

import org.parceler.Parcel;

@Parcel
public class ActivityDataFriendJoined extends BaseActivityData {

    protected User friend;

    public User getFriend() {
        return friend;
    }

    public void setFriend(User friend) {
        this.friend = friend;
    }
}
