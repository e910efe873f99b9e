/*
 * Shows an ad slot in a scene list and reports what happens to it to analytics. setupNewAd starts
 * an ad request on the bound ad view. When a screen event is supplied, it then attaches a listener
 * whose load and leave-application callbacks each send one analytics event, labelled with that
 * screen and the ad unit id. The generic setData does nothing, so this holder never uses a list
 * model.
 */
package com.aldanor.home.common.holders;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.aldanor.AldaNor.databinding.SceneAdSpotItemBinding;
import com.aldanor.analytics.AnalyticActionEventType;
import com.aldanor.analytics.Analytics;
import com.aldanor.analytics.entities.AnalyticAdValue;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.analytics.events.SnowplowUnstructuredEvent;
import com.aldanor.baseviews.BaseViewHolderBinding;
import com.aldanor.data.SaveLikeShare;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import timber.log.Timber;

public class AdSpotViewHolder extends BaseViewHolderBinding<SceneAdSpotItemBinding, SaveLikeShare> {

    public AdSpotViewHolder(final @NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void setData(final SaveLikeShare data) {

    }

    public void setupNewAd(final @Nullable ScreenAnalyticEvent screenAnalyticEvent) {
        // Request ad and use it's callbacks to register analytics events for ad impression and click
        final PublisherAdRequest.Builder adRequestBuilder = new PublisherAdRequest.Builder();
        // The request is sent before the null check, so an ad still loads when no screen event is
        // given; only the tracking is skipped in that case.
        getBinding().gdcAdview.loadAd(adRequestBuilder.build());

        if (screenAnalyticEvent == null) {
            Timber.e("Screen analytic event cannot be null");
            return;
        }

        // Set ad listener
        getBinding().gdcAdview.setAdListener(new AdListener() {
            // A new listener is installed on every setupNewAd call and replaces the earlier one on
            // the same ad view, so a reused holder reports under the latest screen event.
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                trackAnalyticEvent(screenAnalyticEvent, AnalyticAdValue.VIEW);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                // Leaving the application through the ad is what gets recorded as a click.
                trackAnalyticEvent(screenAnalyticEvent, AnalyticAdValue.CLICK);
            }
        });
    }

    /**
     * Builds one AD action event: property carries the screen label, value1 the ad unit id read
     * from the bound view at send time, and value2 the key of VIEW or CLICK.
     */
    private void trackAnalyticEvent(final @NonNull ScreenAnalyticEvent screenAnalyticEvent,
                                    final @NonNull AnalyticAdValue analyticAdValue) {
        Analytics.trackSnowplowEvent(SnowplowUnstructuredEvent.builder()
                                                              .action(AnalyticActionEventType.AD)
                                                              .property(screenAnalyticEvent.getLabel())
                                                              .value1(getBinding().gdcAdview.getAdUnitId())
                                                              .value2(analyticAdValue.getKey())
                                                              .build());
    }
}
