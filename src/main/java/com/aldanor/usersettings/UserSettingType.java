/*
 * Names the two settings pages; @Parcel lets Parceler wrap the value for Intents.
 */
package com.aldanor.usersettings;

import org.parceler.Parcel;

@Parcel
public enum UserSettingType {
    SOCIAL,
    NOTIFICATIONS
}
