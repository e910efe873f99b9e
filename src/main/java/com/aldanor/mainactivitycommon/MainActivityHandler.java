/*
 * Host callback through which MainActivityProvider.onEvent rechecks chef options.
 */
package com.aldanor.mainactivitycommon;

public interface MainActivityHandler {
    void checkChefOptions();
}
