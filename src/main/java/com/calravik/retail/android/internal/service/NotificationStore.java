package com.calravik.retail.android.internal.service;

import com.calravik.retail.android.internal.model.TriggerDefinition;
import com.calravik.retail.android.internal.util.Optional2;

import java.util.List;

/**
 * The loaded trigger definitions, with the state of the device towards each one.
 */
public interface NotificationStore {

    /**
     * Replaces the loaded definitions. The state of a definition that stays is kept.
     */
    void replaceAll(List<TriggerDefinition> definitions);

    List<TriggerDefinition> getAll();

    Optional2<TriggerDefinition> get(String id);

    /**
     * Moves the device to the point at the given time and returns the definitions that fire: an enter
     * definition when the device comes into its range, an exit definition when it leaves it, a dwelling
     * definition once the device has stayed in range for its minutes. Each fires at most once per visit
     * and none fires again within cooldownMillis of its last firing.
     */
    List<TriggerDefinition> match(double latitude, double longitude, long time, long cooldownMillis);
}
