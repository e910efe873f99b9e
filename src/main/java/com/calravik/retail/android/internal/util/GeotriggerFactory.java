package com.calravik.retail.android.internal.util;

import com.calravik.retail.android.Geotrigger;
import com.calravik.retail.android.internal.model.TriggerDefinition;

/**
 * Builds geotriggers from trigger definitions and tells SDK-built ones (not notifiable) from those
 * the app built with the public constructors.
 */
public interface GeotriggerFactory extends TriggerFactory {
    boolean isNotifiable(Geotrigger geotrigger);

    Geotrigger create(TriggerDefinition definition, String matchId);
}
