/*
 * Activity entry carrying a Guide in collection, next to the inherited type and timestamp.
 */
package com.aldanor.data.activitydata;

import com.aldanor.data.guide.Guide;

import org.parceler.Parcel;

import lombok.Getter;
import lombok.Setter;

@Parcel
@Getter
@Setter
public class ActivityDataCollection extends BaseActivityData {
    protected Guide collection;
}
