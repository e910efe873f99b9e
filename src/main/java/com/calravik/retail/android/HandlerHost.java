/*
 * Abstract lookup used by IntentDispatcher: it supplies the executor for handler tasks, the logger
 * that opens a scope per intent, and the ActionHandler for an action, which may be empty.
 */
package com.calravik.retail.android;

import com.calravik.retail.android.internal.ActionHandler;
import com.calravik.retail.android.internal.TaskExecutor;
import com.calravik.retail.android.internal.util.Optional2;
import com.calravik.retail.android.internal.util.TraceLogger;

abstract class HandlerHost {
    abstract TaskExecutor getRegistry();

    abstract TraceLogger getLogger();

    abstract Optional2<ActionHandler> findHandler(String intentAction);
}
