/*
 * Extends BaseStats with two chef-related counts, exposed through getters and setters.
 * StatsMyVenues$$Parcelable writes these two before the inherited fields. They are independent of
 * the same-named fields on Stats.
 */
package com.aldanor.data.stats;

import org.parceler.Parcel;

@Parcel
public class StatsMyVenues extends BaseStats {

    protected int number_of_chefs_reviewed_dishes;
    protected int number_of_dishes_reviewed_by_chefs;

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
}
