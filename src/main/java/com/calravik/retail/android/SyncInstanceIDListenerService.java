/*
 * An empty subclass; all of its behaviour comes from QuickSyncFirebaseInstanceIdService.
 */
package com.calravik.retail.android;

@SuppressWarnings("unused")
@Deprecated
public class SyncInstanceIDListenerService extends QuickSyncFirebaseInstanceIdService {
}
