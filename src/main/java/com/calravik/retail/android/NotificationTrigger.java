package com.calravik.retail.android;

/**
 * Represents a notification trigger.
 */
public interface NotificationTrigger extends BaseTrigger {
    String HANDLER_TYPE_APP_LINK = "appLink";
    String HANDLER_TYPE_LANDING_PAGE = "landingPage";
    String HANDLER_TYPE_REGULAR = "regular";

    /**
     * @return Returns the handler type that this NotificationTrigger is configured to use.
     * This can be one of {@link #HANDLER_TYPE_APP_LINK}, {@link #HANDLER_TYPE_REGULAR} or {@link #HANDLER_TYPE_LANDING_PAGE}.
     */
    String getHandlerType();
    /**
     * @return The message that the Trigger contains.
     */
    String getMessage();
}
