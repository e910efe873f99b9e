// Stand-in for the Brightcove player SDK's EventListener (com.brightcove.player.event), which is not in the checkout.
package com.brightcove.player.event;

/**
 * Hears the events of one type that an {@link EventEmitter} emits.
 */
public interface EventListener {

    void processEvent(Event event);
}
