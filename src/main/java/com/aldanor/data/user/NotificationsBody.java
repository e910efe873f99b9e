/*
 * Nests the two notification choices inside a UserForPutPostMe, so that they sit under a user
 * field.
 */
package com.aldanor.data.user;

public class NotificationsBody {
    /**
     * The constructor always builds a new UserForPutPostMe. setUser can replace it afterwards.
     */
    public NotificationsBody(NotificationPreferences.NotificationsTypes location, NotificationPreferences.NotificationsTypes new_content) {
        this.user = new UserForPutPostMe(location, new_content);
    }

    protected UserForPutPostMe user;

    public UserForPutPostMe getUser() {
        return user;
    }

    public void setUser(UserForPutPostMe user) {
        this.user = user;
    }
}
