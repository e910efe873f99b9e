// Stand-in for the Swrve SDK (com.swrve.sdk), in the older API the app calls; the served Swrve 7.x lacks it.
package com.swrve.sdk;

/**
 * Told when the user taps a custom button of an in-app message; the action is the button's text.
 */
public interface SwrveCustomButtonListener {

    void onAction(String customAction);
}
