/*
 * Contract for items that open a detail screen: activity class, extras key, id, image and title.
 */
package com.aldanor.data;

public interface MainDataForDetailActivity extends Share {
    Class getActivityClass();
    String getActivityMainDataExtrasTag();
    String getMainDataId();
    String getMainImageUrl();
    String getMainTitle();
}
