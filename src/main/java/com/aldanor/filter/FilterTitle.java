/*
 * Builds the lower-cased summary title of a filter map, joining parts with ", " in a fixed order:
 * sort value, quoted search text, neighborhoods, price tier range, "Open", then each cuisine
 * selection.
 */
package com.aldanor.filter;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.aldanor.R;
import com.aldanor.baseviews.BaseFragment;
import com.aldanor.cfutils.CFViewManager;
import com.aldanor.cfutils.StringHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

public class FilterTitle {

    public FilterTitle() {
    }

    /**
     * Turns "a,b,c" into "a AND " plus the items_from plural for 2; a single item is returned
     * unchanged.
     */
    private String getTitleFromPluralString(String str, BaseFragment fragment) {
        String title = null;
        ArrayList<String> list = new ArrayList<>(Arrays.asList(str.split(",")));
        if (!list.isEmpty()) {
            int count = list.size() - 1;
            String plus = count > 0 ? " AND " + fragment.getResources().getQuantityString(R.plurals.items_from, count, count) : "";
            title = list.get(0) + plus;
        }
        return title;
    }

    @CheckResult
    private @NonNull String getTitleItem(@Nullable String filterTitle, @NonNull String item) {
        if (filterTitle == null) {
            filterTitle = "";
        }
        // Adds a separator only after the first part, e.g. "" and "newest" give "newest", and
        // adding "Open" then gives "newest, Open".
        filterTitle += (!filterTitle.isEmpty() ? ", " : "") + item;
        return filterTitle;
    }

    @CheckResult
    public @NonNull String getFilterTitle(@NonNull Map<String, String> filterMap, @NonNull BaseFragment fragment) {
        String title = "";
        String val = filterMap.get("rank_by");
        if (!StringHelper.isNullOrEmpty(val)) {
            title = getTitleItem(title, val);
        }
        val = filterMap.get("q");
        if (val != null && !val.isEmpty()) {
            title = getTitleItem(title, "\"" + val + "\"");
        }
        val = filterMap.get("neighborhoods");
        if (val != null) {
            val = getTitleFromPluralString(val, fragment);
            title = getTitleItem(title, val);
        }
        val = filterMap.get("price_tiers");
        if (val != null) {
            // Tiers are sorted as strings and shown lowest to highest, e.g. "3,1" gives the tier 1
            // string, a dash, then the tier 3 string. A single tier such as "2" shows alone, since
            // its value has length 1.
            ArrayList<String> list = new ArrayList<>(Arrays.asList(val.split(",")));
            if (!list.isEmpty()) {
                Collections.sort(list);
                title = getTitleItem(title, CFViewManager.getPriceTierString(Integer.parseInt(list.get(0))));
                if (val.length() > 1) {
                    title = title + "-" + CFViewManager.getPriceTierString(Integer.parseInt(list.get(list.size() - 1)));
                }
            }
        }
        val = filterMap.get("open_now");
        if ("true".equals(val)) {
            val = val.equals("true") ? "Open" : "";
            title = getTitleItem(title, val);
        }
        // Every key containing "cuisine_types" adds its list, in the map's iteration order.
        for (String option : filterMap.keySet()) {
            if (option.contains("cuisine_types")) {
                val = filterMap.get(option);
                if (val != null) {
                    title = getTitleItem(title, getTitleFromPluralString(val, fragment));
                }
            }
        }
        // The whole title is lower-cased, including the quoted search text.
        return title.toLowerCase();
    }

}
