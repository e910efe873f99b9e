/*
 * Turns a click into a DishProfileFragmentOpenFriendList event with no data, carrying the fragment
 * tag given at construction.
 */
package com.aldanor.detail_screens.dishprofile.friendslist;

import com.aldanor.BaseEvent;
import com.aldanor.EventsSender;

public class OpenFriendsListOnClickHandler {

    private String mFragmentTag;

    public OpenFriendsListOnClickHandler(String tag) {
        mFragmentTag = tag;
    }

    public void onClick() {
        EventsSender.postEvent(new BaseEvent<String>("DishProfileFragmentOpenFriendList", null, mFragmentTag));
    }
}
