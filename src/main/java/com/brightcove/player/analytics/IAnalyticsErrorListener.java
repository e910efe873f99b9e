/*
 * Single-method callback interface whose implementers receive a non-null Throwable.
 */
package com.brightcove.player.analytics;

import android.support.annotation.NonNull;

public interface IAnalyticsErrorListener {

    void onAnalyticsError(@NonNull Throwable throwable);
}
