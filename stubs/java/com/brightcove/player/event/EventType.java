// Stand-in for the Brightcove player SDK's EventType (com.brightcove.player.event), which is not in the checkout.
package com.brightcove.player.event;

/**
 * Names of the events the player emits.
 */
public final class EventType {

    /** An ad started; its id is the {@link Event#AD_ID} property. */
    public static final String AD_STARTED = "adStarted";

    /** The video view entered full screen. */
    public static final String DID_ENTER_FULL_SCREEN = "didEnterFullScreen";

    /** The video view left full screen. */
    public static final String DID_EXIT_FULL_SCREEN = "didExitFullScreen";

    private EventType() {
    }
}
