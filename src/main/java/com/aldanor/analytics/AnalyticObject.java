/*
 * Supplies an id and analytic type, which AnalyticHelper copies into Snowplow event builders.
 */
package com.aldanor.analytics;

import android.support.annotation.NonNull;

import com.aldanor.analytics.entities.AnalyticObjectType;

public interface AnalyticObject {

    @NonNull
    String getId();

    @NonNull
    AnalyticObjectType getAnalyticType();

}
