/*
 * Runs a request/reply exchange over intents. execute registers a temporary receiver for
 * replyAction, then sends a copy of the request tagged with a fresh random id and the reply
 * action. It blocks for up to five seconds waiting for a reply that carries the same id. The
 * handler answers through reply, which echoes the id and the items back in a broadcast limited to
 * this app's package. The receiver and its HandlerThread live only for one execute call.
 */
package com.calravik.retail.android.internal.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A request answered by a broadcast. The request goes to its handler in-process; the reply, a
 * broadcast of replyAction carrying the items, is received on a thread of its own, so execute may
 * be called from the main thread.
 */
public final class BroadcastQuery {
    public static final String EXTRA_ITEMS = "items";
    public static final String EXTRA_QUERY_ID = "queryId";
    public static final String EXTRA_REPLY_ACTION = "replyAction";

    private static final long TIMEOUT_MILLIS = 5000;

    private final Context context;
    private final String replyAction;
    private final Intent request;

    public BroadcastQuery(Context context, String replyAction, Intent request) {
        // Uses the given context itself only when it has no application context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.replyAction = replyAction;
        this.request = request;
    }

    /**
     * Waits for the reply and returns its items. Throws TimeoutException when no reply comes.
     */
    public List<Parcelable> execute() throws InterruptedException, TimeoutException {
        // A new id per call lets each receiver ignore replies meant for other queries running at
        // the same time on the same action.
        final String queryId = UUID.randomUUID().toString();
        final CountDownLatch latch = new CountDownLatch(1);
        final List<Parcelable> result = new ArrayList<>();

        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The extras class loader lets the items be unparcelled into the SDK's own
                // Parcelable classes.
                intent.setExtrasClassLoader(BroadcastQuery.class.getClassLoader());
                // A reply with a different id, or none, is dropped without counting down, so it
                // cannot end this wait.
                if (!queryId.equals(intent.getStringExtra(EXTRA_QUERY_ID))) {
                    return;
                }
                ArrayList<Parcelable> items = intent.getParcelableArrayListExtra(EXTRA_ITEMS);
                if (items != null) {
                    synchronized (result) {
                        result.addAll(items);
                    }
                }
                // The latch counts down even when the reply has no items, so an empty answer
                // returns an empty list instead of timing out.
                latch.countDown();
            }
        };

        HandlerThread thread = new HandlerThread("PlotQuery");
        thread.start();
        Handler handler = new Handler(thread.getLooper());
        IntentFilter filter = new IntentFilter(replyAction);
        if (Build.VERSION.SDK_INT >= 33) {
            // From API 33 the export flag can be passed; RECEIVER_NOT_EXPORTED keeps broadcasts
            // from other apps away from this receiver.
            context.registerReceiver(receiver, filter, null, handler, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter, null, handler);
        }
        try {
            // The request is copied so the caller's intent does not gain the id and reply-action
            // extras.
            Intent query = new Intent(request);
            query.putExtra(EXTRA_QUERY_ID, queryId);
            query.putExtra(EXTRA_REPLY_ACTION, replyAction);
            // The receiver is registered before the request goes out, so a reply sent straight
            // away is not missed.
            Commands.send(context, query);
            if (!latch.await(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)) {
                throw new TimeoutException("No reply for " + request.getAction());
            }
            // onReceive adds to result on the handler thread, so the copy is taken under the same
            // lock.
            synchronized (result) {
                return new ArrayList<>(result);
            }
        } finally {
            // Unregistering and quitting the thread happen on success, timeout and interruption
            // alike.
            context.unregisterReceiver(receiver);
            thread.quit();
        }
    }

    /**
     * Sends the reply to a query: a broadcast of the query's reply action, for this app only.
     */
    public static void reply(Context context, Intent query, ArrayList<? extends Parcelable> items) {
        String action = query.getStringExtra(EXTRA_REPLY_ACTION);
        // A query that did not come from execute has no reply action, so no reply is sent.
        if (action == null) {
            return;
        }
        Intent reply = new Intent(action);
        // Limiting the broadcast to this package keeps other apps from receiving the items.
        reply.setPackage(context.getPackageName());
        reply.putExtra(EXTRA_QUERY_ID, query.getStringExtra(EXTRA_QUERY_ID));
        reply.putParcelableArrayListExtra(EXTRA_ITEMS, items);
        context.sendBroadcast(reply);
    }
}
