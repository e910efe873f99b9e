/*
 * Contract for items that expose one main image URL.
 */
package com.aldanor.cfutils.view.list;

public interface EntityWithImage {

    String getMainImageUrl();
}
