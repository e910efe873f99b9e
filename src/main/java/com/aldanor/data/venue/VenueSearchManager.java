/*
 * Builds string maps of query parameters for venue search API calls. The builders put in the raw
 * values, and getOptionsMapForAPICall normalizes a copy of such a map before it is sent.
 */
package com.aldanor.data.venue;

import android.support.annotation.CheckResult;
import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * DESCRIPTION: VenueSearchManager handles the logic of constructing hashmap<> for API calls.
 */

public class VenueSearchManager {

    public static final String FOURSQAURE = "foursquare";
    public static final String SEARCH_STRING = "q";
    public static final String CUISINE_TYPE = "cuisine_types";
    public static final String PRICE_TIERS = "price_tiers";
    public static final String SORT = "rank_by";
    public static final String SORT_CLOSEST = "closest";
    public static final String SORT_NEWEST = "newest";
    /**
     * Because it is empty, a rank_by of SORT_RELEVANT is dropped by getOptionsMapForAPICall.
     */
    public static final String SORT_RELEVANT = "";
    public static final String OPEN_NOW = "open_now";
    public static final String NEIGHBORHOODS = "neighborhoods";
    public static final String RADIUS = "radius";


    public static HashMap<String, String> getMapSearchParameters(String queryString) {
        HashMap<String, String> options = new HashMap<>();
        options.put(SEARCH_STRING, queryString);
        return options;
    }

    /**
     * radius is always put, even when null, but foursquare is put only when it is non-empty.
     */
    public static HashMap<String, String> getMapSearchParameters(String radius, String queryString, String foursquare) {
        HashMap<String, String> options = getMapSearchParameters(queryString);
        options.put(RADIUS, radius);
        if (foursquare != null && !foursquare.isEmpty()) {
            options.put(FOURSQAURE, foursquare);
        }
        return options;
    }

    /**
     * Copies the options, lowercases the values, merges all cuisine type entries into a single
     * comma separated CUISINE_TYPE entry and drops empty values.
     */
    @Nullable
    @CheckResult
    public static Map<String, String> getOptionsMapForAPICall(@Nullable HashMap<String, String> optionsOriginal) {
        Map<String, String> options = null;
        if (optionsOriginal != null) {
            // The caller's map is copied, so it is never altered.
            options = new HashMap<>(optionsOriginal);
            try {
                Set<String> keys = options.keySet();
                String categories = "";
                if (keys != null) {
                    // put on an existing key only replaces its value, so the iteration over keySet
                    // is not disturbed.
                    for (String key : keys) {
                        String value = options.get(key);
                        // Matches any key containing CUISINE_TYPE, including CUISINE_TYPE itself.
                        // Each non-empty value is appended to categories and its entry is blanked,
                        // so the removal below deletes it.
                        if (key.contains(CUISINE_TYPE))    {
                            if (value != null && !value.isEmpty()) {
                                if (!categories.isEmpty()) {
                                    value = categories + "," + value;
                                }
                                options.put(key, "");
                                categories = value;
                            }
                        } else if (value != null) {
                            // Null values are left as they are and removed below.
                            options.put(key, value.toLowerCase());
                        }
                    }
                    // Removing through the iterator is what allows deletion during the loop. For
                    // example, {q: "Pizza", radius: "", cuisine_types_a: "Thai", cuisine_types_b:
                    // "Sushi"} becomes {q: "pizza", cuisine_types: "thai,sushi"}, with the cuisine
                    // order set by HashMap iteration.
                    Iterator entries = options.entrySet().iterator();
                    while (entries.hasNext()) {
                        Map.Entry entry = (Map.Entry) entries.next();
                        if (entry.getValue() == null || ((String)entry.getValue()).isEmpty()) {
                            entries.remove();
                        }
                    }
                    if (!categories.isEmpty()) {
                        if (options.get(CUISINE_TYPE) == null)    {
                            options.put(CUISINE_TYPE, categories.toLowerCase());
                        } else {
                            options.put(CUISINE_TYPE, options.get(CUISINE_TYPE) + "," + categories.toLowerCase());
                        }

                    }
                }

            } catch (Exception ex) {
                // The exception is only printed, and the map is returned as far as it was
                // processed.
                ex.printStackTrace();
            }
        }
       // Null only when optionsOriginal was null.
       return options;
    }

}
