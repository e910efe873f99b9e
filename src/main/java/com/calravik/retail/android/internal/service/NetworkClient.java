package com.calravik.retail.android.internal.service;

import java.util.List;

/**
 * The persistent queue of outbound requests, one queue per channel. Requests stay queued until
 * they are delivered, so nothing is lost while the device is offline.
 */
public interface NetworkClient {

    long enqueue(String channel, String body);

    /**
     * The oldest pending requests of the channel, at most limit of them.
     */
    List<Request> getPending(String channel, int limit);

    int countPending(String channel);

    void markDelivered(List<Request> requests);

    /**
     * Records a failed attempt for each request; they stay queued.
     */
    void markFailed(List<Request> requests);

    final class Request {
        public final long id;
        public final String channel;
        public final String body;
        public final long created;
        public final int attempts;

        public Request(long id, String channel, String body, long created, int attempts) {
            this.id = id;
            this.channel = channel;
            this.body = body;
            this.created = created;
            this.attempts = attempts;
        }
    }
}
