// Stand-in for the Brightcove player SDK's Event (com.brightcove.player.event), which is not in the checkout.
package com.brightcove.player.event;

import java.util.HashMap;
import java.util.Map;

/**
 * One emitted event: its type and its properties.
 */
public class Event {

    /** Property key of the ad's id, in ad events. */
    public static final String AD_ID = "adId";

    public Map<String, Object> properties;

    private final String type;

    public Event(String type) {
        this(type, new HashMap<>());
    }

    public Event(String type, Map<String, Object> properties) {
        this.type = type;
        this.properties = properties;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "Event{type=" + type + ", properties=" + properties + "}";
    }
}
