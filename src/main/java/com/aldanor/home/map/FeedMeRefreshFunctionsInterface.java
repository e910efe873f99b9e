/*
 * Lets the pager adapter push search options to its pages, or mark them as waiting to refresh.
 */
package com.aldanor.home.map;

import android.support.annotation.Nullable;

import java.util.HashMap;

public interface FeedMeRefreshFunctionsInterface {
    void refresh(@Nullable HashMap<String, String> mapOptions, boolean hardRefresh);
    void setWaitRefresh(boolean waitRefresh);
}
