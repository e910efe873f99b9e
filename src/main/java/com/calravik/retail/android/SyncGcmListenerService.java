/*
 * An empty subclass; all of its behaviour comes from QuickSyncFirebaseMessagingService.
 */
package com.calravik.retail.android;

@SuppressWarnings("unused")
@Deprecated
public class SyncGcmListenerService extends QuickSyncFirebaseMessagingService {
}
