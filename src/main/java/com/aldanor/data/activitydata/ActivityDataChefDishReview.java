/*
 * Activity entry whose Chef payload is in chef_dish_review, next to the inherited type and
 * timestamp.
 */
package com.aldanor.data.activitydata;

import com.aldanor.data.chef.Chef;

import org.parceler.Parcel;

import lombok.Getter;
import lombok.Setter;

@Parcel
@Getter
@Setter
public class ActivityDataChefDishReview extends BaseActivityData {
    protected Chef chef_dish_review;
}
