/*
 * Routes a command Intent either as an ordinary broadcast, when the context is an
 * InternalActivityMarker, or to the PlotEngine, which finds an ActionHandler by the intent's
 * action and runs it in a task on its executor. A logger scope opened per intent is released in
 * two places. The task releases it after handling, or the dispatcher releases it at once if
 * submitting the task throws. Exceptions raised while setting up or submitting are logged under
 * the caller's tag and not passed on.
 */
package com.calravik.retail.android;

import android.content.Context;
import android.content.Intent;

import com.calravik.retail.android.internal.ActionHandler;
import com.calravik.retail.android.internal.ScopedResource;
import com.calravik.retail.android.internal.tasks.Task;
import com.calravik.retail.android.internal.util.ErrorLogger;
import com.calravik.retail.android.internal.util.Optional2;
import com.calravik.retail.android.internal.util.context.InternalActivityMarker;

final class IntentDispatcher {

    public static void dispatch(String tag, final Context context, final Intent intent) {
        // Contexts carrying the marker send the intent as a broadcast instead of running a handler
        // in this call.
        if (context instanceof InternalActivityMarker) {
            context.sendBroadcast(intent);
        } else {
            try {
                final HandlerHost handlerHost = PlotEngine.getInstance(context);
                final ScopedResource resource = PlotEngine.getInstance(context).getLogger()
                    .startScope("Handler: " + intent.getAction());
                try {
                handlerHost.getRegistry().execute(new Task() {
                    @Override
                    public void run() {
                        try {
                            Optional2<ActionHandler> handler = handlerHost.findHandler(intent.getAction());
                            // With no handler registered for the action, the intent is dropped;
                            // the finally block still releases the scope.
                            if (handler.isEmpty()) {
                                (new Object[1])[0] = intent.getAction();
                            } else {
                                Object[] logArgs = {intent.getAction(), handler.get().getClass()
                                        .getName()};
                                handler.get().handle(intent, resource);
                            }
                        } finally {
                            // Released in finally, so a handler that throws does not leave the
                            // scope open.
                            resource.release();
                        }
                    }
                });
                } catch (Exception e) {
                    // If execute itself throws, the task never runs. Releasing here before
                    // rethrowing keeps the scope from staying open, and the outer catch then logs
                    // the error.
                    resource.release();
                    throw e;
                }
            } catch (Exception e) {
                ErrorLogger.logException(context, tag, "Failed to handle Intent", e);
            }
        }
    }
}
