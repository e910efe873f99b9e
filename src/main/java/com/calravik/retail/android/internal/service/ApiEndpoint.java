package com.calravik.retail.android.internal.service;

import com.calravik.retail.android.internal.model.TriggerDefinition;

import java.io.IOException;
import java.util.List;

/**
 * Typed calls to the server API.
 */
public interface ApiEndpoint {

    /**
     * Downloads the trigger definitions of the app identified by the public token.
     */
    List<TriggerDefinition> fetchTriggers(String publicToken) throws IOException;

    void uploadEvents(String publicToken, List<EventStore.Event> events) throws IOException;

    /**
     * Sends queued requests of one channel (uploads or tracking).
     */
    void uploadRequests(String publicToken, String channel, List<NetworkClient.Request> requests) throws IOException;
}
