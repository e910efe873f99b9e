/*
 * Activity entry that adds a User friend and an ActivityDataDish to the inherited type and
 * timestamp; its Parcelable wrapper writes all four in a fixed order.
 */
package com.aldanor.data.activitydata;

import com.aldanor.data.user.User;

import org.parceler.Parcel;

@Parcel
public class ActivityDataFriendDishRecommended extends BaseActivityData{

    protected User friend;
    protected ActivityDataDish dish;

    public User getFriend() {
        return friend;
    }

    public void setFriend(User friend) {
        this.friend = friend;
    }

    public ActivityDataDish getDish() {
        return dish;
    }

    public void setDish(ActivityDataDish dish) {
        this.dish = dish;
    }
}
