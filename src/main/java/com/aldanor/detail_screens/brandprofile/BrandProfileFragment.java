/*
 * Shows one brand and lets the user register or withdraw interest in it. A Brand arrives through
 * newInstance, or from the arguments where onPause saved it. onStart then reloads it from the
 * server with GetBrandTask and keeps a progress alert up until a reply or an error arrives.
 * setViews binds the image click handler and the register-interest button. The button's click
 * sends a subscribe or an unsubscribe request, chosen by the brand's subscribed state, and binds
 * the brand that comes back. sendEventToScene publishes the current brand so that a list can
 * update its item.
 */
package com.aldanor.detail_screens.brandprofile;

import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuInflater;

import com.aldanor.BaseEvent;
import com.aldanor.AldaNor.R;
import com.aldanor.AldaNor.databinding.BrandProfileBinding;
import com.aldanor.EventsSender;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.baseviews.BaseFragmentProgressBarBinding;
import com.aldanor.cfutils.backend.BaseObserver;
import com.aldanor.data.brand.Brand;
import com.aldanor.detail_screens.OpenFullScreenClickHandler;

import org.parceler.Parcels;

public class BrandProfileFragment extends BaseFragmentProgressBarBinding<BrandProfileBinding> {

    private static final String SAVED_BRAND = "SAVED_BRAND";

    /**
     * Set by newInstance, read back from the arguments in onStart, and replaced by each non-null
     * server reply.
     */
    private Brand mBrand;

    public static BrandProfileFragment newInstance(Brand brand) {
        BrandProfileFragment fragment = new BrandProfileFragment();
        // Set directly rather than through arguments. onPause later copies it into the arguments,
        // and onStart reads it back from there whenever the field is null.
        fragment.mBrand = brand;
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.brand_profile;
    }

    @Override
    public String getMainDataId() {
        // Relies on mBrand being non-null when called.
        return mBrand.getId();
    }

    @Nullable
    @Override
    public ScreenAnalyticEvent getScreenViewAnalyticEvent() {
        return ScreenAnalyticEvent.BRAND_DEAL;
    }

    @Override
    public void onStart() {
        super.onStart();

        // An instance whose field is empty falls back to the brand that onPause saved in the
        // arguments.
        if (mBrand == null) {
            mBrand = Parcels.unwrap(getArguments().getParcelable(SAVED_BRAND));
        }

        if (mBrand != null) {
            // The progress alert is removed once the server responds, with or without a brand.
            showProgressAlert();
            new GetBrandTask(mBrand.getId())
                    .toObservable(this)
                    .subscribe(new BaseObserver<Brand>() {
                        @Override
                        public void onNext(Brand brand) {
                            if (brand != null) {
                                mBrand = brand;
                                setViews();
                            }
                            deleteProgressAlert();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            deleteProgressAlert();
                        }
                    });
        }
    }

    private void setViews() {
        if (mBrand != null) {
            getBinding().setImageClick(new OpenFullScreenClickHandler(getDetailTag()));
            updateRegisterInterestViews();
        }
    }

    private void updateRegisterInterestViews() {
        if (mBrand != null && !mBrand.isExpired()) {
            // setViews runs after each load, so this check keeps the first listener instead of
            // installing a new one every time; the lambda reads mBrand when clicked, so it still
            // sees the latest brand.
            if (!getBinding().registerInterestButton.hasOnClickListeners()) {
                getBinding().registerInterestButton.setOnClickListener(view -> {
                    // The request follows the subscribed state at click time: a subscribed brand
                    // is unsubscribed, any other is subscribed, and both tasks yield the brand to
                    // rebind.
                    showProgressAlert();
                    (mBrand.isSubscribed()
                            ? new DeleteSubscriptionToBrandOpportunity(mBrand.getId()).toObservable(BrandProfileFragment.this) :
                            new SubscribeToBrandOpportunityTask(mBrand.getId())
                                    .toObservable(BrandProfileFragment.this))
                            .subscribe(new BaseObserver<Brand>() {
                                @Override
                                public void onNext(Brand brand) {
                                    if (brand != null) {
                                        mBrand = brand;
                                        if (mBrand != null) {
                                            getBinding().setBrand(mBrand);
                                        }
                                    }
                                    // Runs whether or not a brand comes back, as in the load in
                                    // onStart.
                                    deleteProgressAlert();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    deleteProgressAlert();
                                }
                            });
                });
            }
        } else {
            // An expired brand, or no brand, gets no click handling on the button.
            getBinding().registerInterestButton.setOnClickListener(null);
        }
        if (mBrand != null) {
            // Runs after either branch, so an expired brand is still bound and displayed.
            getBinding().setBrand(mBrand);
        }
    }

    @Override
    public void onPause() {
        // Saves the current brand so that onStart can restore it when this instance's field is
        // empty.
        getArguments().putParcelable(SAVED_BRAND, Parcels.wrap(mBrand));
        super.onPause();
    }


    @Override
    public void sendEventToScene() {
        // Posts the current brand, which may be the one from the last server reply, under the
        // update-item event with no tag.
        EventsSender.postEvent(new BaseEvent<Brand>("GeneralListDataFragmentUpdateItemEvent", mBrand));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (menu != null) {
            // Empties the menu without inflating anything, matching the cleared menu in the
            // activity.
            menu.clear();
        }
    }
}
