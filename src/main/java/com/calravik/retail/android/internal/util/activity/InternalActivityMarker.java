package com.calravik.retail.android.internal.util.activity;

/**
 * Marks an SDK activity; such a context never starts Plot initialization.
 */
public interface InternalActivityMarker {
}
