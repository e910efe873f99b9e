/*
 * Builds the app's analytics events. Snowplow events come from app objects, either directly or
 * through DataFromServer, and from runtime permission results. At startup they also come from
 * social login state, current permission checks and notification settings, which getStartupEvents
 * gathers into one set. Tamber events are built by createTamberEvent and sent by
 * trackTamberEventCompletable with only log output. mergeTamberId wraps a user id merge in a
 * Completable. All methods are static and no fields hold state between calls.
 */
package com.aldanor.analytics;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArraySet;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.aldanor.AldanorApp;
import com.aldanor.analytics.entities.AnalyticUserOptionPropertyType;
import com.aldanor.analytics.entities.AnalyticUserOptionValue;
import com.aldanor.analytics.entities.TamberBehavior;
import com.aldanor.analytics.entities.TamberItem;
import com.aldanor.analytics.entities.TamberObjectType;
import com.aldanor.analytics.events.SnowplowUnstructuredEvent;
import com.aldanor.cfutils.facebook.CFFacebookManager;
import com.aldanor.data.DataFromServer;
import com.aldanor.data.user.NotificationPreferences;
import com.aldanor.usersettings.NotificationsLocationManager;
import com.aldanor.usersettings.NotificationsNewContentManager;
import com.tamber.Tamber;
import com.tamber.exception.TamberException;
import com.tamber.net.TamberResponseHandler;
import com.tamber.types.TamberEvent;
import com.twitter.sdk.android.core.TwitterCore;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

import timber.log.Timber;

public class AnalyticHelper {

    /**
     * Checks AnalyticObject before DataFromServer, so an object that is both is returned itself
     * rather than through getAnalyticObject; null and any other type give null.
     */
    @Nullable
    public static AnalyticObject extractAnalyticObject(@Nullable Object object) {
        if (object == null) {
            return null;
        }

        if (object instanceof AnalyticObject) {
            return (AnalyticObject) object;
        }

        if (object instanceof DataFromServer) {
            return ((DataFromServer) object).getAnalyticObject();
        }

        return null;
    }

    /**
     * Returns the builder unbuilt so the caller can add fields before calling build; gives null
     * when the object yields no AnalyticObject, so callers must check before chaining.
     */
    @Nullable
    public static SnowplowUnstructuredEvent.SnowplowUnstructuredEventBuilder createSnowplowEventBuilderIfPossible(@Nullable Object object, @NonNull AnalyticActionEventType actionEventType) {
        final AnalyticObject analyticObject = AnalyticHelper.extractAnalyticObject(object);
        if (analyticObject == null) {
            return null;
        }

        return SnowplowUnstructuredEvent.builder()
                .action(actionEventType)
                .objectId(analyticObject.getId())
                .objectType(analyticObject.getAnalyticType());
    }

    /**
     * Turns permission request results into USER_OPTION events for the CAMERA, PHOTOS and LOCATION
     * properties. grantResults must be at least as long as permissions, because both are read at
     * the same index i. Example: READ_EXTERNAL_STORAGE granted, WRITE_EXTERNAL_STORAGE denied and
     * ACCESS_FINE_LOCATION granted give PHOTOS authorized and LOCATION authorized; the write
     * result is dropped because the first storage entry already produced the PHOTOS event.
     */
    @NonNull
    public static List<SnowplowUnstructuredEvent> createSnowplowEventFromPermissionResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
        List<SnowplowUnstructuredEvent> result = new ArrayList<>();
        boolean photoPermissionsOccurs = false;
        boolean locationPermissionsOccurs = false;

        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            int grantResult = grantResults[i];

            AnalyticUserOptionPropertyType property = null;

            // Stays -1 for any permission not listed below; no case then matches, property stays
            // null, and createAnalyticEvent returns null, so that permission adds no event.
            int permissionInt = -1;
            switch (permission) {
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    permissionInt = 0;
                    break;
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                    permissionInt = 1;
                    break;
                case Manifest.permission.CAMERA:
                    permissionInt = 2;
                    break;
                case Manifest.permission.ACCESS_FINE_LOCATION:
                    permissionInt = 3;
                    break;
                case Manifest.permission.ACCESS_COARSE_LOCATION:
                    permissionInt = 4;
                    break;
            }

