/*
 * Holds the visible-to-user flag shared by the trackers that extend it; overrides of the setter
 * must call super to keep the flag current.
 */
package com.aldanor.analytics.trackers;

import android.support.annotation.CallSuper;

abstract class ViewTracker {

    private boolean mIsVisibleToUser;

    protected boolean isVisibleToUser() {
        return mIsVisibleToUser;
    }

    @CallSuper
    public void setIsVisibleToUser(boolean isVisibleToUser) {
        mIsVisibleToUser = isVisibleToUser;
    }
}
