/*
 * The top-level statistics object. It combines review, venue, user and follow sub-objects with two
 * chef-related counts, all reached through getters and setters. The fields are protected, so
 * Stats$$Parcelable in the same package accesses them directly. A sub-object field stays null
 * until it is set.
 */
package com.aldanor.data.stats;

import org.parceler.Parcel;

@Parcel
public class Stats {

    protected StatsMyReviews my_reviews;
    protected StatsMyVenues my_venues;
    protected BaseStats by_users;
    protected StatsFollows follows;

    /**
     * These two counts are separate from the same-named fields of StatsMyVenues; setting one does
     * not change the other.
     */
    protected int number_of_chefs_reviewed_dishes;
    protected int number_of_dishes_reviewed_by_chefs;

    public StatsMyReviews getMy_reviews() {
        return my_reviews;
    }

    public void setMy_reviews(StatsMyReviews my_reviews) {
        this.my_reviews = my_reviews;
    }

    public StatsMyVenues getMy_venues() {
        return my_venues;
    }

    public void setMy_venues(StatsMyVenues my_venues) {
        this.my_venues = my_venues;
    }

    public int getNumber_of_chefs_reviewed_dishes() {
        return number_of_chefs_reviewed_dishes;
    }

    public void setNumber_of_chefs_reviewed_dishes(int number_of_chefs_reviewed_dishes) {
        this.number_of_chefs_reviewed_dishes = number_of_chefs_reviewed_dishes;
    }

    public int getNumber_of_dishes_reviewed_by_chefs() {
        return number_of_dishes_reviewed_by_chefs;
    }

    public void setNumber_of_dishes_reviewed_by_chefs(int number_of_dishes_reviewed_by_chefs) {
        this.number_of_dishes_reviewed_by_chefs = number_of_dishes_reviewed_by_chefs;
    }

    /**
     * by_users is typed BaseStats, so it can also hold a StatsMyReviews or StatsMyVenues instance.
     */
    public BaseStats getBy_users() {
        return by_users;
    }

    public void setBy_users(BaseStats by_users) {
        this.by_users = by_users;
    }

    public StatsFollows getFollows() {
        return follows;
    }

    public void setFollows(StatsFollows follows) {
        this.follows = follows;
    }
}
