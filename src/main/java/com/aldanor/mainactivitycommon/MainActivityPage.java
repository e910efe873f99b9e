package com.aldanor.mainactivitycommon;

import org.parceler.Parcel;

/**
 * @description: This is enum describe all bottom navigation bar items in AldaNor app.
 */
@Parcel()
public enum MainActivityPage {
    /**
     * Parceled by name, so renaming a constant breaks restoring pages that were saved earlier.
     */
    TRENDING,
    MAP_PAGE,
    STORIES,
    ADD,
    MY_STUFF
}
