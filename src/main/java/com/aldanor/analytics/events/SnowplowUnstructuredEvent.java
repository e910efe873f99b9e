/*
 * Holds the fields of one event_tracked self-describing Snowplow event and turns them into a
 * tracker event. The nested builder collects the fields, and its build passes them to the
 * package-private constructor, which rejects a missing action. getSelfDescribingEvent wraps the
 * payload from getTrackerPayload in a SelfDescribingJson under the schema identifier. toString
 * renders the same non-null key/value pairs as text, so both outputs skip unset fields in the same
 * way.
 */
package com.aldanor.analytics.events;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.aldanor.analytics.AnalyticActionEventType;
import com.aldanor.analytics.entities.AnalyticObjectType;
import com.snowplowanalytics.snowplow.tracker.events.SelfDescribing;
import com.snowplowanalytics.snowplow.tracker.payload.SelfDescribingJson;
import com.snowplowanalytics.snowplow.tracker.payload.TrackerPayload;

/**
 * Data class for the event_tracked self-describing Snowplow event.
 */
public class SnowplowUnstructuredEvent {

    /**
     * Schema identifier sent with every payload; the payload keys below must match the fields that
     * schema defines.
     */
    private static final String EVENT_SCHEME = "iglu:com.aldanor/event_tracked/jsonschema/1-0-0";

    /**
     * Each key pairs with one field below, and getTrackerPayload and toString both emit the keys
     * in this same order.
     */
    private static final String ACTION_KEY = "action";
    private static final String PROPERTY_KEY = "property";
    private static final String OBJECT_TYPE_KEY = "object_type";
    private static final String OBJECT_ID_KEY = "object_id";
    private static final String NUMBER_KEY = "number";
    private static final String VALUE_1_KEY = "value_1";
    private static final String VALUE_2_KEY = "value_2";
    private static final String VALUE_3_KEY = "value_3";

    @NonNull private final AnalyticActionEventType action;
    @Nullable private final String property;
    @Nullable private final AnalyticObjectType objectType;
    @Nullable private final String objectId;
    /**
     * Boxed so that an unset number stays null and is left out of the payload, rather than being
     * sent as 0.
     */
    @Nullable private final Float number;
    @Nullable private final String value1;
    @Nullable private final String value2;
    @Nullable private final String value3;


    /**
     * Package-private, so code outside this package goes through builder(). Only action is
     * checked; every other argument may be null and is then omitted from the output.
     */
    SnowplowUnstructuredEvent(@NonNull AnalyticActionEventType action,
                                      @Nullable String property,
                                      @Nullable AnalyticObjectType objectType,
                                      @Nullable String objectId,
                                      @Nullable Float number,
                                      @Nullable String value1,
                                      @Nullable String value2,
                                      @Nullable String value3) {
        // A builder whose action was never set reaches this point with null, so the failure
        // surfaces at build time rather than when the payload is assembled.
        if (action == null) {
            throw new NullPointerException("action");
        }
        this.action = action;
        this.property = property;
        this.objectType = objectType;
        this.objectId = objectId;
        this.number = number;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
    }

    public static SnowplowUnstructuredEventBuilder builder() {
        return new SnowplowUnstructuredEventBuilder();
    }

    @NonNull
    public AnalyticActionEventType getAction() {
        return action;
    }

    @Nullable
    public String getProperty() {
        return property;
    }

    @Nullable
    public AnalyticObjectType getObjectType() {
        return objectType;
    }

    @Nullable
    public String getObjectId() {
        return objectId;
    }

    @Nullable
    public Float getNumber() {
        return number;
    }

    @Nullable
    public String getValue1() {
        return value1;
    }

    @Nullable
    public String getValue2() {
        return value2;
    }

    @Nullable
    public String getValue3() {
        return value3;
    }

    /**
     * @return A tracker payload with only the non-null values
     */
    @NonNull
    private TrackerPayload getTrackerPayload() {
        TrackerPayload payload = new TrackerPayload();
        // action is never null after construction, so the action key is always present; the other
        // keys appear only when set.
        addIfExists(payload, ACTION_KEY, action.getKey());
        addIfExists(payload, PROPERTY_KEY, property);
        // The object type is sent by its key rather than as the enum itself; a null type skips the
        // key.
        addIfExists(payload, OBJECT_TYPE_KEY, objectType != null ? objectType.getKey(): null);
        addIfExists(payload, OBJECT_ID_KEY, objectId);
        // The Float is passed as an object, so it is stored as a number, not a string.
        addIfExists(payload, NUMBER_KEY, number);
        addIfExists(payload, VALUE_1_KEY, value1);
        addIfExists(payload, VALUE_2_KEY, value2);
        addIfExists(payload, VALUE_3_KEY, value3);
        return payload;
    }

