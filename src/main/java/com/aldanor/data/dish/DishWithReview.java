/*
 * Pairs one dish with one post under the shared server-data base, with plain accessors, where
 * getReview and setReview handle the post; Parceler serializes it through
 * DishWithReview$$Parcelable.
 */
package com.aldanor.data.dish;

import com.aldanor.data.DataFromServer;
import com.aldanor.data.post.Post;

import org.parceler.Parcel;

@Parcel
public class DishWithReview extends DataFromServer {

    public DishWithReview() {}

    public DishWithReview(Dish dish, Post post) {
        mDish = dish;
        mPost = post;
    }

    public Dish getDish() {
        return mDish;
    }

    public void setDish(Dish dish) {
        mDish = dish;
    }

    public Post getReview() {
        return mPost;
    }

    public void setReview(Post post) {
        mPost = post;
    }

    protected Dish mDish;
    protected Post mPost;
}
