/*
 * Converts flat maps to JSON object text and back, with every value held as a string or JSON null.
 */
package com.calravik.retail.android.internal.service.platform;

import com.calravik.retail.android.internal.service.StorageHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class DefaultStorageHelper implements StorageHelper {

    @Override
    public String toJson(Map<String, ?> values) {
        JSONObject json = new JSONObject();
        if (values != null) {
            for (Map.Entry<String, ?> entry : values.entrySet()) {
                try {
                    // Each non-null value is stored as its String.valueOf text, so an Integer 200
                    // is written as "200"; null becomes JSON null and reads back as null.
                    json.put(entry.getKey(), entry.getValue() == null ? JSONObject.NULL : String.valueOf(entry.getValue()));
                } catch (JSONException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }
        return json.toString();
    }

    @Override
    public Map<String, String> fromJson(String json) {
        Map<String, String> values = new LinkedHashMap<>();
        // Null or empty input yields an empty map rather than an error.
        if (json == null || json.isEmpty()) {
            return values;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // getString coerces numbers and booleans to their text, so the result always maps
                // keys to strings or null.
                values.put(key, object.isNull(key) ? null : object.getString(key));
            }
        } catch (JSONException e) {
            // Non-object text is rethrown unchecked with the input in the message.
            throw new IllegalArgumentException("Not a JSON object: " + json, e);
        }
        return values;
    }
}
