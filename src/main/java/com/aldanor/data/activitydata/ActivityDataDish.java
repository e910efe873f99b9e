/*
 * Data holder wrapping a single Dish, parcelled through its protected field by
 * ActivityDataDish$$Parcelable.
 */
package com.aldanor.data.activitydata;

import com.aldanor.data.dish.Dish;

import org.parceler.Parcel;

@Parcel
public class ActivityDataDish {

    protected Dish dish;

    public Dish getDish() {
        return dish;
    }

    public void setDish(Dish dish) {
        this.dish = dish;
    }
}
