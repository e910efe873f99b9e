// Stand-in for play-services-gcm's TaskParams, which no registry serves here.
package com.google.android.gms.gcm;

/**
 * The task a {@link GcmTaskService} is asked to run, named by its tag.
 */
public class TaskParams {

    private final String tag;

    public TaskParams(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
