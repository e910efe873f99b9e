/*
 * Click targets for a venue profile header. Most actions log an analytics event, and every action
 * posts a named event carrying this handler's fragment tag, so the owning fragment can carry out
 * the action. The OpenTable base URL and referral code are fixed at construction and used only for
 * booking.
 */
package com.aldanor.detail_screens.venueprofile;

import com.aldanor.BaseEvent;
import com.aldanor.EventsSender;
import com.aldanor.analytics.Analytics;
import com.google.android.gms.maps.model.LatLng;

public class VenueOnClickHandler {

    private String mFragmentTag;
    private String mOpenTableUrl;
    private String mOpenTableReferalCode;

    /**
     * fragmentTag picks which fragment receives the posted events.
     */
    public VenueOnClickHandler(String fragmentTag, String openTableUrl, String openTableReferalCode) {
        this.mFragmentTag = fragmentTag;
        this.mOpenTableUrl = openTableUrl;
        this.mOpenTableReferalCode = openTableReferalCode;
    }

    public void addReview() {
        // The payload is false, not null as in the other events.
        EventsSender.postEvent(new BaseEvent<>("VenueProfileFragmentAddReviewEvent", false, mFragmentTag));
    }

    public void changePhoto() {
        Analytics.postSwrveEvent(Analytics.Events.ChangeVenueImage);
        EventsSender.postEvent(new BaseEvent<>("BaseRecyclerFragmentChangePhotoAddPhotoEvent", null, mFragmentTag));
    }

    public void sendSuggestion() {
        EventsSender.postEvent(new BaseEvent<>("VenueProfileFragmentSendEmailEvent", null, mFragmentTag));
    }

    public void openMap(double lat, double lng) {
        // The coordinates are wrapped in a LatLng, which the map event takes as its payload.
        EventsSender.postEvent(new BaseEvent<>("VenueProfileFragmentMapEvent", new LatLng(lat, lng), mFragmentTag));
    }

    /**
     * Logs an address view, then opens the same map as openMap.
     */
    public void openAddress(String componentId, double lat, double lng) {
        Analytics.postScreenViewedEvent("address", componentId);
        openMap(lat, lng);
    }

    public void bookTable(String componentId, String tableId) {
        Analytics.postScreenViewedEvent("opentable", componentId);
        Analytics.postEvent(Analytics.Events.UserBooking, "open_table_id", tableId);
        // Query parameters are appended straight onto the base URL, so the base must already end
        // where parameters can begin. For tableId 42 the result is base + "rid=42&ref=" + code.
        String url = mOpenTableUrl + "rid=" + tableId + "&ref=" + mOpenTableReferalCode;
        EventsSender.postEvent(new BaseEvent<>("VenueProfileFragmentWebEventOpenTable", url, mFragmentTag));
    }

    public void callToRestaurant(String componentId, String phone) {
        Analytics.postScreenViewedEvent("phone_number", componentId);
        EventsSender.postEvent(new BaseEvent<>("VenueProfileFragmentPhoneEvent", phone, mFragmentTag));
    }

    public void openWebsite(String componentId, String website) {
        Analytics.postScreenViewedEvent("website", componentId);
        EventsSender.postEvent(new BaseEvent<>("VenueProfileFragmentWebEventWebsite", website, mFragmentTag));
    }

}
