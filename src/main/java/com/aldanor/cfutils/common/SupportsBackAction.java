/*
 * Pairs a check for whether going back is possible with the back action.
 */
package com.aldanor.cfutils.common;

public interface SupportsBackAction {
    boolean canGoBack();

    void goBack();
}
