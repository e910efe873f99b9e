// Stand-in for the Brightcove player SDK's Video model (com.brightcove.player.model), which is not in the checkout.
package com.brightcove.player.model;

import java.util.HashMap;
import java.util.Map;

/**
 * A video and its properties, stored as JSON.
 */
public class Video {

    private Map<String, Object> properties = new HashMap<>();

    /**
     * Puts the video back in order after it was read from JSON, which leaves a missing property
     * map null. Returns this video.
     */
    public Video fixProperties() {
        if (properties == null) {
            properties = new HashMap<>();
        }
        return this;
    }
}
