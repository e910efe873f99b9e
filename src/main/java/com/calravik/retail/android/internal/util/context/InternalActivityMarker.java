package com.calravik.retail.android.internal.util.context;

/**
 * Marks an SDK activity; intents from such a context are broadcast instead of being dispatched
 * in-process.
 */
public interface InternalActivityMarker {
}
