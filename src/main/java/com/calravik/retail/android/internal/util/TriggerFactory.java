package com.calravik.retail.android.internal.util;

/**
 * The factory of trigger objects handed to the app; see GeotriggerFactory.
 */
public interface TriggerFactory {
}
