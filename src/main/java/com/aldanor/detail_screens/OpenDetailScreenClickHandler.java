/*
 * Turns detail-screen clicks into events posted through EventsSender. Opening an item's detail and
 * editing a post carry the fragment tag given at construction, while opening a review is posted
 * without a tag.
 */
package com.aldanor.detail_screens;

import com.aldanor.BaseEvent;
import com.aldanor.EventsSender;
import com.aldanor.data.MainDataForDetailActivity;
import com.aldanor.data.post.Post;

public class OpenDetailScreenClickHandler {
    private String mFragmentTag = null;

    public OpenDetailScreenClickHandler(String fragmentTag) {
        mFragmentTag = fragmentTag;
    }

    public void onDetailDataClick(MainDataForDetailActivity item) {
        EventsSender.postEvent(new BaseEvent<MainDataForDetailActivity>("BaseFragmentClickEvent", item, mFragmentTag));
    }

    public void openReview(Post post) {
        // No tag here, so this event is not tied to the fragment that built the handler.
        EventsSender.postEvent(new BaseEvent<>("GeneralListDataFragmentClickReviewEvent", post));
    }

    public void editPost(Post post) {
        EventsSender.postEvent(new BaseEvent<>("ChefProfileFragmentOpenPostToEdit", post, mFragmentTag));
    }
}
