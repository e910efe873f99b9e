/*
 * Holds three dish counts and an int array of ids, with plain getters and setters. The fields are
 * protected, so BaseStats$$Parcelable in the same package reads and writes them directly without
 * the accessors. StatsMyReviews and StatsMyVenues extend it with their own counts.
 */
package com.aldanor.data.stats;

import org.parceler.Parcel;

@Parcel
public class BaseStats {
    protected int number_of_users_saved_dishes;
    protected int number_of_users_faved_dishes;
    protected int number_of_users_saved_and_faved_dishes;

    protected int[] ids_for_users_saved_and_faved_dishes;


    public int getNumber_of_users_saved_dishes() {
        return number_of_users_saved_dishes;
    }

    public void setNumber_of_users_saved_dishes(int number_of_users_saved_dishes) {
        this.number_of_users_saved_dishes = number_of_users_saved_dishes;
    }

    public int getNumber_of_users_faved_dishes() {
        return number_of_users_faved_dishes;
    }

    public void setNumber_of_users_faved_dishes(int number_of_users_faved_dishes) {
        this.number_of_users_faved_dishes = number_of_users_faved_dishes;
    }

    public int getNumber_of_users_saved_and_faved_dishes() {
        return number_of_users_saved_and_faved_dishes;
    }

    public void setNumber_of_users_saved_and_faved_dishes(int number_of_users_saved_and_faved_dishes) {
        this.number_of_users_saved_and_faved_dishes = number_of_users_saved_and_faved_dishes;
    }

    /**
     * The getter returns the stored array itself and the setter keeps the caller's array, with no
     * copy either way. A caller that changes the array therefore changes this object.
     */
    public int[] getIds_for_users_saved_and_faved_dishes() {
        return ids_for_users_saved_and_faved_dishes;
    }

    public void setIds_for_users_saved_and_faved_dishes(int[] ids_for_users_saved_and_faved_dishes) {
        this.ids_for_users_saved_and_faved_dishes = ids_for_users_saved_and_faved_dishes;
    }
}
