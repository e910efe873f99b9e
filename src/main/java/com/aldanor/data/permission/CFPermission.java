package com.aldanor.data.permission;

/**
 * One permission of the signed-in user, such as "chef_post" or "chef_update", with the id of the
 * resource it applies to.
 */
public class CFPermission {

    protected String name;
    protected String resource_id;

    public String getName() {
        return name;
    }

    public String getResource_id() {
        return resource_id;
    }
}
