package com.calravik.retail.android.internal.util;

import com.calravik.retail.android.FilterableNotification;
import com.calravik.retail.android.internal.model.TriggerDefinition;

/**
 * Builds notifications from trigger definitions and tells SDK-built ones (not notifiable) from
 * those the app built with the public constructors.
 */
public interface NotificationFactory {
    boolean isNotifiable(FilterableNotification notification);

    FilterableNotification create(TriggerDefinition definition, String matchId, int smallIcon, int accentColor);
}