    private void addIfExists(@NonNull TrackerPayload payload, @NonNull String key, @Nullable Object value) {
        // Only null is filtered: an empty string is still added, as a key with an empty value.
        if (value != null) {
            payload.add(key, value);
        }
    }

    @NonNull
    public SelfDescribing getSelfDescribingEvent() {
        // A new payload and a new event are built on every call; because all fields are final,
        // repeated calls carry the same data.
        return SelfDescribing.builder()
                    .eventData(new SelfDescribingJson(EVENT_SCHEME,
                                                      getTrackerPayload()))
                    .build();
    }

    @Override
    public String toString() {
        // Mirrors getTrackerPayload key for key, so the logged text matches what is sent.
        Stream<Pair<String, Object>> stream = Stream.of(
                new Pair<>(ACTION_KEY, action.getKey()),
                new Pair<>(PROPERTY_KEY, property),
                new Pair<>(OBJECT_TYPE_KEY, objectType != null ? objectType.getKey() : null),
                new Pair<>(OBJECT_ID_KEY, objectId),
                new Pair<>(NUMBER_KEY, number),
                new Pair<>(VALUE_1_KEY, value1),
                new Pair<>(VALUE_2_KEY, value2),
                new Pair<>(VALUE_3_KEY, value3));
        // The filter lambda receives a pair despite its name, and entries with a null value are
        // dropped. Example: with only action, object_id "42" and number 3.5 set, the result is
        // "action: K, object_id: 42, number: 3.5", where K is the action's key.
        return stream.filter(value -> value.second != null).map(pair -> String.format("%s: %s", pair.first, pair.second))
                .collect(Collectors.joining(", "));
    }

    /**
     * Mutable builder whose setters each return this. Setters may be called in any order and more
     * than once, with the last value winning. build can also be called repeatedly, and each call
     * makes a new event from the current fields.
     */
    public static class SnowplowUnstructuredEventBuilder {
        private AnalyticActionEventType action;
        private String property;
        private AnalyticObjectType objectType;
        private String objectId;
        private Float number;
        private String value1;
        private String value2;
        private String value3;

        SnowplowUnstructuredEventBuilder() {
        }

        public SnowplowUnstructuredEventBuilder action(AnalyticActionEventType action) {
            this.action = action;
            return this;
        }

        /**
         * Throws NullPointerException when action was never set.
         */
        public SnowplowUnstructuredEvent build() {
            return new SnowplowUnstructuredEvent(action,
                                                 property,
                                                 objectType,
                                                 objectId,
                                                 number,
                                                 value1,
                                                 value2,
                                                 value3);
        }

        public SnowplowUnstructuredEventBuilder number(Float number) {
            this.number = number;
            return this;
        }

        public SnowplowUnstructuredEventBuilder objectId(String objectId) {
            this.objectId = objectId;
            return this;
        }

        public SnowplowUnstructuredEventBuilder objectType(AnalyticObjectType objectType) {
            this.objectType = objectType;
            return this;
        }

        public SnowplowUnstructuredEventBuilder property(String property) {
            this.property = property;
            return this;
        }

        /**
         * Unlike the event's toString, this prints every field, nulls included, and uses each
         * value's own toString rather than its key.
         */
        @Override
        public String toString() {
            return "SnowplowUnstructuredEvent.SnowplowUnstructuredEventBuilder(action=" + this.action + ", property=" + this.property + ", objectType=" + this.objectType + ", objectId=" + this.objectId + ", number=" + this.number + ", value1=" + this.value1 + ", value2=" + this.value2 + ", value3=" + this.value3 + ")";
        }

        public SnowplowUnstructuredEventBuilder value1(String value1) {
            this.value1 = value1;
            return this;
        }

        public SnowplowUnstructuredEventBuilder value2(String value2) {
            this.value2 = value2;
            return this;
        }

        public SnowplowUnstructuredEventBuilder value3(String value3) {
            this.value3 = value3;
            return this;
        }
    }
}
