package com.calravik.retail.android.internal.service;

public interface ConnectivityChecker {

    /**
     * True when a network connection is up.
     */
    boolean isConnected();
}
