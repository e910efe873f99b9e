/*
 * Lists the secondary pages of the main activity, each paired with a ServerDataType except
 * PROFILE, which carries null. The @Parcel annotation lets Parceler wrap it through
 * MainActivitySecondaryPage$$Parcelable, which stores constants by name, so renaming a constant
 * stops older parcels from reading back.
 */
package com.aldanor.mainactivitycommon;

import android.support.annotation.Nullable;

import com.aldanor.data.ServerDataType;

import org.parceler.Parcel;

@Parcel
public enum MainActivitySecondaryPage {
    CHEFS(ServerDataType.CHEF),
    COLLECTIONS_GUIDES(ServerDataType.COLLECTION),
    DISHES(ServerDataType.DISH),
    PROFILE(null),
    STORIES(ServerDataType.STORY),
    VENUES(ServerDataType.VENUE),
    VIDEOS(ServerDataType.VIDEO),;

    @Nullable
    private final ServerDataType associatedServerDataType;

    MainActivitySecondaryPage(@Nullable final ServerDataType associatedServerDataType)
    {
        this.associatedServerDataType = associatedServerDataType;
    }

    /**
     * Returns null for PROFILE, so callers must check before using the type.
     */
    @Nullable
    public ServerDataType getAssociatedServerDataType()
    {
        return associatedServerDataType;
    }
}
