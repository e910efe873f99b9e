package com.calravik.retail.android.internal.scan;

import com.calravik.retail.android.internal.events.EventListener;

/**
 * A feed of location events from the scanning subsystem.
 */
public interface LocationEventSource {

    void setListener(EventListener listener);
}
