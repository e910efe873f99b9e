// Stand-in for play-services-gcm's GcmNetworkManager, which no registry serves here.
package com.google.android.gms.gcm;

/**
 * Results a {@link GcmTaskService} returns from {@link GcmTaskService#onRunTask(TaskParams)}.
 */
public class GcmNetworkManager {

    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAILURE = 2;
}
