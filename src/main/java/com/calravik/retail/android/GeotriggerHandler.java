package com.calravik.retail.android;

/**
 * Marker for classes that handle geotriggers.
 */
@Deprecated
public interface GeotriggerHandler {

}
