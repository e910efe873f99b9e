// Stand-in for the Brightcove player SDK's Default annotation (com.brightcove.player.event), which is not in the checkout.
package com.brightcove.player.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an {@link EventListener#processEvent(Event)} implementation as the default handling of
 * its event.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Default {
}
