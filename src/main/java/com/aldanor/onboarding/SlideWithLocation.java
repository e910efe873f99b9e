/*
 * Builds the onboarding slide that shows either a location-permission prompt or the city the app
 * has detected, depending on the state when a city-change event arrives. onCreateView binds the
 * slide's views, and onEvent marks that the location step has been reached and calls setViews.
 * setViews picks the permission branch or the found-city branch, unlocks swiping through the
 * optional runnable, shows the button and hides the progress view. It also switches the slide's
 * screen analytics from the default location-spinner event to the notifications event.
 */
package com.aldanor.onboarding;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.annimon.stream.Optional;
import com.aldanor.BaseEvent;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.cfutils.CoreCityProvider;
import com.aldanor.cfutils.GeoUtil;
import com.swrve.sdk.R;

import java.util.Locale;

public class SlideWithLocation extends SlideWithButton {

    private static final ScreenAnalyticEvent DEFAULT_ANALYTIC_EVENT = ScreenAnalyticEvent.WELCOME_LOCATION_SPINNER;

    private LinearLayout mCityContainer;
    private ImageView mCityImage;
    private TextView mGotYouCity;
    private TextView mTitle;
    private TextView mDesc;
    private ImageView mPhoneImage;

    private View mProgressView;

    /**
     * Set once the city-change event has arrived; onCreateView checks it so that a recreated view
     * gets the same state again instead of the spinner.
     */
    private boolean mLocationPermissionRequested;
    /**
     * Supplied from outside through setUnlockSwipeRunnable and run each time setViews gets past
     * its guard.
     */
    @Nullable
    private Runnable mUnlockSwipeRunnable;

    @Nullable
    private ScreenAnalyticEvent mScreenAnalyticEvent;

    public void setUnlockSwipeRunnable(@Nullable Runnable unlockSwipeRunnable) {
        mUnlockSwipeRunnable = unlockSwipeRunnable;
    }

    /**
     * The layout id travels in the arguments under "layoutResId", but the click listener is stored
     * straight on the instance, so it is not kept in the arguments Bundle.
     */
    public static SlideWithLocation newInstance(View.OnClickListener onClikListener) {
        SlideWithLocation slide = new SlideWithLocation();
        Bundle args = new Bundle();
        args.putInt("layoutResId", R.layout.onboarding_slide_location);
        slide.setArguments(args);
        slide.mGotItButtonClickListener = onClikListener;
        return slide;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        mProgressView = view.findViewById(R.id.progress);

        mCityImage = view.findViewById(R.id.photo);
        mTitle = view.findViewById(R.id.title);
        mGotYouCity = view.findViewById(R.id.gotYouCity);
        mDesc = view.findViewById(R.id.desc);
        mCityContainer = view.findViewById(R.id.city_container);
        mPhoneImage = view.findViewById(R.id.image3);

        // setViews writes to the views bound above, so it may only be called again once they
        // exist.
        if (mLocationPermissionRequested) {
            setViews();
        }

        return view;
    }

    private void setViews() {
        // If permission is granted and the city is still waiting for an update, nothing changes
        // and the progress view stays visible until a later event.
        if (GeoUtil.missedGeoPermission(getActivity())
                || !CoreCityProvider.getInstance().isWaitUpdateCity()) {
            Optional.ofNullable(mUnlockSwipeRunnable)
                    .ifPresent(Runnable::run);
            // A missing permission takes priority; the found-city branch runs only when permission
            // is granted and no city update is pending.
            if (GeoUtil.missedGeoPermission(getActivity())) {
                mDesc.setText(R.string.onboarding_location_permission);
                mCityContainer.setVisibility(View.GONE);
                mTitle.setVisibility(View.GONE);
                mCityImage.setVisibility(View.GONE);
                animateImage(mPhoneImage);
                mPhoneImage.setVisibility(View.VISIBLE);
            } else if (!CoreCityProvider.getInstance().isWaitUpdateCity()) {
                mDesc.setText(R.string.onboarding_location_found);
                mGotYouCity.setText(String.format(Locale.getDefault(), getString(R.string.onboarding_got_you_city), CoreCityProvider.getInstance().getCity().getName()));

                mTitle.setVisibility(View.VISIBLE);
                mTitle.setText(CoreCityProvider.getInstance().getCity().getOnboardingTitle());
                mCityContainer.setVisibility(View.VISIBLE);

                mPhoneImage.setVisibility(View.GONE);

                int imageResource = CoreCityProvider.getInstance().getCity().getCityImageResource();
                // -1 means the city has no image
                if (imageResource == -1) {
                    mCityImage.setVisibility(View.GONE);
                } else {
                    mCityImage.setImageResource(imageResource);
                    mCityImage.setVisibility(View.VISIBLE);
                }
            }

            if (mGotItButton != null) {
                mGotItButton.setVisibility(View.VISIBLE);
            }

            // If the slide already reported a screen event, that screen is ended and the
            // notifications screen is started. Otherwise the new value is only stored, and
            // getScreenViewAnalyticEvent will return it later.
            if (mScreenAnalyticEvent != null) {
                trackEndScreenEvent();
                mScreenAnalyticEvent = ScreenAnalyticEvent.WELCOME_NOTIFICATIONS;
                trackStartScreenEvent();
            } else {
                mScreenAnalyticEvent = ScreenAnalyticEvent.WELCOME_NOTIFICATIONS;
            }

            if (mProgressView != null) {
                mProgressView.setVisibility(View.GONE);
            }

        }
    }

    @Nullable
    @Override
    public ScreenAnalyticEvent getScreenViewAnalyticEvent() {
        // Lazily falls back to the location-spinner event, so the first caller that comes before
        // setViews sees that default.
        if (mScreenAnalyticEvent == null) {
            mScreenAnalyticEvent = DEFAULT_ANALYTIC_EVENT;
        }
        return mScreenAnalyticEvent;
    }

    @Override
    protected boolean shouldTrackScreenEvents() {
        return false;
    }

    @Override
    public void onEvent(@NonNull BaseEvent event) {
        switch (event.getName()) {
            // Matched by event name; events with any other name are ignored.
            case "BaseFragmentChangedCityEvent":
                mLocationPermissionRequested = true;
                setViews();
                break;
        }
    }

}