            // Storage and location permissions are reported only once each
            switch (permissionInt) {
                case 2:
                    property = AnalyticUserOptionPropertyType.CAMERA;
                    break;
                case 3:
                case 4: {
                    property = AnalyticUserOptionPropertyType.LOCATION;
                    if (!locationPermissionsOccurs) {
                        locationPermissionsOccurs = true;
                    } else {
                        // continue skips to the next permission in the for loop, not just out of
                        // the switch, so the repeated result never becomes an event.
                        continue;
                    }
                    break;
                }
                case 1:
                case 0:
                    property = AnalyticUserOptionPropertyType.PHOTOS;
                    if (!photoPermissionsOccurs) {
                        photoPermissionsOccurs = true;
                    } else {
                        continue;
                    }
                    break;
            }

            SnowplowUnstructuredEvent analyticEvent = createAnalyticEvent(property, grantResult);
            if (analyticEvent != null) {
                result.add(analyticEvent);
            }

        }

        return result;
    }

    /**
     * Maps PERMISSION_GRANTED to PERMISSION_AUTHORIZED and any other result to PERMISSION_DENIED;
     * a null property marks a permission with no analytic meaning and gives no event.
     */
    @Nullable
    private static SnowplowUnstructuredEvent createAnalyticEvent(@Nullable AnalyticUserOptionPropertyType property, int grantResult) {
        if (property == null) {
            return null;
        }

        AnalyticUserOptionValue value = grantResult == PackageManager.PERMISSION_GRANTED
                ? AnalyticUserOptionValue.PERMISSION_AUTHORIZED
                : AnalyticUserOptionValue.PERMISSION_DENIED;
        return SnowplowUnstructuredEvent.builder()
                .action(AnalyticActionEventType.USER_OPTION)
                .property(property.getKey())
                .value1(value.getKey())
                .build();
    }

    @NonNull
    private static List<SnowplowUnstructuredEvent> getPermissionsStateEvents() {
        // One permission per property is enough: WRITE_EXTERNAL_STORAGE stands for PHOTOS and
        // ACCESS_COARSE_LOCATION for LOCATION, so the result holds three events, one per property.
        String[] permissionsArray = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA
        };
        int[] grantResults = new int[permissionsArray.length];
        for (int i = 0; i < permissionsArray.length; i++) {
            // checkSelfPermission yields the same granted or denied codes a request callback
            // receives, so the request path can be reused unchanged.
            grantResults[i] = ContextCompat.checkSelfPermission(AldanorApp.getContext(), permissionsArray[i]);
        }
        return createSnowplowEventFromPermissionResult(permissionsArray, grantResults);
    }

    @NonNull
    private static SnowplowUnstructuredEvent getStartupAnalyticEvent(@NonNull AnalyticUserOptionPropertyType property,
                                                               @NonNull AnalyticUserOptionValue value) {
        return SnowplowUnstructuredEvent.builder()
                .action(AnalyticActionEventType.USER_OPTION)
                .property(property.getKey())
                .value1(value.getKey())
                .build();
    }

    /**
     * Collected into an ArraySet, so events that compare equal are kept once.
     */
    @NonNull
    public static Set<SnowplowUnstructuredEvent> getStartupEvents() {
        Set<SnowplowUnstructuredEvent> result = new ArraySet<>();
        result.addAll(getSocialEvents());
        result.addAll(getPermissionsStateEvents());
        result.addAll(getNotificationEvents());
        return result;
    }

    @NonNull
    private static Set<SnowplowUnstructuredEvent> getNotificationEvents() {
        Set<SnowplowUnstructuredEvent> result = new ArraySet<>();

        // A null notification type, or a type with no analytic value, skips its event, so this set
        // holds zero, one or two entries.
        NotificationPreferences.NotificationsTypes newContentType = NotificationsNewContentManager.getNotificationType();
        AnalyticUserOptionValue newContentAvalue = newContentType == null
                ? null
                : newContentType.getAnalyticUserOptionValue();

        if (newContentAvalue != null) {
            result.add(SnowplowUnstructuredEvent.builder()
                    .action(AnalyticActionEventType.USER_OPTION)
                    .property(AnalyticUserOptionPropertyType.NOTIFICATION_PREFERENCES_NEW_CONTENT.getKey())
                    .value1(newContentAvalue.getKey())
                    .build());
        }


        NotificationPreferences.NotificationsTypes locationType = NotificationsLocationManager.getNotificationType();
        AnalyticUserOptionValue locationNotificationType = locationType == null
                ? null
                : locationType.getAnalyticUserOptionValue();

        if (locationNotificationType != null) {
            result.add(SnowplowUnstructuredEvent.builder()
                    .action(AnalyticActionEventType.USER_OPTION)
                    .property(AnalyticUserOptionPropertyType.NOTIFICATION_PREFERENCES_LOCATION.getKey())
                    .value1(locationNotificationType.getKey())
                    .build());
        }

        return result;
    }

    /**
     * Both the Facebook and the Twitter publish events are always added, each as SWITCH_ON or
     * SWITCH_OFF, so this set holds two events.
     */
    @NonNull
    private static Set<SnowplowUnstructuredEvent> getSocialEvents() {
        Set<SnowplowUnstructuredEvent> result = new ArraySet<>();

        AnalyticUserOptionValue facebookAnalyticValue = CFFacebookManager.isPublishPermissionEnabled()
                ? AnalyticUserOptionValue.SWITCH_ON
                : AnalyticUserOptionValue.SWITCH_OFF;
        result.add(AnalyticHelper.getStartupAnalyticEvent(AnalyticUserOptionPropertyType.FACEBOOK_PUBLISH, facebookAnalyticValue));

        // An active Twitter session means publishing to Twitter is switched on
        AnalyticUserOptionValue twitterAnalyticValue = TwitterCore.getInstance().getSessionManager().getActiveSession() != null
                ? AnalyticUserOptionValue.SWITCH_ON
                : AnalyticUserOptionValue.SWITCH_OFF;
        result.add(AnalyticHelper.getStartupAnalyticEvent(AnalyticUserOptionPropertyType.TWITTER_PUBLISH, twitterAnalyticValue));

        return result;
    }

    @CheckResult
    @NonNull
    public static TamberEvent createTamberEvent(@NonNull final TamberBehavior behavior,
                                                @NonNull final TamberObjectType tamberObjectType,
                                                @NonNull final String itemId) {
        // Delegates with a null weight.
        return createTamberEvent(behavior, tamberObjectType, itemId, null);
    }

    @CheckResult
    @NonNull
    public static TamberEvent createTamberEvent(@NonNull final TamberBehavior behavior,
                                                @NonNull final TamberObjectType tamberObjectType,
                                                @NonNull final String itemId,
                                                @Nullable final Double weight) {
        TamberEvent event = new TamberEvent();
        // Item id and object type are combined through TamberItem, and its representation is what
        // the event carries.
        TamberItem item = TamberItem.builder()
                .id(itemId)
                .type(tamberObjectType)
                .build();
        event.b = (item.getTamberRepresentation());
        event.c = (behavior.getKey());
        event.d = (weight);
        return event;
    }

    /**
     * Sends the event and logs whether it reached the server.
     * Just console logging without Completable, so you don't need to handle this object
     * @param tamber instance of Tamber
     * @param event tamber event what should be sent
     */
    static void trackTamberEventCompletable(@NonNull final Tamber tamber, @NonNull final TamberEvent event) {
        // Nothing is returned and no result reaches the caller; the handler only writes a debug
        // log, which includes the exception when one arrived and the event in either case.
        tamber.b.a(event, null, new TamberResponseHandler() {
            @Override
            public final void onCompletion(final @Nullable JSONObject response, final @Nullable TamberException exception) {
                Optional.ofNullable(exception)
                        .ifPresentOrElse(error -> Timber.d(error, "Tamber event could not be sent to the server, event = %s", event),
                                () -> Timber.d("Tamber event was sent to the server, %s", event));
            }
        });
    }

    @CheckResult
    @NonNull
    static Completable mergeTamberId(@NonNull final Tamber tamber,
                                     @NonNull final String newUserId,
                                     @NonNull final String oldAnonymousId) {
        // Nothing runs until the Completable is subscribed, and each subscription starts a new
        // merge call; subscribeOn makes that call start on the Android main thread.
        return Completable.create(emitter -> tamber.d.a(newUserId, oldAnonymousId, false,
                new TamberResponseHandler(){
                    @Override
                    public void onCompletion(final JSONObject response, final TamberException exception) {
                        // The base handler runs before the emitter is signalled. The exception's
                        // cause is tested, not the exception itself, so a TamberException wrapping
                        // an IOException errors the Completable with the TamberException.
                        super.onCompletion(response, exception);
                        // Only network errors fail the merge, anything else completes it
                        Optional.ofNullable(exception)
                                .filter((Predicate<TamberException>) error -> isNetworkError(error.getCause()))
                                .ifPresentOrElse(exception1 -> emitter.onError(exception1), () -> emitter.onComplete());
                    }
                }))
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * True only for a non-null IOException or subclass; a null cause gives false.
     */
    private static boolean isNetworkError(@Nullable Throwable throwable) {
        return Optional.ofNullable(throwable)
                .map((Function<Throwable, Boolean>) cause -> cause instanceof IOException)
                .orElse(false);
    }

}
