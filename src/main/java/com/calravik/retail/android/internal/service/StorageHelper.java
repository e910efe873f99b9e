package com.calravik.retail.android.internal.service;

import java.util.Map;

/**
 * Serialisation helpers: flat JSON objects of string values.
 */
public interface StorageHelper {

    String toJson(Map<String, ?> values);

    Map<String, String> fromJson(String json);
}
