// Stand-in for the Tamber client (com.tamber.Tamber), which no registry serves here. Plain: the
// Tamber service can't be reached, so every request answers with a network failure.
package com.tamber;

import com.tamber.exception.TamberException;
import com.tamber.net.TamberResponseHandler;
import com.tamber.types.TamberEvent;

import java.io.IOException;

/**
 * Client for the Tamber recommendation service. Field and method names are the ones the app
 * calls: {@link #b} tracks events, {@link #d} handles users, {@link #a(String)} sets the user.
 */
public class Tamber {

    private final String mProjectKey;
    private final String mEngineKey;
    private volatile String mUserId;

    /** Event requests. */
    public final Events b = new Events();

    /** User requests. */
    public final Users d = new Users();

    public Tamber(String projectKey, String engineKey) {
        mProjectKey = projectKey;
        mEngineKey = engineKey;
    }

    /** Sets the user that later events belong to. */
    public void a(String userId) {
        mUserId = userId;
    }

    private static void answerUnreachable(TamberResponseHandler handler) {
        if (handler != null) {
            handler.onCompletion(null, new TamberException("Tamber can't be reached",
                    new IOException("Tamber service unreachable")));
        }
    }

    public class Events {

        /** Tracks one event of the current user. */
        public void a(TamberEvent event, Object extra, TamberResponseHandler handler) {
            answerUnreachable(handler);
        }
    }

    public class Users {

        /** Merges the earlier user id into the new one. */
        public void a(String userId, String previousUserId, boolean flag, TamberResponseHandler handler) {
            answerUnreachable(handler);
        }
    }
}
