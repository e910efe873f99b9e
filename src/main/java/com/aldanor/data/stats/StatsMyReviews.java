/*
 * Adds a count of the user's own reviewed dishes to BaseStats; its wrapper writes this count
 * first.
 */
package com.aldanor.data.stats;

import org.parceler.Parcel;

@Parcel
public class StatsMyReviews extends BaseStats {

    protected int number_of_dishes_i_reviewed;

    public int getNumber_of_dishes_i_reviewed() {
        return number_of_dishes_i_reviewed;
    }

    public void setNumber_of_dishes_i_reviewed(int number_of_dishes_i_reviewed) {
        this.number_of_dishes_i_reviewed = number_of_dishes_i_reviewed;
    }
}
