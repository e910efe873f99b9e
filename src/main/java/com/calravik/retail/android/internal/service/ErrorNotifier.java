package com.calravik.retail.android.internal.service;

/**
 * Receives every error that ErrorLogger reports.
 */
public interface ErrorNotifier {

    void notifyError(String tag, String message, Throwable error);
}
